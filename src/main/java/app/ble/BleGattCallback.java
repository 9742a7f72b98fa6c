package app.ble;

import kotlin.KotlinVersion;
import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.data.BleConnectStateParameter;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import app.ble3.DeviceCallbackHolder;
import app.ble3.DogBle;
import app.ble3.DogEventListener;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.utils.BleLog;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.utils.DataStoreUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves two roles chosen by mode. With mode 0 the target is a BleConnection and GATT events
 * become messages on its handlers. The connect hooks act on the shared DogBle state, and
 * onConnecting needs the target to be a String.
 */
public final class BleGattCallback extends com.clj.fastble.callback.BleGattCallback {
   public final Object target;
   // 0: forwards GATT events to the BleConnection held in target
   public final int mode;

   public BleGattCallback(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   /**
    * Clears the connecting state and drops any pending message 123 before the listeners hear
    * onDetached.
    */
   public void onConnectFail(BleDevice device, BleException exception) {
      ExpansionKt.myLog(new Object[]{"TRDogBLE 连接失败"});
      if (device != null) {
         device.getMac();
      }

      DogBle.connecting = false;
      DogBle.connectingDevice = null;
      DogBle.handler.removeMessages(123);
      CopyOnWriteArrayList callbacks = DogBle.bleInfoCallbacks;
      if (callbacks == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
         throw null;
      }

      for (Object listener : callbacks) {
         ((DogEventListener) listener).onDetached();
      }

      // A reconnect attempt (message 125, after 2000 ms) is queued only when a last-connected MAC
      // other than the default is stored and reconnectEnabled is set.
      if (!Intrinsics.areEqual((String) DataStoreUtils.getSyncData("LAST_CONNECTED_BLE_MAC", ""), "") && DogBle.reconnectEnabled) {
         DogBle.handler.sendEmptyMessageDelayed(125, 2000L);
      }
   }

   /**
    * Takes the notify and write characteristic UUIDs from service 0000ab00, then subscribes to
    * notifications and resets the per-connection send state. Whatever the outcome,
    * connectingDevice is set and sendQueue is cleared.
    */
   public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
      ExpansionKt.myLog(new Object[]{"TRDogBLE 连接成功|||" + (device != null ? device.getName() : null)});
      if (device != null) {
         device.getMac();
      }

      if (gatt != null) {
         Iterable services = gatt.getServices();
         if (services != null) {
            for (Object serviceItem : services) {
               BluetoothGattService service = (BluetoothGattService) serviceItem;
               if (Intrinsics.areEqual(service.getUuid(), UUID.fromString("0000ab00-0000-1000-8000-00805f9b34fb"))) {
                  for (Object characteristicItem : service.getCharacteristics()) {
                     BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) characteristicItem;
                     // ab01/ef01 set the notify UUID and ab02/ef02 set the write UUID. When
                     // several match, the last one seen wins. The ef variants also set
                     // pendingRefresh.
                     if (Intrinsics.areEqual(characteristic.getUuid(), UUID.fromString("0000ab01-0000-1000-8000-00805f9b34fb"))
                           || Intrinsics.areEqual(characteristic.getUuid(), UUID.fromString("0000ef01-0000-1000-8000-00805f9b34fb"))) {
                        DogBle.notifyCharUuid = characteristic.getUuid().toString();
                        if (Intrinsics.areEqual(characteristic.getUuid(), UUID.fromString("0000ef01-0000-1000-8000-00805f9b34fb"))) {
                           DogBle.pendingRefresh = true;
                        }
                     } else if (Intrinsics.areEqual(characteristic.getUuid(), UUID.fromString("0000ab02-0000-1000-8000-00805f9b34fb"))
                           || Intrinsics.areEqual(characteristic.getUuid(), UUID.fromString("0000ef02-0000-1000-8000-00805f9b34fb"))) {
                        DogBle.writeCharUuid = characteristic.getUuid().toString();
                        if (Intrinsics.areEqual(characteristic.getUuid(), UUID.fromString("0000ef02-0000-1000-8000-00805f9b34fb"))) {
                           DogBle.pendingRefresh = true;
                        }
                     }
                  }
               }
            }
         }
      }

