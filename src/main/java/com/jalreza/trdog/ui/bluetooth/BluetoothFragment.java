package com.jalreza.trdog.ui.bluetooth;

import delegate.ViewContainer;

import nav.NavigationHelper;

import app.navigation.NavTask;

import app.ui.DispatchHelper;
import app.ui.DispatchRunnable;
import app.ui.FragmentTaskCoroutine;
import app.ui.NavigationClickListener;
import app.ui.SortComparator2;
import app.ui.StartupTask;
import app.ui.SuspendTask;

import internal.Intrinsics;
import internal.PropertyReference1Impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.b1_2;
import androidx.fragment.app.w0_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.s_2;
import androidx.lifecycle.v0_2;

import tasks.ComponentActivity;
import tasks.OnBackPressedDispatcher;

import base.BaseFragment;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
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

import result.ResultLauncher;

import app.net.tls.Closeables;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kb.BuildersKt;
import coroutines.Dispatchers;

import scheduling.DefaultScheduler;
import dispatch.MainDispatcherLoader;

import lazy.LazyAdapter;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import eventbus.EventBus;
import eventbus.Subscribe;

import widget.MenuItemClickListener;

import state.ConnectionState;

import databinding.FragmentBluetoothBinding;

import adapter.BaseItemAdapter;
import adapter.OnItemClickListener;

import decoration.LineDivider;

import app.bluetooth.BluetoothDeviceInfo;

import permission.Permissions;

import scan.ScanManager;

import format.DateFormatter;

import collections.ListSorter;

import app.ble2.BleDeviceAdapter;
import devices.ViewBinders;

import manager.BleManager;

import reflect.KProperty;

/**
 * Lists Bluetooth devices reported by DogBle and lets the user scan, turn Bluetooth on and
 * connect. Only the scan, session and connection callbacks act; the other listener callbacks are
 * empty.
 */
public final class BluetoothFragment extends BaseFragment implements DogEventListener, MenuItemClickListener, View.OnClickListener, OnItemClickListener {
   public final ViewContainer bindingProperty;
   public final LazyAdapter viewModel;
   public final ArrayList<Device> devices;
   /**
    * Follows onScanStarted and onScanStopped, and keeps a second scan from being started while one
    * runs.
    */
   public boolean scanning;
   /**
    * Cleared by every connection outcome; onResume navigates up only while it is still set.
    */
   public boolean pendingConnect;
   /**
    * True until onViewCreated and again after onDestroyView, so listener callbacks leave the view
    * alone while it does not exist.
    */
   public boolean initPending;
   public final ResultLauncher enableBluetoothLauncher;
   public final w0_2 backPressedCallback;
   /**
    * Index 0 is the "binding" reference passed to bindingProperty.getValue.
    */
   public static final KProperty[] propertyDelegates;

   public BluetoothFragment() {
      super(R.layout.fragment_bluetooth);
      this.bindingProperty = f_2.l0(this, ViewBinders.FRAGMENT_BLUETOOTH);
      this.devices = new ArrayList<>();
      this.initPending = true;
      this.backPressedCallback = new w0_2(this, 1, false);
      this.viewModel = new LazyAdapter(new NavTask(5, this));
      ResultLauncher launcher = this.registerForActivityResult(new b1_2(6), new DispatchHelper(6));
      this.enableBluetoothLauncher = launcher;
   }

   public final BleDeviceAdapter getDeviceAdapter() {
      return (BleDeviceAdapter)this.viewModel.getValue();
   }

   public final FragmentBluetoothBinding getBinding() {
      return (FragmentBluetoothBinding)this.bindingProperty.getValue(this, propertyDelegates[0]);
   }

   /**
    * Always makes the empty layout visible (0 is VISIBLE, 8 is GONE); onSessionStart hides it
    * again once a device is reported. The turn-on button is shown only while Bluetooth is off.
    */
   public final void updateEmptyState() {
      if (DogBle.isBluetoothEnabled()) {
         this.getBinding().emptyText.setText(this.getString(R.string.no_device_found));
         this.getBinding().turnOnButton.setVisibility(8);
      } else {
         this.getBinding().emptyText.setText(this.getString(R.string.phone_bluetooth_is_not_turned_on));
         this.getBinding().turnOnButton.setText(this.getString(R.string.turn_on_bluetooth));
         this.getBinding().turnOnButton.setVisibility(0);
      }

      this.getBinding().emptyLayout.setVisibility(0);
   }

