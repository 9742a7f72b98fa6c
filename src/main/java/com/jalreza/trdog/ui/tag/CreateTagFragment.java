/*
 * Builds the screen for creating or editing a map tag: it fills the coordinate fields, shows a
 * four-column grid of selectable tag icons and loads an existing tag from ObjectBox when an id is
 * passed. Four result launchers are registered at construction and share one callback class, which
 * is told apart by an index. Setup happens in onViewCreated in a fixed order: argument coordinates
 * first, then the stored entity's values, then any coordinates handed back through the back-stack
 * SavedStateHandle. Tapping either coordinate field opens the custom tag screen with both current
 * values.
 */
package com.jalreza.trdog.ui.tag;

import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.appcompat.app.AlertDialog;

import app.ui.DispatchRunnable;
import app.ui.ObserverFunctionAdapter;
import app.ui.ViewTypeAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.ui.base.BaseFragment;

import contract.ImageCropContract;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AddTag;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TagEntity_;

import androidx.activity.result.ActivityResultLauncher;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.net.tls.Closeables;

import androidx.core.content.PermissionChecker;

import kotlin.reflect.KProperty;

import kotlin.collections.CollectionsKt;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;


import app.databinding.FragmentCreateTagBinding;

import app.tag.CreateTagBindingFactory;
import app.tag.CreateTagCallback;
import app.tag.CoordinateTextCallback;
import app.tag.TagDialogClickListener;
import app.tag.TagFormClickListener;
import app.tag.TagTasksKt;

import androidx.navigation.NavBackStackEntry;