      DogBle.connecting = false;
      BleManager manager = DogBle.bleManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bleManager");
         throw null;
      }

      // This is whatever notifyCharUuid holds after the scan. If no notify characteristic was found,
      // it keeps the value from an earlier connection.
      String uuid = DogBle.notifyCharUuid;
      DeviceCallbackHolder callback = new DeviceCallbackHolder(device);
      BleBluetooth connection = manager.getMultipleBluetoothController().getBleBluetooth(device);
      // Without a pooled connection, the link is released and auto-reconnect is turned off before
      // reconnect() is called directly.
      if (connection == null) {
         ExpansionKt.myLog(new Object[]{"TRDogBLE onNotifyFailure"});
         DogBle.retryPending = true;
         DogBle.disconnect();
         DogBle.reconnectEnabled = false;
         DogBle.cancelTimeout();
         ExpansionKt.myLog(new Object[]{"TRDogBLE 开始重新连接设备"});
      } else {
         connection.newBleConnector().withUUIDString("0000ab00-0000-1000-8000-00805f9b34fb", uuid)
               .enableCharacteristicNotify(callback, uuid, false);
      }

      DogBle.connectingDevice = device;
      if (device != null) {
         // The device's signalLevel field is overwritten with the current connectRetry count.
         device.setRssi(DogBle.connectRetry);
      }

      DogBle.sendQueue.clear();
   }

   /**
    * Turns off notifications for the stored write UUID and forgets its holder. On a passive
    * disconnect (active false) it also tells bleManager to disconnect. handleDisconnect always
    * runs last, with the current delayNotify flag.
    */
   public void onDisConnected(boolean active, BleDevice device, BluetoothGatt gatt, int status) {
      String text = "TRDogBLE 蓝牙断开:" + (active ? "主动" : "被动")
            + ",是否延迟通知:" + DogBle.delayNotify + "|是否重连:" + DogBle.reconnectEnabled + "|name:"
            + (device != null ? device.getName() : null);
      ExpansionKt.myLog(new Object[]{text});
      BleManager manager = DogBle.bleManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bleManager");
         throw null;
      }

      String uuid = DogBle.notifyCharUuid;
      manager.stopNotify(device, "0000ab00-0000-1000-8000-00805f9b34fb", uuid);
      if (!active) {
         BleManager currentManager = DogBle.bleManager;
         if (currentManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleManager");
            throw null;
         }

         currentManager.disconnectAllDevice();
      }

      DogBle.handleDisconnect(DogBle.delayNotify);
   }

   /**
    * Resets firmwareVersion to 0.0.0 before the listeners are shown the target as a name. A
    * non-String target throws ClassCastException.
    */
   public void onStartConnect() {
      DogBle.connecting = true;
      ExpansionKt.myLog(new Object[]{"TRDogBLE 开始连接蓝牙"});
      DogBle.firmwareVersion = new KotlinVersion(0, 0, 0);
      CopyOnWriteArrayList callbacks = DogBle.bleInfoCallbacks;
      if (callbacks == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
         throw null;
      }

      String name = (String) this.target;
      for (Object listener : callbacks) {
         ((DogEventListener) listener).onDisplay(name);
      }
   }

   /**
    * Each notify holder whose key matches the characteristic UUID, ignoring case, gets message 19
    * with the new value under "notify_value". Holders without a handler are skipped, and the whole
    * map is scanned for every event.
    */
   @Override
   public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
      switch(this.mode) {
      /* Mode 0 is FastBle's own GATT callback merged in; the FastBle stand-in does this work and nothing builds mode 0.
      case 0:
         super.onCharacteristicChanged(gatt, characteristic);
         BleBluetooth connection = (BleBluetooth) this.target;
         for (Object item : connection.bleNotifyCallbackHashMap.entrySet()) {
            Object value = ((Map.Entry) item).getValue();
            if (value instanceof DeviceCallbackHolder) {
               DeviceCallbackHolder holder = (DeviceCallbackHolder) value;
               if (characteristic.getUuid().toString().equalsIgnoreCase(holder.getKey())) {
                  Handler handler = holder.getHandler();
                  if (handler != null) {
                     Message message = handler.obtainMessage();
                     message.what = 19;
                     message.obj = holder;
                     Bundle bundle = new Bundle();
                     bundle.putByteArray("notify_value", characteristic.getValue());
                     message.setData(bundle);
                     handler.sendMessage(message);
                  }
               }
            }
         }

         for (Object item : connection.bleIndicateCallbackHashMap.entrySet()) {
            ((Map.Entry) item).getValue();
         }

         return;
      */
      default:
         super.onCharacteristicChanged(gatt, characteristic);
      }
   }

   @Override
   public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      switch(this.mode) {
      /* Mode 0: FastBle's own GATT callback, see onCharacteristicChanged.
      case 0:
         super.onCharacteristicRead(gatt, characteristic, status);
         for (Object item : ((BleBluetooth) this.target).bleReadCallbackHashMap.entrySet()) {
            ((Map.Entry) item).getValue();
         }

         return;
      */
      default:
         super.onCharacteristicRead(gatt, characteristic, status);
      }
   }

   /**
    * Each WriteCallback whose key matches the written characteristic, ignoring case, gets message
    * 50 with "write_status" and "write_value". Callbacks without a handler get nothing.
    */
   @Override
   public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      switch(this.mode) {
      /* Mode 0: FastBle's own GATT callback, see onCharacteristicChanged.
      case 0:
         super.onCharacteristicWrite(gatt, characteristic, status);
         for (Object item : ((BleBluetooth) this.target).bleWriteCallbackHashMap.entrySet()) {
            Object value = ((Map.Entry) item).getValue();
            if (value instanceof BleWriteCallback) {
               BleWriteCallback callback = (BleWriteCallback) value;
               if (characteristic.getUuid().toString().equalsIgnoreCase(callback.getKey())) {
                  Handler handler = callback.getHandler();
                  if (handler != null) {
                     Message message = handler.obtainMessage();
                     message.what = 50;
                     message.obj = callback;
                     Bundle bundle = new Bundle();
                     bundle.putInt("write_status", status);
                     bundle.putByteArray("write_value", characteristic.getValue());
                     message.setData(bundle);
                     handler.sendMessage(message);
                  }
               }
            }
         }

         return;
      */
      default:
         super.onCharacteristicWrite(gatt, characteristic, status);
      }
   }

   /**
    * Stores the gatt and cancels any pending message 7 on every state change. newState 2 is
    * BluetoothProfile.STATE_CONNECTED and 0 is STATE_DISCONNECTED. Any other newState posts
    * nothing.
    */
   @Override
   public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
      switch(this.mode) {
      /* Mode 0: FastBle's own GATT callback, see onCharacteristicChanged.
      case 0:
         super.onConnectionStateChange(gatt, status, newState);
         BleLog.i(new StringBuilder("BluetoothGattCallback：onConnectionStateChange \nstatus: ").append(status).append("\nnewState: ")
               .append(newState).append("\ncurrentThread: ").append(Thread.currentThread().getId()).toString());
         BleBluetooth connection = (BleBluetooth) this.target;
         connection.bluetoothGatt = gatt;
         Handler handler = connection.mainHandler;
         handler.removeMessages(7);
         // The connected step (message 4) is posted after a 500 ms delay, not at once.
         if (newState == 2) {
            Message message = handler.obtainMessage();
            message.what = 4;
            handler.sendMessageDelayed(message, 500L);
         } else if (newState == 0) {
            // A disconnect becomes message 1 when connectState is 2, or message 2 when it is 3.
            // Message 2 also carries connection.status in flag.selected. Any other connectState
            // sends nothing.
            BleBluetooth.LastState connectState = connection.lastState;
            if (connectState == BleBluetooth.LastState.CONNECT_CONNECTING) {
               Message message = handler.obtainMessage();
               message.what = 1;
               message.obj = new BleConnectStateParameter(status);
               handler.sendMessage(message);
            } else if (connectState == BleBluetooth.LastState.CONNECT_CONNECTED) {
               Message message = handler.obtainMessage();
               message.what = 2;
               BleConnectStateParameter flag = new BleConnectStateParameter(status);
               flag.setActive(connection.isActiveDisconnect);
               message.obj = flag;
               handler.sendMessage(message);
            }
         }

         return;
      */
      default:
         super.onConnectionStateChange(gatt, status, newState);
      }
   }

   /**
    * The notify subscription result goes as message 18 with "notify_status" to holders keyed by
    * the descriptor's characteristic UUID, ignoring case.
    */
   @Override
   public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
      switch(this.mode) {
      /* Mode 0: FastBle's own GATT callback, see onCharacteristicChanged.
      case 0:
         super.onDescriptorWrite(gatt, descriptor, status);
         BleBluetooth connection = (BleBluetooth) this.target;
         for (Object item : connection.bleNotifyCallbackHashMap.entrySet()) {
            Object value = ((Map.Entry) item).getValue();
            if (value instanceof DeviceCallbackHolder) {
               DeviceCallbackHolder holder = (DeviceCallbackHolder) value;
               if (descriptor.getCharacteristic().getUuid().toString().equalsIgnoreCase(holder.getKey())) {
                  Handler handler = holder.getHandler();
                  if (handler != null) {
                     Message message = handler.obtainMessage();
                     message.what = 18;
                     message.obj = holder;
                     Bundle bundle = new Bundle();
                     bundle.putInt("notify_status", status);
                     message.setData(bundle);
                     handler.sendMessage(message);
                  }
               }
            }
         }

         for (Object item : connection.bleIndicateCallbackHashMap.entrySet()) {
            ((Map.Entry) item).getValue();
         }

         return;
      */
      default:
         super.onDescriptorWrite(gatt, descriptor, status);
      }
   }

   /**
    * Status 0 is BluetoothGatt.GATT_SUCCESS and posts message 6 with a StatusFlag. Any other
    * status posts message 5 with no payload.
    */
   @Override
   public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      switch(this.mode) {
      /* Mode 0: FastBle's own GATT callback, see onCharacteristicChanged.
      case 0:
         super.onServicesDiscovered(gatt, status);
         BleLog.i(new StringBuilder("BluetoothGattCallback：onServicesDiscovered \nstatus: ").append(status).append("\ncurrentThread: ")
               .append(Thread.currentThread().getId()).toString());
         BleBluetooth connection = (BleBluetooth) this.target;
         connection.bluetoothGatt = gatt;
         Handler handler = connection.mainHandler;
         if (status == 0) {
            Message message = handler.obtainMessage();
            message.what = 6;
            message.obj = new BleConnectStateParameter(status);
            handler.sendMessage(message);
         } else {
            Message message = handler.obtainMessage();
            message.what = 5;
            handler.sendMessage(message);
         }

         return;
      */
      default:
         super.onServicesDiscovered(gatt, status);
      }
   }
}
