/*
 * Shows and edits one dog from the list held in DetailLiveDataViewModel. In onViewCreated, the
 * DOG_ID argument is handed, along with that list's LiveData, to an observer. showDog fills every
 * view from a Dog, and the previous and next buttons call it again as they move through that list.
 * Image changes go through four activity-result launchers registered in the constructor, each
 * reporting to a DogDetailResultListener picked by its int. A rename opens SetDogNameDialog; when
 * DogBle reports onSync, newName is written into DogBle.dogs and posted as a DogNameChange event,
 * which DogFeaturesFragment subscribes to.
 */
package com.jalreza.trdog.ui.dog;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.barking.DogTasksKt;
import app.ui.NavigationClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.MutableLiveData;
import androidx.core.os.BundleKt;

import tasks.TaskRunner;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.eventbus.DogNameChange;

import androidx.activity.result.ActivityResultLauncher;

import app.net.tls.Closeables;

import app.barking.ActivityViewModelProvider;
import app.barking.DetailLiveDataViewModel;
import app.barking.DogDetailBinder;
import app.barking.DogDetailCheckListener;
import app.barking.DogDetailDialogListener;
import app.barking.DogDetailResultListener;

import app.databinding.FragmentDogDetailBinding;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;



import app.ble3.DogBle;
import app.ble3.DogEventListener;

import org.greenrobot.eventbus.EventBus;

import app.dialog.SetDogNameDialog;

import com.clj.fastble.data.BleDevice;
import contract.ImageCropContract;
import kotlin.KotlinVersion;
import kotlin.Pair;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;
import app.ui.ObserverFunctionAdapter;
import kotlin.reflect.KProperty;
import com.bumptech.glide.request.RequestOptions;

/**
 * Detail screen for one dog. It lets the user edit the avatar, name, track colour and alert
 * switches, and step to the previous or next dog. It listens to DogBle only between onViewCreated
 * and onDestroyView. Of the DogEventListener callbacks, only onSync does any work.
 */
public final class DogDetailFragment extends BaseFragment implements View.OnClickListener, DogEventListener {

  /**
   * Holds the KProperty that ViewBindingDelegate.getValue needs as its property argument; it is
   * built once in the static block.
   */
  public static final KProperty[] delegatedProperties;