public final class CreateTagFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Property reference handed to the binding delegate in getBinding; its signature string must
     * match the binding property for the delegate lookup.
     */
    public static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(CreateTagFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentCreateTagBinding;", 0)};
    public ViewTypeAdapter addTagAdapter;
    public Uri photoUri;
    public String photoPath;
    public TagEntity tagEntity;
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, CreateTagBindingFactory.BINDER);
    /**
     * Lives on the fragment instance rather than the view, so it outlasts a view being recreated;
     * that is what the keptTags check in onViewCreated relies on.
     */
    public final ArrayList addTags = new ArrayList<>();
    /**
     * -1 means no icon is chosen; otherwise it is an index into addTags.
     */
    public int selectedIndex = -1;
    public final ActivityResultLauncher cameraLauncher;
    public final ActivityResultLauncher galleryLauncher;
    public final ActivityResultLauncher documentLauncher;
    public final ActivityResultLauncher permissionLauncher;

    /**
     * Result launchers are registered here because registration has to happen before the fragment
     * is created; each one reports to CreateTagCallback with its own index from 0 to 3.
     */
    public CreateTagFragment() {
        super(R.layout.fragment_create_tag);
        ActivityResultLauncher cameraResultLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new CreateTagCallback(this, 0)
        );
        // Throws NullPointerException right away if registration returned null; the same check
        // follows each launcher below.
        cameraResultLauncher.getClass();
        this.cameraLauncher = cameraResultLauncher;
        ActivityResultLauncher galleryResultLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                new CreateTagCallback(this, 1)
        );
        galleryResultLauncher.getClass();
        this.galleryLauncher = galleryResultLauncher;
        ActivityResultLauncher documentResultLauncher = registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                new CreateTagCallback(this, 2)
        );
        documentResultLauncher.getClass();
        this.documentLauncher = documentResultLauncher;
        ActivityResultLauncher permissionResultLauncher = registerForActivityResult(
                new ImageCropContract(200, false),
                new CreateTagCallback(this, 3)
        );
        permissionResultLauncher.getClass();
        this.permissionLauncher = permissionResultLauncher;
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // Fails at once with NullPointerException if the framework passes a null view.
        view.getClass();
        super.onViewCreated(view, bundle);
        ConstraintLayout constraintLayout = getBinding().rootLayout;
        constraintLayout.getClass();
        Closeables.applyInsets(constraintLayout);
        getBinding().toolbar.setTitle(getString(R.string.tag_settings));
        getBinding().toolbar.setNavigationOnClickListener(new TagFormClickListener(this, 0));
        getBinding().actionButton.setOnClickListener(new TagFormClickListener(this, 1));
        getBinding().longitudeText.setOnClickListener(this);
        getBinding().latitudeText.setOnClickListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getDouble gives 0.0 when the key is missing, so a bundle without "LATITUDE"
            // shows "0.0".
            double latitude = arguments.getDouble("LATITUDE");
            getBinding().latitudeText.setText(String.valueOf(latitude));
        }
        Bundle longitudeArguments = getArguments();
        if (longitudeArguments != null) {
            double longitude = longitudeArguments.getDouble("LONGITUDE");
            getBinding().longitudeText.setText(String.valueOf(longitude));
        }
        this.addTagAdapter = new ViewTypeAdapter(3, 10, null);
        RecyclerView recyclerView = getBinding().tagList;
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // fails before the layout manager is built.
        requireContext();
        // Four columns: the 19 built-in entries fill four full rows of 4 and a fifth row of 3.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        getBinding().tagList.setAdapter(this.addTagAdapter);
        ItemAnimator itemAnimator = getBinding().tagList.getItemAnimator();
        // Change animations are turned off only when the list's animator supports that switch; any
        // other animator is left as it is.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        ViewTypeAdapter viewTypeAdapter = this.addTagAdapter;
        viewTypeAdapter.setOnItemClickListener(new CreateTagCallback(this, 4));
        // Load the tag being edited, if an id was passed in
        Bundle entityArguments = getArguments();
        if (entityArguments != null) {
            // -1 is both the default and the "new tag" marker, so a missing key and an explicit -1
            // both skip the database lookup.
            long tagEntityId = entityArguments.getLong("TAG_ENTITY_ID", -1);
            if (tagEntityId != -1) {
                TagEntity_.id.getClass();
                BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                QueryBuilder query = boxStore.boxFor(TagEntity.class).query();
                query.equal(TagEntity_.id, tagEntityId);
                // findFirst returns null when no row has this id, which leaves tagEntity null and
                // the screen in create mode.
                this.tagEntity = (TagEntity)query.build().findFirst();
            }
        }
        // The action button is selected only while editing an existing entity.
        getBinding().actionButton.setSelected(this.tagEntity != null);
        getBinding().tagNameText.setText(this.tagEntity != null ? this.tagEntity.getName() : null);
        // Built-in tag icons; the last entry is the custom image tag
        int keptTags = this.addTags.size();
        this.addTags.add(new AddTag("0", "tag_parking.png", false, false));
        this.addTags.add(new AddTag("1", "tag_gather.png", false, false));
        this.addTags.add(new AddTag("2", "tag_camp.png", false, false));
        this.addTags.add(new AddTag("3", "tag_restaurant.png", false, false));
        this.addTags.add(new AddTag("7", "tag_trap.png", false, false));
        this.addTags.add(new AddTag("8", "tag_other.png", false, false));
        this.addTags.add(new AddTag("9", "prey.png", false, false));
        this.addTags.add(new AddTag("10", "tag_boar.png", false, false));
        this.addTags.add(new AddTag("12", "tag_deer.png", false, false));
        this.addTags.add(new AddTag("15", "tag_bird2.png", false, false));
        this.addTags.add(new AddTag("19", "tag_rabbit.png", false, false));
        this.addTags.add(new AddTag("20", "tag_wolf.png", false, false));
        this.addTags.add(new AddTag("21", "tag_fox.png", false, false));
        this.addTags.add(new AddTag("25", "tag_right.png", false, false));
        this.addTags.add(new AddTag("26", "tag_left.png", false, false));
        this.addTags.add(new AddTag("27", "tag_turn_right.png", false, false));
        this.addTags.add(new AddTag("28", "tag_turn_left.png", false, false));
        this.addTags.add(new AddTag("29", "tag_straight.png", false, false));
        this.addTags.add(new AddTag("-1", "tag_custom.png", false, true));
        if (keptTags != 0) {
            // A recreated view keeps the tags of the one before, with the tag picked there.
            this.addTags.subList(keptTags, this.addTags.size()).clear();
        }
        // Entity coordinates run after the argument values, so they overwrite whatever the
        // arguments wrote into the two fields.
        if (this.tagEntity != null) {
            TextView latitudeView = getBinding().latitudeText;
            this.tagEntity.getClass();
            latitudeView.setText(String.valueOf(this.tagEntity.getLatitude()));
            TextView longitudeView = getBinding().longitudeText;
            this.tagEntity.getClass();
            longitudeView.setText(String.valueOf(this.tagEntity.getLongitude()));
            TagEntity tagEntity = this.tagEntity;
            // A tag without a local image is matched against the built-in icons; a tag with one
            // goes to the custom entry at the end of the list.
            if ((tagEntity != null ? tagEntity.getLocalImage() : null) == null) {
                // Preselect the built-in tag matching the entity by id or icon
                int index = 0;
                while (true) {
                    if (index >= this.addTags.size()) {
                        break;
                    }
                    AddTag addTag = (AddTag)this.addTags.get(index);
                    TagEntity entity = this.tagEntity;
                    // The first entry whose tagId or icon equals the entity's wins. For example,
                    // an entity with tagId "12" stops at index 8, after "0", "1", "2", "3", "7",
                    // "8", "9" and "10". If nothing matches, selectedIndex stays -1.
                    if (Intrinsics.areEqual(addTag.getTagId(), entity != null ? entity.getTagId() : null) || Intrinsics.areEqual(((AddTag)this.addTags.get(index)).getIcon(), this.tagEntity != null ? this.tagEntity.getIcon() : null)) {
                        ((AddTag)this.addTags.get(index)).setSelect(true);
                        this.selectedIndex = index;
                        break;
                    }
                    index++;
                }
            } else {
                // On a fresh list this is 19 - 1 = 18, the "-1" custom entry, which is created
                // with the fourth flag true.
                this.selectedIndex = this.addTags.size() - 1;
                AddTag customTag = (AddTag)CollectionsKt.last(this.addTags);
                TagEntity entity = this.tagEntity;
                customTag.setLocalImage(entity != null ? entity.getLocalImage() : null);
                customTag.setSelect(true);
            }
        }
        ViewTypeAdapter tagAdapter = this.addTagAdapter;
        tagAdapter.setList(this.addTags);
        // Posting queues the runnable on the list's message queue, so it runs after the current
        // setup and layout pass, not inside it.
        getBinding().tagList.post(new DispatchRunnable(17, this));
        // Coordinates handed back by the custom tag screen
        NavBackStackEntry latitudeEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (latitudeEntry != null) {
            SavedStateHandle savedStateHandle = latitudeEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
                LiveData liveData = savedStateHandle.getLiveData("LATITUDE");
                liveData.observe(getViewLifecycleOwner(), new ObserverFunctionAdapter(new CoordinateTextCallback(this, 0), 5));
            }
        }
        NavBackStackEntry longitudeEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (longitudeEntry != null) {
            SavedStateHandle savedStateHandle = longitudeEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
                LiveData liveData = savedStateHandle.getLiveData("LONGITUDE");
                liveData.observe(getViewLifecycleOwner(), new ObserverFunctionAdapter(new CoordinateTextCallback(this, 1), 5));
            }
        }
    }

    public final FragmentCreateTagBinding getBinding() {
        // Resolves the binding through the delegate on every call instead of caching it in a
        // field.
        return (FragmentCreateTagBinding)this.binding.getValue(this, $$delegatedProperties[0]);
    }

    public final void openCamera() {
        // 0 is PackageManager.PERMISSION_GRANTED. Only with the camera permission granted is
        // photoPath cleared and the photo task started.
        if (PermissionChecker.checkSelfPermission(requireContext(), "android.permission.CAMERA") == 0) {
            this.photoPath = null;
            TagTasksKt.takeTagPhoto(this);
            return;
        }
        // Without the permission, nothing is launched here. The user sees an explanation dialog;
        // Cancel just closes it, and OK hands control to TagDialogClickListener with index 1.
        AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(requireContext());
        materialAlertDialogBuilder.setTitle(R.string.hint);
        materialAlertDialogBuilder.setMessage(R.string.create_tag_request_camera_permission);
        materialAlertDialogBuilder.setNegativeButton(R.string.cancel, null);
        materialAlertDialogBuilder.setPositiveButton(R.string.ok, new TagDialogClickListener(this, 1));
        materialAlertDialogBuilder.show();
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putDouble("LATITUDE", Double.parseDouble(getBinding().latitudeText.getText().toString()));
        bundle.putDouble("LONGITUDE", Double.parseDouble(getBinding().longitudeText.getText().toString()));
        // The custom tag screen receives the coordinates under the same "LATITUDE" and "LONGITUDE"
        // keys that onViewCreated reads from arguments and observes on the back stack.
        NavHostFragment.findNavController(this).navigate(R.id.action_create_tag_to_custom_tag, bundle);
    }
}
