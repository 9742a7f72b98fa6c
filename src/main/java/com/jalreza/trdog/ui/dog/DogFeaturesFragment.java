/*
 * Menu screen for one tracked unit, driven by its arguments: DOG_TYPE 1 selects handheld mode,
 * DOG_IMEI identifies the unit and INPUT_TEXT carries its current name. Buttons navigate onward
 * with the same arguments, or open SetHandleNameDialog, whose result goes to handheldNameListener.
 * While the fragment is started, the toolbar title follows DogNameChange events from EventBus;
 * while the view exists, DogBle sync callbacks are passed to the main thread.
 */
package com.jalreza.trdog.ui.dog;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import app.ui.DispatchRunnable;
import app.ui.EventDispatcher;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.expansion.ExpansionKt;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.databinding.FragmentDogFeaturesBinding;

import app.dialog.SetHandleNameDialog;

import com.clj.fastble.data.BleDevice;
import kotlin.Pair;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.reflect.KProperty;

public final class DogFeaturesFragment extends BaseFragment implements View.OnClickListener, DogEventListener {

  /**
   * Single KProperty for the binding delegate, set once in the static block.
   */
  public static final KProperty[] delegatedProperties;

  public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, DogFeaturesBinder.BINDER);
  /**
   * ActionViewModel is resolved lazily through ActivityViewModelSource modes 0, 1 and 2; it is
   * only used before opening the handheld finder.
   */
  public final ViewModelLazy viewModel;
  /**
   * Receives the SetHandleNameDialog fragment result; it is registered in onViewCreated against
   * the view lifecycle.
   */
  public final EventDispatcher handheldNameListener;

  static {
    PropertyReference1Impl bindingProperty = new PropertyReference1Impl(DogFeaturesFragment.class, "binding",
            "getBinding()Lcom/jalreza/trdog/databinding/FragmentDogFeaturesBinding;", 0);
    delegatedProperties = new KProperty[] { bindingProperty };
  }

  public DogFeaturesFragment() {
    super(R.layout.fragment_dog_features);
    KClass viewModelClass = Reflection.getOrCreateKotlinClass(ActionViewModel.class);
    ActivityViewModelSource storeSource = new ActivityViewModelSource(this, 0);
    ActivityViewModelSource extrasSource = new ActivityViewModelSource(this, 1);
    ActivityViewModelSource factorySource = new ActivityViewModelSource(this, 2);
    viewModel = new ViewModelLazy(viewModelClass, storeSource, factorySource, extrasSource);
    handheldNameListener = new EventDispatcher(5, this);
  }

  public final FragmentDogFeaturesBinding getBinding() {
    KProperty property = delegatedProperties[0];
    return (FragmentDogFeaturesBinding) binding.getValue(this, property);
  }

  @Override
  public final void onClick(View view) {
    // A null view gives a null id, and then no branch runs.
    Integer viewId = view != null ? view.getId() : null;
    if (viewId != null && viewId == R.id.actionToInfo) {
      BaseBundle args = getArguments();
      // Type 1 stores the IMEI in ActionViewModel and then opens the finder, doing nothing when
      // DOG_IMEI is absent; any other type, or no arguments at all, opens the dog detail screen.
      if (args != null && args.getInt("DOG_TYPE") == 1) {
        args = getArguments();
        String imei = args != null ? args.getString("DOG_IMEI") : null;
        if (imei != null) {
          ((ActionViewModel) viewModel.getValue()).loadImei(imei);
          // The same Bundle is forwarded to each destination.
          NavHostFragment.findNavController(this).navigate(R.id.action_dog_features_to_amap_find_handheld, getArguments());
        }
      } else {
        NavHostFragment.findNavController(this).navigate(R.id.action_dog_to_dog_details, getArguments());
      }
    } else if (viewId != null && viewId == R.id.actionToSimInfo) {
      NavHostFragment.findNavController(this).navigate(R.id.action_dog_to_sim_info, getArguments());
    } else if (viewId != null && viewId == R.id.nameView) {
      // Without a BLE connection a toast is shown; with one, the dialog opens only when both
      // DOG_IMEI and INPUT_TEXT are present, and otherwise the tap is ignored.
      if (!DogBle.isConnected()) {
        String hint = getString(R.string.change_name_not_connect_ble_hint);
        hint.getClass();
        ExpansionKt.showToast(this, hint);
      } else {
        BaseBundle args = getArguments();
        String imei = args != null ? args.getString("DOG_IMEI") : null;
        if (imei != null) {
          args = getArguments();
          String text = args != null ? args.getString("INPUT_TEXT") : null;
          if (text != null) {
            args = getArguments();
            String key = args != null ? args.getString("DOG_IMEI") : null;
            args = getArguments();
            String textValue = args != null ? args.getString("INPUT_TEXT") : null;
            SetHandleNameDialog dialog = new SetHandleNameDialog();
            Pair argKey = new Pair("DOG_IMEI", key);
            Pair argText = new Pair("INPUT_TEXT", textValue);
            dialog.setArguments(BundleKt.bundleOf(argKey, argText));
            // The tag matches the result key registered in onViewCreated, and both use the child
            // fragment manager.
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

    // Registered after the insets setup and removed again in onDestroyView, so sync callbacks
    // arrive only while the view exists.
    DogBle.addListener(this);
    getBinding().toolbar.setNavigationOnClickListener(new app.ui.NavigationClickListener(27, this));
    BaseBundle args = getArguments();

    // getInt returns 0 for a missing DOG_TYPE, so such a Bundle takes the dog branch; value 1 sets
    // the handheld title, the finder button text and a visible name row.
    if (args != null && args.getInt("DOG_TYPE") == 1) {
      getBinding().toolbar.setTitle(getString(R.string.handheld));
      getBinding().actionToInfo.setText(getString(R.string.find_handheld));
      getBinding().nameRow.setVisibility(0);

      args = getArguments();
      if (args != null) {
        String imei = args.getString("INPUT_TEXT");
        if (imei != null) {
          args = getArguments();
          // If INPUT_TEXT equals DOG_IMEI, handheldNameText keeps whatever text the layout gives
          // it.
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
        // For dogs, the name in INPUT_TEXT becomes the toolbar title; when it is missing, the
        // title set by the layout stays.
        String title = args.getString("INPUT_TEXT");
        if (title != null) {
          getBinding().toolbar.setTitle(title);
        }
      }
    }

    getBinding().actionToInfo.setOnClickListener(this);
    getBinding().actionToSimInfo.setOnClickListener(this);
    getBinding().nameView.setOnClickListener(this);

    // Bound to the view lifecycle, so results stop being delivered once the view is destroyed.
    getChildFragmentManager().setFragmentResultListener("SetHandleNameDialog", this.getViewLifecycleOwner(), handheldNameListener);
  }

  /**
   * sticky = true also delivers the last sticky DogNameChange when register runs in onStart;
   * removing it stops it being replayed on the next start. ThreadMode.MAIN allows direct toolbar
   * access. DogDetailFragment.onSync posts this event after a rename.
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
   * The subscription lasts from onStart to onStop; events posted with plain post() while the
   * fragment is stopped are not queued for it.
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
   * Passes the sync to the main thread through DispatchRunnable mode 10; nothing runs when the
   * fragment has no Activity.
   */
  @Override public final void onSync() {
    Activity activity = getActivity();
    if (activity != null) {
      activity.runOnUiThread(new DispatchRunnable(10, this));
    }
  }

  /**
   * The remaining DogEventListener callbacks are empty; those taking an object only null-check it
   * through getClass().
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
   * Does not retitle the toolbar; only the DogNameChange subscription does that.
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
   * Names reach this screen through dogNameChange and onSync, not through this callback.
   */
  @Override public final void onNameChanged(String name) {
  }
}