  /**
   * Every view access in this class goes through getBinding, which resolves this delegate.
   */
  public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, DogDetailBinder.BINDER);
  /**
   * Dog currently on screen, set by showDog; prev/next navigation and onSync find it in their
   * lists with indexOf, so they rely on Dog equality.
   */
  public Dog dog;
  /**
   * Name that onSync applies when the device reports a sync; onSync skips all its work while this
   * is null, and nothing in this class assigns it.
   */
  public String newName;
  public Uri imageUri;
  /**
   * openCamera resets this to null before each new photo.
   */
  public String imagePath;
  /**
   * Handheld record from ObjectBox, fetched by the first showDog and then kept; its version and
   * device type decide whether the alert switches appear.
   */
  public Dog deviceDog;

  /**
   * The view model is created on the first getViewModel call; ActivityViewModelProvider modes 0, 1
   * and 2 supply what ViewModelLazy needs to find or build it.
   */
  public final ViewModelLazy viewModel;
  /**
   * Handles the SetDogNameDialog fragment result; it is registered in onViewCreated.
   */
  public final DogDetailResultListener nameDialogListener;
  public final ActivityResultLauncher takePictureLauncher;
  public final ActivityResultLauncher pickImageLauncher;
  public final ActivityResultLauncher cropLauncher;
  public final ActivityResultLauncher permissionLauncher;

  static {
    PropertyReference1Impl bindingProperty = new PropertyReference1Impl(DogDetailFragment.class, "binding",
            "getBinding()Lcom/jalreza/trdog/databinding/FragmentDogDetailBinding;", 0);
    delegatedProperties = new KProperty[] { bindingProperty };
  }

  /**
   * All four registerForActivityResult calls sit in the constructor because the Activity Result
   * API requires registration before the fragment is created; registering later, for example in
   * onClick, throws IllegalStateException.
   */
  public DogDetailFragment() {
    super(R.layout.fragment_dog_detail);
    KClass viewModelClass = Reflection.getOrCreateKotlinClass(DetailLiveDataViewModel.class);
    ActivityViewModelProvider storeProvider = new ActivityViewModelProvider(this, 0);
    ActivityViewModelProvider factoryProvider = new ActivityViewModelProvider(this, 1);
    ActivityViewModelProvider extrasProvider = new ActivityViewModelProvider(this, 2);
    viewModel = new ViewModelLazy(viewModelClass, storeProvider, extrasProvider, factoryProvider);
    nameDialogListener = new DogDetailResultListener(this, 0);

    // Camera permission request; the granted flag goes to DogDetailResultListener mode 1.
    ActivityResultLauncher launcher1 =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    new DogDetailResultListener(this, 1));
    this.takePictureLauncher = launcher1;

    // System photo picker; the chosen Uri, or null on cancel, goes to mode 2.
    ActivityResultLauncher launcher2 =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                    new DogDetailResultListener(this, 2));
    this.pickImageLauncher = launcher2;

    // TakePicture is launched with a target Uri, and mode 3 gets a Boolean telling whether the
    // image was saved there.
    ActivityResultLauncher launcher3 =
            registerForActivityResult(new ActivityResultContracts.TakePicture(),
                    new DogDetailResultListener(this, 3));
    this.cropLauncher = launcher3;

    // ImageCropContract with arguments 800 and true; its result goes to mode 4.
    ActivityResultLauncher launcher4 =
            registerForActivityResult(new ImageCropContract(800, true),
                    new DogDetailResultListener(this, 4));
    this.permissionLauncher = launcher4;
  }

  public final FragmentDogDetailBinding getBinding() {
    KProperty property = delegatedProperties[0];
    return (FragmentDogDetailBinding) binding.getValue(this, property);
  }

  public final DetailLiveDataViewModel getViewModel() {
    return (DetailLiveDataViewModel) viewModel.getValue();
  }

  /**
   * 0 is PackageManager.PERMISSION_GRANTED. When granted, imagePath is cleared and the photo flow
   * is handed to DogTasksKt.takeDogPhoto; otherwise a dialog comes first.
   */
  public final void openCamera() {
    if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") == 0) {
      imagePath = null;
      LifecycleOwner owner = getViewLifecycleOwner();
      DogTasksKt.takeDogPhoto(this);
      return;
    }
    // Permission missing: explain before asking for it
    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
    builder.setTitle(R.string.hint);
    builder.setMessage(R.string.dog_detail_request_camera_permission);
    builder.setNegativeButton(R.string.cancel, null);
    // OK continues through DogDetailDialogListener mode 0; Cancel has no listener and only closes
    // the dialog.
    builder.setPositiveButton(R.string.ok, new DogDetailDialogListener(this, 0));
    builder.show();
  }

  /**
   * Makes dog current and overwrites every view, including hiding the alert rows, so nothing left
   * over from the previously shown dog stays on screen.
   */
  public final void showDog(Dog dog) {
    if (this.deviceDog == null) {
      this.deviceDog = ObjectBox.INSTANCE.getShowHandheld();
    }
    this.dog = dog;
    // removePrefix drops only one leading zero: "0861234" shows as "861234", and "00123" as
    // "0123".
    getBinding().imeiText.setText(StringsKt.removePrefix(dog.getImei(), "0"));
    getBinding().nameText.setText(dog.getName());

    // Ends up as the sound switch's checked state: true only when the alert rows are shown and
    // getSoundAlert() is 1.
    boolean isDeviceSupported = false;
    // Only type-2 dogs can show the alert rows; every other path below sets both rows to 8 (GONE),
    // while 0 is VISIBLE.
    if (dog.getType() == 2) {
      Dog deviceDog = this.deviceDog;
      if (deviceDog != null) {
        KotlinVersion deviceVersion = deviceDog.getDeviceVersion();
        KotlinVersion minVersion = new KotlinVersion(12, 0, 0);
        deviceVersion.getClass();
        // Alert switches are only offered on "010" devices newer than 12.0.0
        if (deviceVersion.compareTo(minVersion) > 0) {
          Dog device = this.deviceDog;
          device.getClass();
          if (Intrinsics.areEqual(device.getDeviceType(), "010")) {
            getBinding().vibrationLayout.setVisibility(0);
            getBinding().soundLayout.setVisibility(0);
            // Stored flags use 1 for on; any other value shows the switch off.
            getBinding().vibrationSwitch.setChecked(dog.getVibrationAlert() == 1);
            if (dog.getSoundAlert() == 1) {
              isDeviceSupported = true;
            }
            getBinding().soundSwitch.setChecked(isDeviceSupported);
          } else {
            getBinding().vibrationLayout.setVisibility(8);
            getBinding().soundLayout.setVisibility(8);
          }
        } else {
          getBinding().vibrationLayout.setVisibility(8);
          getBinding().soundLayout.setVisibility(8);
        }
      } else {
        getBinding().vibrationLayout.setVisibility(8);
        getBinding().soundLayout.setVisibility(8);
      }
    } else {
      getBinding().vibrationLayout.setVisibility(8);
      getBinding().soundLayout.setVisibility(8);
    }

    // An empty localImage means there is no custom avatar, so a tinted vector is used: people for
    // type 1, dog_big for every other type.
    if (dog.getLocalImage().length() == 0) {
      if (dog.getType() == 1) {
        Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.people);
        if (drawable != null) {
          // Color.parseColor throws IllegalArgumentException when getColor() is not a parsable
          // colour string such as "#RRGGBB".
          drawable.setTint(Color.parseColor(dog.getColor()));
          getBinding().dogImage.setImageDrawable(drawable);
        }
      } else {
        Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.dog_big);
        if (drawable != null) {
          drawable.setTint(Color.parseColor(dog.getColor()));
          getBinding().dogImage.setImageDrawable(drawable);
        }
      }
    } else {
      Context context = requireContext();
      RequestManager manager =
              Glide.with(context);
      String basePath = requireContext().getFilesDir().getAbsolutePath();
      String separator = File.separator;
      // Avatar files are read from an image folder in the app's files directory, for example
      // <filesDir>/image/<localImage>.
      String fullPath = basePath + separator + "image" + separator + dog.getLocalImage();
      // Glide loads the file asynchronously, crops it to a circle with a border of width 6 in the
      // dog's colour, and puts it into dogImage.
      manager.as(Drawable.class)
              .load(fullPath)
              .apply(RequestOptions.bitmapTransform(
                      new CropCircleWithBorderTransformation(
                              6,
                              Color.parseColor(dog.getColor())
                      )
              ))
              .into(getBinding().dogImage);
    }

    // The track icon is retinted on every call, so switching dogs also updates the track colour
    // preview.
    Drawable trackDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.track);
    if (trackDrawable != null) {
      trackDrawable.setTint(Color.parseColor(dog.getColor()));
      getBinding().trackImage.setImageDrawable(trackDrawable);
    }
  }

  @Override
  public final void onClick(View view) {
    // A null view gives a null id, and then no branch runs.
    Integer id = view != null ? view.getId() : null;
    if (id != null && id == R.id.dogImage) {
      // Avatar options in order: default avatar, camera, album; the tapped index goes to
      // DogDetailDialogListener mode 2.
      new AlertDialog.Builder(requireContext()).setItems(
        new String[]{getString(R.string.default_avatar),
                getString(R.string.photograph),
                getString(R.string.photo_album)}, new DogDetailDialogListener(this, 2)
      ).show();

    } else if (id != null && id == R.id.colorView) {
      // Forwards this fragment's own arguments, so the colour picker receives the same DOG_ID.
      NavHostFragment.findNavController(this).navigate(R.id.action_dog_details_to_color_picker, getArguments());

    } else if (id != null && id == R.id.nameView) {
      // Renaming needs a BLE connection, since onSync applies the new name only after DogBle
      // reports back; without a connection a toast is shown instead.
      if (!DogBle.isConnected()) {
        String hint = getString(R.string.change_name_not_connect_ble_hint);
        hint.getClass();
        ExpansionKt.showToast(this, hint);
      } else {
        SetDogNameDialog dialog = new SetDogNameDialog();
        String text = getBinding().nameText.getText().toString();
        Pair argText = new Pair("INPUT_TEXT", text);
        Integer maxLen = 6;
        Pair argMax = new Pair("INPUT_MAX_LENGTH", maxLen);
        dialog.setArguments(BundleKt.bundleOf(argText, argMax));
        // The tag is the same string as the fragment-result key registered in onViewCreated, and
        // both use the child fragment manager.
        dialog.show(this.getChildFragmentManager(), "SetDogNameDialog");
      }

    } else if (id != null && id == R.id.actionPre) {
      // The dog list is read from the view model's errorState LiveData; indexOf returns -1 when
      // the current dog is missing, and then nothing moves.
      List<Dog> currentList = (List<Dog>) getViewModel().errorState.getValue();
      Integer currentIndex = currentList != null ? currentList.indexOf(this.dog) : null;
      if (currentIndex != null && currentIndex != -1 && currentIndex > 1) {
        List<Dog> list = (List<Dog>) getViewModel().errorState.getValue();
        Dog previousDog = list != null ? (Dog) list.get(currentIndex - 1) : null;
        if (previousDog != null) {
          this.showDog(previousDog);
        }
      }

    } else if (id != null && id == R.id.actionNext) {
      // Moves forward only while a later dog exists: with 3 dogs, index 1 steps to index 2, and
      // index 2 stays put.
      List<Dog> currentList = (List<Dog>) getViewModel().errorState.getValue();
      Integer currentIndex = currentList != null ? currentList.indexOf(this.dog) : null;
      if (currentIndex != null && currentIndex != -1) {
        int index = currentIndex;
        List<Dog> list = (List<Dog>) getViewModel().errorState.getValue();
        Integer listSize = list != null ? list.size() : null;
        listSize.getClass();
        if (index < listSize - 1) {
          List<Dog> list2 = (List<Dog>) getViewModel().errorState.getValue();
          Dog nextDog = list2 != null ? (Dog) list2.get(currentIndex + 1) : null;
          if (nextDog != null) {
            this.showDog(nextDog);
          }
        }
      }
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // getClass() here only throws when view is null.
    view.getClass();
    super.onViewCreated(view, savedInstanceState);
    DogBle.addListener(this);

    ConstraintLayout layout = getBinding().contentLayout;
    layout.getClass();
    Closeables.setupInsets(layout);

    getBinding().toolbar.setTitle(getString(R.string.edit_information));
    getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(26, this));
    // Each label is its resource string followed by a colon; copyOf only builds the one-element
    // varargs array.
    getBinding().imeiLabel.setText(String.format("%s:", Arrays.copyOf(new Object[]{getString(R.string.imei)}, 1)));
    getBinding().nameLabel.setText(String.format("%s:", Arrays.copyOf(new Object[]{getString(R.string.name)}, 1)));
    getBinding().trackColorLabel.setText(String.format("%s:", Arrays.copyOf(new Object[]{getString(R.string.track_color)}, 1)));
    getBinding().vibrationLabel.setText(getString(R.string.vibration_alert));
    getBinding().soundLabel.setText(getString(R.string.sound_alert));
    getBinding().dogImage.setOnClickListener(this);
    getBinding().colorView.setOnClickListener(this);
    getBinding().nameView.setOnClickListener(this);
    getBinding().actionPre.setOnClickListener(this);
    getBinding().actionNext.setOnClickListener(this);

    // Check listeners 0 and 1 handle the vibration and sound toggles; showDog's setChecked calls
    // also fire them whenever the checked state changes.
    getBinding().vibrationSwitch.setOnCheckedChangeListener(new DogDetailCheckListener(this, 0));
    getBinding().soundSwitch.setOnCheckedChangeListener(new DogDetailCheckListener(this, 1));

    BaseBundle args = getArguments();
    // getLong returns 0 when the DOG_ID key is missing; a null Bundle gives null instead.
    Long dogId = args != null ? args.getLong("DOG_ID") : null;

    MutableLiveData liveData = getViewModel().errorState;
    LifecycleOwner owner = getViewLifecycleOwner();
    // The observer receives this fragment and dogId; because it is tied to the view lifecycle,
    // list updates stop once the view is destroyed.
    a1_2 callback = new a1_2(3, this, dogId);
    liveData.observe(owner, new ObserverFunctionAdapter(callback, 5));

    // Bound to the view lifecycle, so dialog results are not delivered after the view is gone.
    getChildFragmentManager().setFragmentResultListener("SetDogNameDialog", getViewLifecycleOwner(), nameDialogListener);
  }

  @Override
  public final void onDestroyView() {
    // Unregisters before calling super, undoing the addListener in onViewCreated.
    DogBle.removeListener(this);
    super.onDestroyView();
  }

  @Override
  public final void onSync() {
    ExpansionKt.myLog(new Object[]{"修改名称成功回调 " + this.newName});
    String savedName = this.newName;
    if (savedName != null) {
      CopyOnWriteArrayList<Dog> list = DogBle.dogs;
      int index = list.indexOf(dog);
      if (index != -1) {
        ((Dog) list.get(index)).setName(savedName);
      }
      EventBus.getDefault().post(new DogNameChange(savedName));
      Activity activity = getActivity();
      if (activity != null) {
        // getActivity() is null once the fragment is detached, and then the UI update is dropped.
        activity.runOnUiThread(new TaskRunner(4, this, savedName));
      }
    }
  }

  /**
   * This callback and the ones below do nothing; those taking an object only call getClass() on
   * it, which throws NullPointerException for null.
   */
  @Override public final void onTrackDataChanged(DogTrack track, int index) {
  }

  @Override public final void onReadyFlagChanged() {
  }

  @Override public final void onTagRead(TagEntity entity) {
  }

  @Override public final void onRefresh() {
  }

  @Override public final void onDogRemoved(Dog dog) {
  }

  @Override public final void onTrainAudioLoaded(TrainAudio audio) {
  }

  @Override public final void onListLoaded(List list) {
    list.getClass();
  }

  @Override public final void onTrackSelected(DogTrack track, int index) {
  }

  @Override public final void onErrorCode(int status) {
  }

  @Override public final void onStarted() {
  }

  @Override public final void onRelease() {
  }

  @Override public final void onClear() {
  }

  @Override public final void onMapLoaded(HashMap map) {
    map.getClass();
  }

  @Override public final void onMessage(String message) {
  }

  @Override public final void onListUpdated(CopyOnWriteArrayList list, boolean changed) {
    list.getClass();
  }

  @Override public final void onTrackChanged(DogTrack track) {
  }

  @Override public final void onDisplay(String message) {
  }

  @Override public final void onDogTrackAssigned(Dog dog, DogTrack dogTrack) {
  }

  @Override public final void onInit() {
  }

  /**
   * Does not refresh the screen; only showDog changes what is shown.
   */
  @Override public final void onDogUpdated(Dog dog) {
    dog.getClass();
  }

  @Override public final void onEnabled() {
  }

  @Override public final void onReady() {
  }

  @Override public final void onBusy() {
  }

  @Override public final void onFinished() {
  }

  @Override public final void onUpdate() {
  }

  @Override public final void onCompleted() {
  }

  @Override public final void onDogStateChanged(Dog dog, int state) {
  }

  @Override public final void onHeartbeat() {
  }

  @Override public final void onDogConnected(Dog dog) {
  }

  @Override public final void onDetached() {
  }

  @Override public final void onProgress(int progress) {
  }

  @Override public final void onDataReceived(int code, String data) {
  }

  @Override public final void onNotify(String message) {
  }

  @Override public final void onResult(String name, boolean paused) {
  }

  @Override public final void onCommand(int code, String result) {
  }

  @Override public final void onStatus(String text) {
    text.getClass();
  }

  @Override public final void onReset() {
  }

  @Override public final void onSessionStart(BleDevice device) {
  }

  @Override public final void onListReceived(List list) {
    list.getClass();
  }

  @Override public final void onRecordAdded(int type, String first, String second, long time) {
  }

  @Override public final void onSessionEnd(BleDevice device) {
  }

  @Override public final void onCancelled() {
  }

  @Override public final void onBytesReceived(byte[] bytes) {
  }

  /**
   * Empty; renames on this screen are applied through newName in onSync instead.
   */
  @Override public final void onNameChanged(String name) {
  }
}
