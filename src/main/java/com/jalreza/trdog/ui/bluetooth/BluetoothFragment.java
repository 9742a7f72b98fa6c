/*
 * Shows a list of Bluetooth LE devices reported through DogBle's listener callbacks, and starts a
 * connection or sends a handshake when one is tapped. onViewCreated checks that Bluetooth is on
 * and permitted, seeds the list with any device DogBle already holds, and starts a scan.
 * onSessionStart then merges each reported device into devices and pushes the list to the adapter.
 * The scanning, pendingConnect and initPending flags are shared between the lifecycle methods and
 * the callbacks: they gate restarting scans, a deferred navigation back once connected, and
 * whether the view binding may be touched. Adapter on/off changes arrive over EventBus, but only
 * between onStart and onStop.
 */
package com.jalreza.trdog.ui.bluetooth;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.navigation.fragment.NavHostFragment;

import app.navigation.NavTask;

import app.ui.DispatchHelper;
import app.ui.DispatchRunnable;
import app.ui.FragmentTaskCoroutine;
import app.ui.NavigationClickListener;
import app.ui.SortComparator2;
import app.ui.StartupTaskKt;
import app.ui.SuspendTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.utils.DataStoreUtils;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Device;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.Dog_;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.eventbus.BleState;
import com.jalreza.trdog.entity.eventbus.RequestNotificationsPermission;
import com.jalreza.trdog.entity.eventbus.RequestPermissions;

import androidx.activity.result.ActivityResultLauncher;

import app.net.tls.Closeables;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;

import com.jalreza.trdog.constant.BleStatus;

import com.jalreza.trdog.databinding.FragmentBluetoothBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.Collections;

import kotlin.reflect.KProperty;

public final class BluetoothFragment extends BaseFragment implements DogEventListener, OnMenuItemClickListener, View.OnClickListener, OnItemClickListener {
   /**
    * Binds FragmentBluetoothBinding to the fragment's view; it is read through getBinding with the
    * property reference built in the static block.
    */
   public final ViewBindingDelegate bindingProperty;
   /**
    * Lazy holder whose value getDeviceAdapter casts to BleDeviceAdapter; it is built on first
    * access.
    */
   public final Lazy viewModel;
   /**
    * Backing list for the adapter. Every change is followed by setList(devices), and onItemClick
    * indexes it by adapter position, so the two must keep the same order.
    */
   public final ArrayList<Device> devices;
   /**
    * Set by onReadyFlagChanged and cleared by onRefresh, stopScanning, onDestroy and
    * onDestroyView. While true, neither the scan menu item nor the adapter-on event starts another
    * scan.
    */
   public boolean scanning;
   /**
    * Set when a session ends while the fragment has no view, so that onResume can navigate up once
    * connected. It is cleared by the handshake, error, clear and detach paths.
    */
   public boolean pendingConnect;
   /**
    * True while no view may be used: from construction until onViewCreated, and again after
    * onDestroyView. onSessionStart checks it before touching the binding.
    */
   public boolean initPending;
   public final ActivityResultLauncher enableBluetoothLauncher;
   public final OnBackPressedCallback backPressedCallback;
   public static final KProperty[] propertyDelegates;