   /**
    * pendingConnect is cleared first so onResume does not navigate up. The command is queued on
    * DogBle.sendQueue, and reconnect and handshakeDone are reset before the follow-up task is
    * launched.
    */
   public final void sendHandshake() {
      this.pendingConnect = false;
      BleManager bleManager = DogBle.bleManager;
      byte[] command = e_2.v("717973290101717965");
      DogBle.sendQueue.add(command);
      DogBle.reconnectEnabled = false;
      DogBle.handshakeDone = false;
      BuildersKt.launch(v0_2.e(this), null, new StartupTask(2, 1, null), 3);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ConstraintLayout rootLayout = this.getBinding().rootLayout;
      Closeables.applyEdgeToEdge(rootLayout);
      this.initPending = false;
      // 0 is the default when FIRST_INIT is unset, and that case also shows the back arrow.
      long firstInit = ((Number)c_2.A(0L, "FIRST_INIT")).longValue();
      // Within half an hour of the first start the back arrow is always shown, later only when a dog of type 1 exists
      if (firstInit != 0L) {
         // 1800000 ms = 30 × 60 × 1000, half an hour.
         if (System.currentTimeMillis() - firstInit > 1800000L) {
            BoxStore boxStore = d_2.b;
            // The box store must be initialized before this screen opens; otherwise this throws.
            if (boxStore == null) {
               Intrinsics.throwUninitializedPropertyAccessException("boxStore");
               throw null;
            }

            QueryBuilder builder = boxStore.boxFor(Dog.class).query();
            builder.f(Dog_.type, 1L);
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
      this.getBinding().turnOnButton.setOnClickListener(this);
      this.getBinding().recyclerView.addItemDecoration(new LineDivider(this.requireContext()));
      this.getBinding().recyclerView.setAdapter(this.getDeviceAdapter());
      // The fragment and its list can outlive the view, so the list starts empty on each view
      // creation.
      this.devices.clear();
      // Removed only in onDestroy. Callbacks can arrive between onDestroyView and onDestroy, which
      // is why initPending guards view access.
      DogBle.addListener(this);
      if (DogBle.isBluetoothEnabled()) {
         e_2.K(new Object[]{"蓝牙已开启"});
         boolean granted;
         // From API 31, scanning and connecting need BLUETOOTH_SCAN and BLUETOOTH_CONNECT; earlier
         // versions use BLUETOOTH and BLUETOOTH_ADMIN. -1 means denied.
         if (Build.VERSION.SDK_INT >= 31) {
            granted = Permissions.check(this.requireContext(), "android.permission.BLUETOOTH_CONNECT") != -1
                    && Permissions.check(this.requireContext(), "android.permission.BLUETOOTH_SCAN") != -1;
         } else {
            granted = Permissions.check(this.requireContext(), "android.permission.BLUETOOTH") != -1
                    && Permissions.check(this.requireContext(), "android.permission.BLUETOOTH_ADMIN") != -1;
         }

         if (granted) {
            // An already connected device is listed before scan results arrive.
            if (DogBle.getDeviceInfo() != null) {
               Device device = DogBle.getDeviceInfo();
               if (device != null) {
                  this.devices.add(device);
               }

               e_2.K(new Object[]{DateFormatter.format(this.devices.size(), "有连接设备 size:")});
               BaseItemAdapter.submitList(this.getDeviceAdapter(), this.devices);
            } else {
               this.updateEmptyState();
            }

            DogBle.startScan();
         } else {
            // Without permissions no scan is started; the request goes out as an event.
            EventBus.getDefault().post(new RequestPermissions());
         }
      } else {
         e_2.K(new Object[]{"蓝牙未开启"});
         this.updateEmptyState();
      }

      // Posted on every view creation, whatever the Bluetooth state.
      EventBus.getDefault().post(new RequestNotificationsPermission());
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ComponentActivity activity = this.getActivity();
      if (activity != null) {
         OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
         if (dispatcher != null) {
            // Registered with this fragment as lifecycle owner.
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
         // Scanning ends with the view. Any exception while stopping is swallowed, so the rest of
         // teardown still runs.
         DogBle.scanEnabled = false;

         try {
            if (DogBle.bleManager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bleManager");
               throw null;
            }

            ScanManager.INSTANCE.stopScan();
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
      // Ignored while a scan is running. Otherwise the list is emptied and the empty state shown,
      // then the connected device is re-added before a new scan.
      if (item != null && item.getItemId() == R.id.action_scan && !this.scanning) {
         this.scanning = false;
         this.devices.clear();
         BaseItemAdapter.submitList(this.getDeviceAdapter(), this.devices);
         this.updateEmptyState();
         Device device = DogBle.getDeviceInfo();
         if (device != null) {
            this.devices.add(device);
         }

         BaseItemAdapter.submitList(this.getDeviceAdapter(), this.devices);
         if (!this.scanning) {
            DogBle.startScan();
         }
      }

      if (item != null && item.getItemId() == R.id.action_help) {
         NavigationHelper.findNavController(this).navigate(R.id.action_bluetooth_to_bluetooth_help, null);
      }

      return true;
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (!DogBle.isBluetoothEnabled()) {
         String message = this.getString(R.string.phone_bluetooth_is_not_turned_on);
         f_2.b0(this, message);
      }

      // Leaves the screen when a connection made while it was in the background is up on return.
      if (this.pendingConnect && DogBle.isBluetoothEnabled() && DogBle.isConnected()) {
         this.pendingConnect = false;
         NavigationHelper.findNavController(this).navigateUp();
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      // Events are received only between onStart and onStop. Bluetooth changes while stopped are
      // missed, which onResume partly covers by re-checking.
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

      // Asks the system to turn Bluetooth on; the result goes to the launcher registered in the
      // constructor.
      if (id != null && id.intValue() == R.id.turnOnBluetooth) {
         Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
         this.enableBluetoothLauncher.launch(intent);
      }
   }

   @Override
   public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
      // position must index devices, so devices must stay the list last submitted to the adapter.
      Device device = this.devices.get(position);
      this.stopScanning();
      // A disconnected device gets the reconnect flags set and a connect task launched. A
      // connected one only gets the handshake. Any other state does nothing beyond stopping the
      // scan.
      if (device.getBleStatus() == ConnectionState.DISCONNECT) {
         DogBle.reconnectEnabled = true;
         DogBle.connecting = false;
         DogBle.dayInitialized = true;
         DogBle.stopRequested = false;
         BuildersKt.launch(v0_2.e(this), null, new SuspendTask(this, device, null, 2), 3);
         return;
      }

      if (device.getBleStatus() == ConnectionState.CONNECTED) {
         this.sendHandshake();
      }

   }

   @Override
   public final void onSessionStart(BluetoothDeviceInfo deviceInfo) {
      e_2.K(new Object[]{"ble device::" + deviceInfo});
      // The binding is touched only while the view exists.
      if (!this.isDetached() && !this.initPending) {
         this.getBinding().emptyLayout.setVisibility(8);
      }

      // The address must be non-null, or requireNonNull throws. Duplicates are decided by Device
      // equality: a known device only gets its name and rssi updated and keeps its connection
      // state.
      Device device = new Device(deviceInfo.getName(), Objects.requireNonNull(deviceInfo.getAddress()), deviceInfo.signalLevel, ConnectionState.DISCONNECT);
      if (this.devices.contains(device)) {
         int index = this.devices.indexOf(device);
         this.devices.get(index).setName(deviceInfo.getName());
         this.devices.get(index).setRssi(deviceInfo.signalLevel);
      } else {
         this.devices.add(device);
      }

      // Sorting is skipped for 0 or 1 entries.
      if (this.devices.size() > 1) {
         ListSorter.sort(this.devices, new SortComparator2(3));
      }

      BaseItemAdapter.submitList(this.getDeviceAdapter(), this.devices);
   }

   @Override
   public final void onSessionEnd(BluetoothDeviceInfo deviceInfo) {
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      // Launched from a scope taken from the view lifecycle owner, not the fragment.
      BuildersKt.launch(v0_2.e(viewLifecycleOwner), null, new SuspendTask(this, deviceInfo, null, 3), 3);
   }

   @Override
   public final void onBleState(int state) {
      this.pendingConnect = false;
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      s_2 lifecycleScope = v0_2.e(viewLifecycleOwner);
      DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
      // UI work for the new state runs on the main dispatcher.
      BuildersKt.launch(lifecycleScope, MainDispatcherLoader.dispatcher, new FragmentTaskCoroutine(this, state, null, 4), 2);
   }

   // 10 and 12 are the adapter's "off" and "on" states
   @Subscribe
   public final void bleStateChange(BleState state) {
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
   public final void onConnectionReady() {
      this.pendingConnect = false;
      Activity activity = this.getActivity();
      if (activity != null) {
         // Nothing happens once the fragment has no activity.
         activity.runOnUiThread(new DispatchRunnable(5, this));
      }
   }

   @Override
   public final void onScanStopped() {
      this.scanning = false;
   }

   @Override
   public final void onScanStarted() {
      this.scanning = true;
   }

   @Override
   public final void onConnectFailed() {
      this.pendingConnect = false;
      // Any loading indicator is dismissed before the failure message is shown.
      this.dismissLoading();
      String message = this.getString(R.string.connection_failed);
      f_2.b0(this, message);
   }

   @Override
   public final void onConnecting(String address) {
      // The scan stops as soon as any connection attempt begins.
      this.stopScanning();
   }

   @Override
   public final void onDownloadProgress(int index, String name, String path, long size) {
      DateFormatter.checkArguments(name, path);
   }

   @Override
   public final void onTrackPointAdded(DogTrack track, int index) {
   }

   @Override
   public final void onHeartbeat() {
   }

   @Override
   public final void onTagReceived(TagEntity tag) {
   }

   @Override
   public final void onSyncStarted() {
   }

   @Override
   public final void onDogAdded(Dog dog) {
   }

   @Override
   public final void onTrainAudioReceived(TrainAudio audio) {
   }

   @Override
   public final void onItemsReceived(List list) {
   }

   @Override
   public final void onTrackPointUpdated(DogTrack track, int index) {
   }

   @Override
   public final void onBatteryLevel(int level) {
   }

   @Override
   public final void onSyncFinished() {
   }

   @Override
   public final void onSettingsReceived(HashMap map) {
   }

   @Override
   public final void onMessageReceived(String message) {
   }

   @Override
   public final void onTracksReceived(CopyOnWriteArrayList tracks, boolean finished) {
   }

   @Override
   public final void onTrackFinished(DogTrack track) {
   }

   @Override
   public final void onTrainStarted() {
   }

   @Override
   public final void onVersionReceived(String version) {
   }

   @Override
   public final void onDogTrackReceived(Dog dog, DogTrack track) {
   }

   @Override
   public final void onTrainStopped() {
   }

   @Override
   public final void onDogUpdated(Dog dog) {
   }

   @Override
   public final void onDeviceReset() {
   }

   @Override
   public final void onPowerOff() {
   }

   @Override
   public final void onTimeout() {
   }

   @Override
   public final void onCommandSent() {
   }

   @Override
   public final void onCommandFailed() {
   }

   @Override
   public final void onDogStatusChanged(Dog dog, int status) {
   }

   @Override
   public final void onDataCleared() {
   }

   @Override
   public final void onDogRemoved(Dog dog) {
   }

   @Override
   public final void onRequestTimeout() {
   }

   @Override
   public final void onErrorReceived(int code, String message) {
   }

   @Override
   public final void onNameReceived(String name) {
   }

   @Override
   public final void onUpgradeResult(String result, boolean success) {
   }

   @Override
   public final void onUpgradeProgress(int progress, String message) {
   }

   @Override
   public final void onRecordsReceived(List list) {
   }

   @Override
   public final void onCalibrated() {
   }

   @Override
   public final void onDataReceived(byte[] data) {
   }

   @Override
   public final void onAddressReceived(String address) {
   }

   static {
      PropertyReference1Impl bindingReference = new PropertyReference1Impl(BluetoothFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentBluetoothBinding;", 0);
      propertyDelegates = new KProperty[]{bindingReference};
   }
}
