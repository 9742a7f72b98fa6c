/*
 * Lets the user create a waypoint tag at a location passed in through the fragment arguments. The
 * user names the tag and picks one of sixteen preset icons, or a custom image taken by camera or
 * chosen from the album and then cropped. Item clicks and crop results share `addTagData` and
 * `selectedPosition`, which keep the grid, the name field and the save button's selected state in
 * step. The camera flow stores `imageUri`, and both image flows set `imageName` before cropping.
 * Saving writes a `TagEntity` through ObjectBox.
 */
package com.jalreza.trdog.ui.tag

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jalreza.trdog.R
import com.jalreza.trdog.contract.CropImage
import com.jalreza.trdog.databinding.FragmentCreateTagBinding
import com.jalreza.trdog.entity.AddTag
import com.jalreza.trdog.entity.TagEntity
import com.jalreza.trdog.entity.eventbus.IgnoreShowFragment
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.DataStoreUtils
import java.io.File
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions

/**
 * EasyPermissions calls the PermissionCallbacks methods only after `onRequestPermissionsResult`
 * forwards the system result to it.
 */
class CreateTagFragment : BaseFragment(R.layout.fragment_create_tag),
    EasyPermissions.PermissionCallbacks {
    private val binding: FragmentCreateTagBinding by viewBinding(FragmentCreateTagBinding::bind)

    /**
     * This is passed when requesting the camera permission, but neither callback checks the
     * request code.
     */
    private val RC_CAMERA_PERM = 123

    /**
     * The list backs the adapter. The custom entry must stay last, because the save and crop code
     * treat index `size - 1` as the custom image.
     */
    private val addTagData: MutableList<AddTag> = mutableListOf()
    /**
     * A value of -1 means no icon is chosen; any other value indexes `addTagData`.
     */
    private var selectedPosition = -1

    private lateinit var addTagAdapter: AddTagAdapter

    /**
     * This holds the camera output URI between launching `TakePicture` and reading its result.
     */
    private var imageUri: Uri? = null
    /**
     * This is cleared before each image pick and set only once a source image arrives. The crop
     * callback ignores results while it is null.
     */
    private var imageName: String? = null

    /**
     * The event is posted per fragment instance, from `onCreate` to `onDestroy`, not per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().post(IgnoreShowFragment(true))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(IgnoreShowFragment(false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.tag_settings)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.actionSave.setOnClickListener {
            if (it?.id == R.id.actionSave) {
                saveTagEntity()
            }
        }
        // `isSelected` only marks the button as ready. A click always reaches `saveTagEntity`,
        // which does its own checks.
        binding.actionSave.isSelected = false

        addTagAdapter = AddTagAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = addTagAdapter

        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false

        binding.tagNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button is ready only when the name is non-empty and an icon is chosen.
                binding.actionSave.isSelected = s?.isNotEmpty() == true && selectedPosition != -1
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        addTagData.add(
            AddTag("tag_restaurant.png", getString(R.string.restaurant), false),
        )
        addTagData.add(
            AddTag("tag_gather.png", getString(R.string.father), false),
        )
        addTagData.add(
            AddTag("tag_parking.png", getString(R.string.parking), false),
        )
        addTagData.add(
            AddTag("tag_camp.png", getString(R.string.camp), false),
        )
        addTagData.add(
            AddTag("tag_wolf.png", getString(R.string.wolf), false),
        )
        addTagData.add(
            AddTag("tag_eagle.png", getString(R.string.eagle), false),
        )
        addTagData.add(
            AddTag("tag_deer.png", getString(R.string.deer), false),
        )
        addTagData.add(
            AddTag("tag_rabbit.png", getString(R.string.rabbit), false),
        )
        addTagData.add(
            AddTag("tag_bear.png", getString(R.string.bear), false),
        )
        addTagData.add(
            AddTag("tag_boar.png", getString(R.string.boar), false),
        )
        addTagData.add(
            AddTag("tag_right.png", getString(R.string.right), false),
        )
        addTagData.add(
            AddTag("tag_left.png", getString(R.string.left), false),
        )
        addTagData.add(
            AddTag("tag_turn_right.png", getString(R.string.turn_right), false),
        )
        addTagData.add(
            AddTag("tag_turn_left.png", getString(R.string.turn_left), false),
        )
        addTagData.add(
            AddTag("tag_straight.png", getString(R.string.straight), false),
        )
        // The name "custom" is the marker the click listener tests for, and this entry has to be
        // added last.
        addTagData.add(
            AddTag("tag_custom.png", "custom", false),
        )
        addTagAdapter.setNewInstance(addTagData)

        addTagAdapter.setOnItemClickListener { _, _, position ->
            val addTag = addTagData[position]
            // A custom entry with a cropped image is selected at once. The picker dialog is shown
            // either way, so the image can be replaced.
            if (addTag.name == "custom") {
                if (addTag.localImage != null) {
                    if (selectedPosition != -1) {
                        addTagData[selectedPosition].select = false
                        addTagAdapter.notifyItemChanged(selectedPosition)
                    }
                    addTag.select = true

                    selectedPosition = position
                    addTagAdapter.notifyItemChanged(selectedPosition)

                    binding.actionSave.isSelected = binding.tagNameEditText.text?.isNotEmpty() == true
                }

                showItemDialog()
            } else {
                // Tapping the preset that is already selected does nothing.
                if (selectedPosition != position) {
                    if (selectedPosition != -1) {
                        addTagData[selectedPosition].select = false
                        addTagAdapter.notifyItemChanged(selectedPosition)
                    }
                    binding.tagNameEditText.setText(addTag.name)
                    binding.tagNameEditText.setSelection(addTag.name.length)

                    addTag.select = true

                    selectedPosition = position
                    addTagAdapter.notifyItemChanged(selectedPosition)
                    binding.actionSave.isSelected = true
                }
            }

        }
    }

    private fun saveTagEntity() {
        if (selectedPosition == -1) {
            showToast(getString(R.string.please_select_a_waypoint_icon))
            return
        }

        val name = binding.tagNameEditText.text.toString()
        if (name.isEmpty()) {
            showToast(getString(R.string.please_enter_a_name))
            return
        }

        // `getDouble` returns 0.0 for a missing key, and null arguments also give 0.0.
        val latitude = arguments?.getDouble("LATITUDE") ?: 0.0
        val longitude = arguments?.getDouble("LONGITUDE") ?: 0.0

        // If either coordinate is exactly 0.0, the method returns without any toast.
        if (latitude == 0.0 || longitude == 0.0 || name.isEmpty()) {
            return
        }

        if (selectedPosition != -1) {
            // With sixteen items, position 15 is the custom one. It is saved with a null icon and
            // its `localImage`. Presets save their icon file name and a null `localImage`.
            val tagEntity: TagEntity = if (selectedPosition == addTagData.size - 1) {
                TagEntity(
                    latitude,
                    longitude,
                    name,
                    System.currentTimeMillis(),
                    null,
                    addTagData[selectedPosition].localImage
                )
            } else {
                TagEntity(
                    latitude,
                    longitude,
                    name,
                    System.currentTimeMillis(),
                    addTagData[selectedPosition].icon,
                    null
                )
            }

            // save
            ObjectBox.putEntity(TagEntity::class.java, tagEntity)
            // The "SHOW_TAG" flag is set through `DataStoreUtils`, and then the screen closes.
            DataStoreUtils.putSyncData("SHOW_TAG", true)
            activity?.onBackPressed()
        }
    }

    private fun showItemDialog() {
        val items = arrayOf<CharSequence>(
            getString(R.string.photograph),
            getString(R.string.photo_album)
        )
        val builder = AlertDialog.Builder(requireContext())
        builder.setItems(items) { dialog, which ->
            when (which) {
                // Index 0 is the camera and index 1 is the album, matching the order of `items`.
                0 -> openCamera()
                1 -> openPhotoAlbum()
            }
        }
        builder.show()
    }

    private fun openPhotoAlbum() {
        imageName = null
        selectImageResult.launch("image/*")
    }

    /**
     * This is registered in a property initializer because `registerForActivityResult` must be
     * called before the fragment is created.
     */
    private val selectImageResult =
        registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) {
            it?.let { imageUri ->
                val imagePath =
                    File(requireContext().filesDir.absolutePath + File.separator + "tagimage")
                if (!imagePath.exists()) {
                    imagePath.mkdir()
                }
                // The file name is the current time in milliseconds followed by ".jpg", and the
                // crop callback later reads this same value back from the field.
                val imageName = System.currentTimeMillis().toString() + ".jpg"
                this.imageName = imageName
                val destinationUri = Uri.fromFile(File(imagePath, imageName))
                // The contract receives the source URI paired with the destination file URI.
                cropImageResult.launch(imageUri to destinationUri)
            }
        }

    private fun openCamera() {
        if (hasCameraPermission()) {
            imageName = null
            // `launchWhenStarted` holds the launch until the fragment is at least STARTED, which
            // covers calls made from the permission callback.
            lifecycleScope.launchWhenStarted {
                getTmpFileUri().let { uri ->
                    imageUri = uri
                    takePictureResult.launch(uri)
                }
            }
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.camera_permission_hint),
                RC_CAMERA_PERM,
                android.Manifest.permission.CAMERA
            )
        }
    }

    private fun getTmpFileUri(): Uri {
        // `createTempFile` already creates the file, so `createNewFile` just returns false. If
        // `context` is null, the default temp directory is used.
        val tmpFile = File.createTempFile("tag_image_tmp", ".jpg", context?.externalCacheDir).apply {
            createNewFile()
            deleteOnExit()
        }

        // The authority must match a FileProvider declared for the app. Otherwise `getUriForFile`
        // throws.
        return FileProvider.getUriForFile(
            requireContext().applicationContext,
            "com.jalreza.trdog.provider",
            tmpFile
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private fun hasCameraPermission(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            android.Manifest.permission.CAMERA
        )
    }

    // EasyPermissions
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // With the permission now held, calling `openCamera` again launches the camera directly.
        openCamera()
    }

    /**
     * A denial leaves the screen as it is, and tapping the custom icon again asks again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

    }

    private val takePictureResult =
        registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) {
            // The result is true only when the camera wrote the picture into `imageUri`.
            if (it) {
                imageUri?.let { imageUri ->
                    val imagePath =
                        File(requireContext().filesDir.absolutePath + File.separator + "tagimage")
                    if (!imagePath.exists()) {
                        imagePath.mkdir()
                    }
                    val imageName = System.currentTimeMillis().toString() + ".jpg"
                    this.imageName = imageName
                    val destinationUri = Uri.fromFile(File(imagePath, imageName))
                    cropImageResult.launch(imageUri to destinationUri)
                }
            }
        }

    private val cropImageResult =
        registerForActivityResult(CropImage(1f, 200)) { uri: Uri? ->
            uri?.let {
                imageName?.let {

                    if (selectedPosition != -1) {
                        addTagData[selectedPosition].select = false
                        addTagAdapter.notifyItemChanged(selectedPosition)
                    }

                    // The custom entry always takes the crop. Its `localImage` becomes the file
                    // name, not the full path. The save button state is left untouched here.
                    selectedPosition = addTagData.size - 1
                    addTagData[selectedPosition].localImage = it
                    addTagData[selectedPosition].select = true
                    addTagAdapter.notifyItemChanged(selectedPosition)
                }
            }
        }
}