   public BluetoothFragment() {
      super(R.layout.fragment_bluetooth);
      this.bindingProperty = ExpansionKt.viewBinding(this, FragmentBluetoothBinding::bind);
      this.devices = new ArrayList<>();
      this.initPending = true;
      // Constructed disabled, so the dispatcher passes back presses on to other handlers; its
      // handler is empty.
      this.backPressedCallback = new OnBackPressedCallback(false) {
         @Override
         public void handleOnBackPressed() {
         }
      };
      this.viewModel = LazyKt.lazy(new NavTask(5, this));
      // registerForActivityResult must be called before the fragment reaches CREATED, which is why
      // it runs in the constructor; the result goes to DispatchHelper(6).
      ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchHelper(6));
      this.enableBluetoothLauncher = launcher;
   }

   public final BleDeviceAdapter getDeviceAdapter() {
      return (BleDeviceAdapter)this.viewModel.getValue();
   }

   /**
    * Cancels the BleManager scan directly and clears the flag, so a later rescan is allowed.
    */
   public final void stopScanning() {
      BleManager.getInstance().cancelScan();
      this.scanning = false;
   }

   public final FragmentBluetoothBinding getBinding() {
      return (FragmentBluetoothBinding)this.bindingProperty.getValue(this, propertyDelegates[0]);
   }

   /**
    * Picks the empty-list hint from the adapter state. With Bluetooth on, the enable button is
    * hidden (8 is GONE); otherwise it is shown (0 is VISIBLE) with its label. The empty view is
    * shown in both cases.
    */
   public final void updateEmptyState() {
      if (DogBle.isBluetoothEnabled()) {
         this.getBinding().bleHintTextView.setText(this.getString(R.string.no_device_found));
         this.getBinding().turnOnBluetooth.setVisibility(8);
      } else {
         this.getBinding().bleHintTextView.setText(this.getString(R.string.phone_bluetooth_is_not_turned_on));
         this.getBinding().turnOnBluetooth.setText(this.getString(R.string.turn_on_bluetooth));
         this.getBinding().turnOnBluetooth.setVisibility(0);
      }

      this.getBinding().emptyView.setVisibility(0);
   }

   /**
    * Called from onItemClick for a CONNECTED device. It queues a fixed command on
    * DogBle.sendQueue, turns reconnect off and resets retrySent. StartupTask(1) then runs in the
    * fragment's lifecycle scope, so it is cancelled if the fragment is destroyed.
    */
   public final void sendHandshake() {
      this.pendingConnect = false;
      BleManager bleManager = DogBle.bleManager;
      byte[] command = ExpansionKt.decodeHex("717973290101717965");
      DogBle.sendQueue.add(command);
      DogBle.reconnectEnabled = false;
      DogBle.retrySent = false;
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> StartupTaskKt.StartupTask(1, cont));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ConstraintLayout rootLayout = this.getBinding().rootView;
      Closeables.applyEdgeToEdge(rootLayout);
      this.initPending = false;
      // FIRST_INIT holds a millisecond timestamp; 0 means none was stored, and that case also gets
      // the back arrow.
      long firstInit = ((Number)DataStoreUtils.getSyncData("FIRST_INIT", 0L)).longValue();
      // Within half an hour of the first start the back arrow is always shown, later only when a dog of type 1 exists
      if (firstInit != 0L) {
         // Example: stored 1,000,000 and now 2,900,000 gives 1,900,000 > 1,800,000, so the
         // ObjectBox query decides.
         if (System.currentTimeMillis() - firstInit > 1800000L) {
            BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
            // ObjectBox must be initialised by now; a null store throws
            // UninitializedPropertyAccessException.
            if (boxStore == null) {
               Intrinsics.throwUninitializedPropertyAccessException("boxStore");
               throw null;
            }

            QueryBuilder builder = boxStore.boxFor(Dog.class).query();
            builder.equal(Dog_.type, 1L);
            Collection dogs = builder.build().find();
            if (!dogs.isEmpty()) {
               this.getBinding().toolbar.setNavigationIcon(this.requireContext().getDrawable(R.drawable.ic_baseline_arrow_back_black_24));
            }
         } else {
            this.getBinding().toolbar.setNavigationIcon(this.requireContext().getDrawable(R.drawable.ic_baseline_arrow_back_black_24));
         }
      } else {
         this.getBinding().toolbar.setNavigationIcon(this.requireContext().getDrawable(R.drawable.ic_baseline_arrow_back_black_24));
      }

      this.getBinding().toolbar.setTitle(this.getString(R.string.title_bluetooth));
      this.getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(17, this));
      this.getBinding().toolbar.inflateMenu(R.menu.bluetooth_menu);
      this.getBinding().toolbar.setOnMenuItemClickListener(this);
      this.getBinding().turnOnBluetooth.setOnClickListener(this);
      this.getBinding().recyclerView.addItemDecoration(new DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL));
      this.getBinding().recyclerView.setAdapter(this.getDeviceAdapter());
      // The fragment can outlive its view, so entries from an earlier view are dropped before
      // reseeding.
      this.devices.clear();
      // This registration is paired with removeListener in onDestroy, not onDestroyView; callbacks
      // arriving between those two points see initPending set.
      DogBle.addListener(this);
      if (DogBle.isBluetoothEnabled()) {
         ExpansionKt.myLog(new Object[]{"蓝牙已开启"});
         boolean granted;
         // From API 31 the runtime BLUETOOTH_CONNECT and BLUETOOTH_SCAN permissions are needed;
         // before that the install-time BLUETOOTH and BLUETOOTH_ADMIN pair is checked. -1 is
         // PERMISSION_DENIED.
         if (Build.VERSION.SDK_INT >= 31) {
            granted = ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.BLUETOOTH_CONNECT") != -1
                    && ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.BLUETOOTH_SCAN") != -1;
         } else {
            granted = ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.BLUETOOTH") != -1
                    && ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.BLUETOOTH_ADMIN") != -1;
         }

         if (granted) {
            // A device DogBle already holds is listed before any scan result arrives. Otherwise
            // the empty state stays up until onSessionStart hides it.
            if (DogBle.getDeviceInfo() != null) {
               Device device = DogBle.getDeviceInfo();
               if (device != null) {
                  this.devices.add(device);
               }

               ExpansionKt.myLog(new Object[]{"有连接设备 size:" + this.devices.size()});
               this.getDeviceAdapter().setList(this.devices);
            } else {
               this.updateEmptyState();
            }

            // Scan results come back through onSessionStart.
            DogBle.startScan();
         } else {
            // Without permission no scan starts; a RequestPermissions event is posted instead.
            EventBus.getDefault().post(new RequestPermissions());
         }
      } else {
         ExpansionKt.myLog(new Object[]{"蓝牙未开启"});
         this.updateEmptyState();
      }

      // Posted on every view creation, whichever Bluetooth branch was taken.
      EventBus.getDefault().post(new RequestNotificationsPermission());
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ComponentActivity activity = this.getActivity();
      if (activity != null) {
         OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
         if (dispatcher != null) {
            dispatcher.addCallback(this, this.backPressedCallback);
         }
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      this.initPending = true;
      DogBle.removeListener(this);
      this.scanning = false;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.initPending = true;

      try {
         DogBle.scanEnabled = false;

         try {
            // If bleManager was never set, this throws UninitializedPropertyAccessException, which
            // the outer catch swallows; scanning is still reset below.
            if (DogBle.bleManager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bleManager");
               throw null;
            }

            BleManager.getInstance().cancelScan();
         } catch (NullPointerException ignored) {
            // Failures while stopping the scan are ignored
         }
      } catch (Exception ignored) {
         // Failures while stopping the scan are ignored
      }

      this.scanning = false;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      if (item != null && item.getItemId() == R.id.action_scan && !this.scanning) {
         this.scanning = false;
         this.devices.clear();
         this.getDeviceAdapter().setList(this.devices);
         this.updateEmptyState();
         Device device = DogBle.getDeviceInfo();
         if (device != null) {
            this.devices.add(device);
         }

         this.getDeviceAdapter().setList(this.devices);
         if (!this.scanning) {
            DogBle.startScan();
         }
      }

      // Help is a destination in ble_navigation; going there destroys only the view, so the DogBle
      // listener stays registered.
      if (item != null && item.getItemId() == R.id.action_help) {
         NavHostFragment.findNavController(this).navigate(R.id.action_bluetooth_to_bluetooth_help, null);
      }

      return true;
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (!DogBle.isBluetoothEnabled()) {
         String message = this.getString(R.string.phone_bluetooth_is_not_turned_on);
         ExpansionKt.showToast(this, message);
      }

      if (this.pendingConnect && DogBle.isBluetoothEnabled() && DogBle.isConnected()) {
         this.pendingConnect = false;
         NavHostFragment.findNavController(this).navigateUp();
      }

   }

   @Override
   public final void onStart() {
      // bleStateChange is delivered only while started. register and unregister must stay paired,
      // because EventBus rejects registering the same subscriber twice.
      super.onStart();
      EventBus.getDefault().register(this);
   }

   @Override
   public final void onStop() {
      super.onStop();
      EventBus.getDefault().unregister(this);
   }

   @Override
   public final void onClick(View v) {
      Integer id;
      if (v != null) {
         id = v.getId();
      } else {
         id = null;
      }

      if (id != null && id.intValue() == R.id.turnOnBluetooth) {
         Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
         this.enableBluetoothLauncher.launch(intent);
      }
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      Device device = this.devices.get(position);
      this.stopScanning();
      if (device.getBleStatus() == BleStatus.DISCONNECT) {
         DogBle.reconnectEnabled = true;
         DogBle.connecting = false;
         DogBle.dayInitialized = true;
         DogBle.blePresent = false;
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(this, device, null, 2));
         return;
      }

      if (device.getBleStatus() == BleStatus.CONNECTED) {
         this.sendHandshake();
      }

   }

   @Override
   public final void onSessionStart(BleDevice deviceInfo) {
      ExpansionKt.myLog(new Object[]{"ble device::" + deviceInfo});
      // The binding is touched only when a view exists; the list and adapter are updated either
      // way.
      if (!this.isDetached() && !this.initPending) {
         this.getBinding().emptyView.setVisibility(8);
      }

      // requireNonNull makes a device without a MAC throw NullPointerException here.
      Device device = new Device(deviceInfo.getName(), Objects.requireNonNull(deviceInfo.getMac()), deviceInfo.getRssi(), BleStatus.DISCONNECT);
      if (this.devices.contains(device)) {
         int index = this.devices.indexOf(device);
         this.devices.get(index).setName(deviceInfo.getName());
         this.devices.get(index).setRssi(deviceInfo.getRssi());
      } else {
         this.devices.add(device);
      }

      // A single entry needs no sort; two or more are ordered with SortComparator2(3) before going
      // to the adapter.
      if (this.devices.size() > 1) {
         Collections.sort(this.devices, new SortComparator2(3));
      }

      this.getDeviceAdapter().setList(this.devices);
   }

   @Override
   public final void onSessionEnd(BleDevice deviceInfo) {
      // With no view (e.g. while the help page is shown), onResume leaves the screen instead.
      if (this.getView() == null) {
         this.pendingConnect = true;
         return;
      }
      // Uses the view's lifecycle scope, so the task is cancelled if the view is destroyed before
      // it finishes.
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(this, deviceInfo, null, 3));
   }

   @Override
   public final void onErrorCode(int state) {
      this.pendingConnect = false;
      if (this.getView() == null) {
         return;
      }
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
      BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FragmentTaskCoroutine(this, state, null, 4));
   }

   // 10 and 12 are the adapter's "off" and "on" states
   @Subscribe
   public final void bleStateChange(BleState state) {
      // Other states, such as turning on or off, are ignored. 12 refreshes the empty state and
      // starts a scan unless one is running; 10 only refreshes.
      int newState = state.getState();
      if (newState != 10) {
         if (newState == 12) {
            this.updateEmptyState();
            if (!this.scanning) {
               DogBle.startScan();
            }
         }

         return;
      }

      this.updateEmptyState();
   }

   @Override
   public final void onClear() {
      this.pendingConnect = false;
      Activity activity = this.getActivity();
      if (activity != null) {
         activity.runOnUiThread(new DispatchRunnable(5, this));
      }
   }

   @Override
   public final void onRefresh() {
      this.scanning = false;
   }

   @Override
   public final void onReadyFlagChanged() {
      this.scanning = true;
   }

   @Override
   public final void onDetached() {
      this.pendingConnect = false;
      this.dismissDialog();
      String message = this.getString(R.string.connection_failed);
      ExpansionKt.showToast(this, message);
   }

   @Override
   public final void onDisplay(String address) {
      this.stopScanning();
   }

   @Override
   public final void onRecordAdded(int index, String name, String path, long size) {
   }

   @Override
   public final void onTrackSelected(DogTrack track, int index) {
   }

   @Override
   public final void onHeartbeat() {
   }

   @Override
   public final void onTagRead(TagEntity tag) {
   }

   @Override
   public final void onBusy() {
   }

   @Override
   public final void onDogConnected(Dog dog) {
   }

   @Override
   public final void onTrainAudioLoaded(TrainAudio audio) {
   }

   @Override
   public final void onListReceived(List list) {
   }

   @Override
   public final void onTrackDataChanged(DogTrack track, int index) {
   }

   @Override
   public final void onProgress(int level) {
   }

   @Override
   public final void onCompleted() {
   }

   @Override
   public final void onMapLoaded(HashMap map) {
   }

   @Override
   public final void onMessage(String message) {
   }

   @Override
   public final void onListUpdated(CopyOnWriteArrayList tracks, boolean finished) {
   }

   @Override
   public final void onTrackChanged(DogTrack track) {
   }

   @Override
   public final void onEnabled() {
   }

   @Override
   public final void onNotify(String version) {
   }

   @Override
   public final void onDogTrackAssigned(Dog dog, DogTrack track) {
   }

   @Override
   public final void onFinished() {
   }

   @Override
   public final void onDogUpdated(Dog dog) {
   }

   @Override
   public final void onInit() {
   }

   @Override
   public final void onRelease() {
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final void onStarted() {
   }

   @Override
   public final void onSync() {
   }

   @Override
   public final void onDogStateChanged(Dog dog, int status) {
   }

   @Override
   public final void onUpdate() {
   }

   @Override
   public final void onDogRemoved(Dog dog) {
   }

   @Override
   public final void onCancelled() {
   }

   @Override
   public final void onCommand(int code, String message) {
   }

   @Override
   public final void onNameChanged(String name) {
   }

   @Override
   public final void onResult(String result, boolean success) {
   }

   @Override
   public final void onDataReceived(int progress, String message) {
   }

   @Override
   public final void onListLoaded(List list) {
   }

   @Override
   public final void onReady() {
   }

   @Override
   public final void onBytesReceived(byte[] data) {
   }

   @Override
   public final void onStatus(String address) {
   }

   static {
      // getBinding passes this reference to bindingProperty.getValue, so index 0 must stay the
      // binding entry.
      PropertyReference1Impl bindingReference = new PropertyReference1Impl(BluetoothFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentBluetoothBinding;", 0);
      propertyDelegates = new KProperty[]{bindingReference};
   }
}
