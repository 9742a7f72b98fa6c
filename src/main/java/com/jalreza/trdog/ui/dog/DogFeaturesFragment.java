package com.jalreza.trdog.ui.dog;

import delegate.ViewContainer;

import app.ui.DispatchRunnable;
import app.ui.EventDispatcher;

import reflect.KClassRef;
import reflect.PropertyRef;
import reflect.ReflectionFactory;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseFragment;

import com.bumptech.glide.f_2;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.eventbus.DogNameChange;

import app.net.tls.Closeables;

import app.barking.DogFeaturesBinder;
import app.barking.ActivityViewModelSource;
import app.barking.ActionViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import eventbus.EventBus;
import eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.databinding.FragmentDogFeaturesBinding;

import app.dialog.SetHandleNameDialog;

import bluetooth.ScannedDevice;
import core.MethodElementItem;
import lazy.CacheHolder;
import navigation.NavigationHelper;
import props.ControlCommandItem;
import strings.DateFormatter;

/**
 * Menu for one dog, or for a handheld when DOG_TYPE is 1. The arguments DOG_TYPE, DOG_IMEI and
 * INPUT_TEXT drive the layout and are forwarded to each destination.
 */
public final class DogFeaturesFragment extends BaseFragment implements View.OnClickListener, DogEventListener {

  public static final ControlCommandItem[] delegatedProperties;

  public final ViewContainer binding = f_2.l0(this, DogFeaturesBinder.BINDER);
  public final CacheHolder viewModel;
  public final EventDispatcher handheldNameListener;

  static {
    PropertyRef bindingProperty = new PropertyRef(DogFeaturesFragment.class, "binding",
            "getBinding()Lcom/jalreza/trdog/databinding/FragmentDogFeaturesBinding;", 0);
    ReflectionFactory.factory.getClass();
    delegatedProperties = new ControlCommandItem[] { bindingProperty };
  }

  public DogFeaturesFragment() {
    super(R.layout.fragment_dog_features);
    KClassRef viewModelClass = ReflectionFactory.getOrCreateKClass(ActionViewModel.class);
    ActivityViewModelSource storeSource = new ActivityViewModelSource(this, 0);
    ActivityViewModelSource extrasSource = new ActivityViewModelSource(this, 1);
    ActivityViewModelSource factorySource = new ActivityViewModelSource(this, 2);
    // Selectors are passed in the order 0, 2, 1, as in DogDetailFragment.
    viewModel = new CacheHolder(viewModelClass, storeSource, factorySource, extrasSource);
    // Receives the "SetHandleNameDialog" result. It is registered in onViewCreated under that key.
    handheldNameListener = new EventDispatcher(5, this);
  }

  public final FragmentDogFeaturesBinding getBinding() {
    ControlCommandItem property = delegatedProperties[0];
    return (FragmentDogFeaturesBinding) binding.getValue(this, property);
  }

  @Override
  public final void onClick(View view) {
    Integer viewId = view != null ? view.getId() : null;
    if (viewId != null && viewId == R.id.actionToInfo) {
      BaseBundle args = getArguments();
      // getInt returns 0 when DOG_TYPE is absent, so missing arguments lead to the dog details
      // route.
      if (args != null && args.getInt("DOG_TYPE") == 1) {
        args = getArguments();
        String imei = args != null ? args.getString("DOG_IMEI") : null;
        if (imei != null) {
          ((ActionViewModel) viewModel.getValue()).requestLaunch(imei);
          NavigationHelper.navigator(this).navigate(R.id.action_dog_features_to_amap_find_handheld, getArguments());
        }
      } else {
        NavigationHelper.navigator(this).navigate(R.id.action_dog_to_dog_details, getArguments());
      }
    } else if (viewId != null && viewId == R.id.actionToSimInfo) {
      NavigationHelper.navigator(this).navigate(R.id.action_dog_to_sim_info, getArguments());
    } else if (viewId != null && viewId == R.id.nameView) {
      if (!DogBle.isConnected()) {
        String hint = getString(R.string.change_name_not_connect_ble_hint);
        hint.getClass();
        f_2.b0(this, hint);
      } else {
        BaseBundle args = getArguments();
        String imei = args != null ? args.getString("DOG_IMEI") : null;
        // The dialog opens only when both DOG_IMEI and INPUT_TEXT are present. Otherwise the tap
        // does nothing and shows no hint.
        if (imei != null) {
          args = getArguments();
          String text = args != null ? args.getString("INPUT_TEXT") : null;
          if (text != null) {
            args = getArguments();
            String key = args != null ? args.getString("DOG_IMEI") : null;
            args = getArguments();
            String textValue = args != null ? args.getString("INPUT_TEXT") : null;
            SetHandleNameDialog dialog = new SetHandleNameDialog();
            MethodElementItem argKey = new MethodElementItem("DOG_IMEI", key);
            MethodElementItem argText = new MethodElementItem("INPUT_TEXT", textValue);
            dialog.setArguments(com.bumptech.glide.d_2.f(argKey, argText));
            // This tag must match the key passed to setFragmentResultListener in onViewCreated.
            dialog.show(this.getChildFragmentManager(), "SetHandleNameDialog");
          }
        }
      }
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    view.getClass();
    super.onViewCreated(view, savedInstanceState);
    ConstraintLayout layout = getBinding().contentLayout;
    layout.getClass();
    Closeables.setupInsets(layout);

    // DogBle registration follows the view lifecycle and is undone in onDestroyView. The EventBus
    // registration separately follows onStart/onStop.
    DogBle.addListener(this);
    getBinding().toolbar.setNavigationOnClickListener(new app.ui.NavigationClickListener(27, this));
    BaseBundle args = getArguments();

    if (args != null && args.getInt("DOG_TYPE") == 1) {
      getBinding().toolbar.setTitle(getString(R.string.handheld));
      getBinding().actionToInfo.setText(getString(R.string.find_handheld));
      // The name row is shown only for handhelds.
      getBinding().nameRow.setVisibility(0);

      args = getArguments();
      if (args != null) {
        // Despite its name, this variable holds the INPUT_TEXT argument.
        String imei = args.getString("INPUT_TEXT");
        if (imei != null) {
          args = getArguments();
          String deviceImei = args != null ? args.getString("DOG_IMEI") : null;
          // Only show a custom name, not the IMEI used as default name
          if (!imei.equals(deviceImei)) {
            getBinding().handheldNameText.setText(imei);
          }
        }
      }
    } else {
      args = getArguments();
      if (args != null) {
        // For dogs, INPUT_TEXT becomes the toolbar title. Without it, the layout's own title
        // stays.
        String title = args.getString("INPUT_TEXT");
        if (title != null) {
          getBinding().toolbar.setTitle(title);
        }
      }
    }

    getBinding().actionToInfo.setOnClickListener(this);
    getBinding().actionToSimInfo.setOnClickListener(this);
    getBinding().nameView.setOnClickListener(this);

    getChildFragmentManager().setFragmentResultListener("SetHandleNameDialog", this.getViewLifecycleOwner(), handheldNameListener);
  }

  /**
   * As a sticky subscriber, this also receives the latest sticky DogNameChange when registering in
   * onStart. Removing the event stops it being delivered again on the next start.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public final void dogNameChange(DogNameChange event) {
    event.getClass();
    EventBus.getDefault().removeStickyEvent(event);
    getBinding().toolbar.setTitle(event.getName());
  }

  @Override public final void onDestroyView() {
    DogBle.removeListener(this);
    super.onDestroyView();
  }

  /**
   * Registration here is paired with unregister in onStop. EventBus rejects a second register of
   * the same subscriber, so the pairing must stay balanced.
   */
  @Override public final void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override public final void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs DispatchRunnable variant 10 on the main thread. It is skipped when the fragment is
   * detached.
   */
  @Override public final void onNameSaved() {
    Activity activity = getActivity();
    if (activity != null) {
      activity.runOnUiThread(new DispatchRunnable(10, this));
    }
  }

  @Override public final void onTrackUpdated(DogTrack track, int index) {
  }

  @Override public final void onScanStarted() {
  }

  @Override public final void onTagReceived(TagEntity entity) {
  }

  @Override public final void onScanFinished() {
  }

  @Override public final void onDogRemoved(Dog dog) {
  }

  @Override public final void onTrainAudioReceived(TrainAudio audio) {
  }

  @Override public final void onDogsLoaded(List list) {
    list.getClass();
  }

  @Override public final void onTrackAdded(DogTrack track, int index) {
  }

  @Override public final void onStatusChanged(int status) {
  }

  @Override public final void onConnected() {
  }

  @Override public final void onDisconnected() {
  }

  @Override public final void onConnectFailed() {
  }

  @Override public final void onSettingsReceived(HashMap map) {
    map.getClass();
  }

  @Override public final void onMessageReceived(String message) {
  }

  @Override public final void onDogListChanged(CopyOnWriteArrayList list, boolean changed) {
    list.getClass();
  }

  @Override public final void onTrackFinished(DogTrack track) {
  }

  @Override public final void onError(String message) {
  }

  @Override public final void onDogTrackAssigned(Dog dog, DogTrack dogTrack) {
  }

  @Override public final void onTimeout() {
  }

  @Override public final void onDogUpdated(Dog dog) {
    dog.getClass();
  }

  @Override public final void onEnabled() {
  }

  @Override public final void onSync() {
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

  @Override public final void onPause(String name, boolean paused) {
  }

  @Override public final void onCommandResult(int code, String result) {
  }

  @Override public final void onTextReceived(String text) {
    text.getClass();
  }

  @Override public final void onReset() {
  }

  @Override public final void onDeviceFound(ScannedDevice device) {
  }

  @Override public final void onDevicesFound(List list) {
    list.getClass();
  }

  @Override public final void onRecordReceived(int type, String first, String second, long time) {
    DateFormatter.checkNotNull(first, second);
  }

  @Override public final void onDeviceLost(ScannedDevice device) {
  }

  @Override public final void onCancel() {
  }

  @Override public final void onBytesReceived(byte[] bytes) {
  }

  @Override public final void onNameReceived(String name) {
  }
}
