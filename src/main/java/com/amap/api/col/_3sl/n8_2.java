/*
 * Runs the Bluetooth session with the handheld as a state machine keyed on msg.what, on the looper
 * given at construction. Most codes resend a fixed command every 2.5 s until a stop flag is set or
 * a counter runs out, then disconnect. Others check the link after the password step, drive
 * reconnection scans and imports, or run a periodic 5 s offline check on the dogs. All state is in
 * static DogBle fields. The handler reads those fields and resets its own counters and stop flags.
 * It queues bytes on DogBle.sendQueue and ends a failed step with DogBle.disconnect.
 */
package com.amap.api.col._3sl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.clj.fastble.BleManager;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.utils.DataStoreUtils;
import com.jalreza.trdog.App;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.TrackPack;

import app.ble3.DogBle;
import app.ble3.DogEventListener;
import app.ble3.PasswordRunnable;
import app.ble4.BleProtocolParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

public final class n8_2 extends Handler {
    /**
     * Set once in the constructor. 0, the no-argument default, makes handleMessage act on no
     * message code; any other value enables the codes below.
     */
    public final int mode;

    public n8_2() {
        super();
        mode = 0;
    }

    public n8_2(Looper looper, int mode) {
        super(looper);
        this.mode = mode;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.mode) {
            case 0:
                try {
                    int what = msg.what;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            default:
              super.handleMessage(msg);
              switch (msg.what) {
                  // Resend loop for stopBytes while blePresent is false and the link is up.
                  // scanState is incremented before the check. Starting from the 0 that case 123
                  // sets, bytes go out at counts 1 to 3, each with a 2.5 s repost. At count 4
                  // listeners get onInit and the link is dropped: four sends over about 7.5 s.
                  case 124:
                      // Leaving the loop, either because blePresent is now true or because the
                      // link dropped, resets the counter and skips the repost, which is what ends
                      // the loop.
                      if (DogBle.blePresent || !DogBle.isConnected()) {
                          DogBle.scanState = 0;
                      } else {
                          DogBle.scanState++;
                          byte[] stopBytes = ExpansionKt.decodeHex("7179730300717965");
                          DogBle.sendQueue.add(stopBytes);
                          // Removes a pending case 132 disconnect while this loop is still
                          // resending, so that watchdog cannot drop the link mid-loop.
                          removeMessages(132);
                          ExpansionKt.myLog("TRDogBLE 没有接收到狗列表，发送次数:" + DogBle.scanState);
                          if (DogBle.scanState < 4) {
                              sendEmptyMessageDelayed(124, 2500L);
                          } else {
                              ExpansionKt.myLog("TRDogBLE 没有接收到狗列表 断开蓝牙");
                              for (DogEventListener i : DogBle.bleInfoCallbacks) {
                                  i.onInit();
                              }
                              DogBle.deviceReady = false;
                              DogBle.disconnect();
                          }
                      }
                      break;
                  case 123:
                      ExpansionKt.myLog("TRDogBLE 发送密码后检查蓝牙连接状态");
                      // Acts only if the link is up when this message runs; if it is not, nothing
                      // here retries the step.
                      if (DogBle.isConnected()) {
                          DogBle.sendQueue.clear();
                          DogBle.reconnectEnabled = true;
                          DogBle.cmdPending = false;
                          // Stores the MAC under the key case 125 reads, which gives later
                          // reconnection scans a target.
                          DataStoreUtils.putSyncData("LAST_CONNECTED_BLE_MAC", DogBle.connectingDevice.getMac());
                          int size = DogBle.dogs.size();
                          // With known dogs and blePresent already set, the import resumes.
                          // Otherwise blePresent is cleared and the case 124 loop starts from
                          // count 0.
                          if (!DogBle.dogs.isEmpty() && DogBle.blePresent) {
                              DogBle.resumeImport();
                          } else {
                              DogBle.scanState = 0;
                              // A 0 ms delay still queues the message behind the current one, so
                              // blePresent is already false when case 124 first runs.
                              sendEmptyMessageDelayed(124, 0L);
                              DogBle.blePresent = false;
                          }
                          removeMessages(123);
                          // Dropping a pending case 130 stops a delayed disconnect notice from
                          // resetting dog state after this session is set up.
                          removeMessages(130);
                          DogBle.deviceReady = true;
                          BleProtocolParser.gpsReceiving = false;
                          for (DogEventListener i : DogBle.bleInfoCallbacks) {
                              i.onSessionEnd(DogBle.connectingDevice);
                          }
                          BleManager bleManager = DogBle.bleManager;
                          DogBle.currentDog = ObjectBox.INSTANCE.getShowHandheld();
                      }
                      break;
                  case 125:
                      // This is the MSG_RECONNECTION handler (value 125)
                      String mac = (String) DataStoreUtils.getSyncData("LAST_CONNECTED_BLE_MAC", "");
                      // With no MAC stored (the default is empty), this message neither counts nor
                      // scans.
                      if (!"".equals(mac)) {
                          int waitCount = DogBle.waitCount + 1;
                          DogBle.waitCount = waitCount;
                          // waitCount grows by one per message. At exactly 3000, still-queued 125
                          // messages are removed, but this one still scans below. Counts past 3000
                          // never match again.
                          if (waitCount == 3000) {
                              removeMessages(125);
                          }
                          // A 125 that arrives while connected, or while Bluetooth is off, only
                          // advances the counter.
                          if (DogBle.isBluetoothEnabled() && !DogBle.isConnected()) {
                              ExpansionKt.myLog("TRDogBLE MSG_RECONNECTION 重新扫描");
                              DogBle.startScan();
                          }
                      }
                      break;
                  case 126:
                      // alarming, or a scanRound of 4 or more, ends the password wait. Counters
                      // and readiness are cleared, and the link is dropped unless a connection
                      // attempt is still running.
                      if (DogBle.alarming || DogBle.scanRound >= 4) {
                          ExpansionKt.myLog("TRDogBLE 设备没有接收到密码校验 断开蓝牙");
                          DogBle.scanRound = 0;
                          DogBle.deviceReady = false;
                          removeMessages(126);
                          if (!DogBle.connecting) {
                              DogBle.disconnect();
                          }
                      } else if (DogBle.connectingDevice != null) {
                          String address = DogBle.connectingDevice.getMac();
                          // The password is looked up under the device's MAC. With none stored
                          // (empty default), nothing is posted and this case schedules no retry.
                          String lastPassword = (String) DataStoreUtils.getSyncData(address, "");
                          if (lastPassword.length() > 0) {
                              DogBle.handler.postDelayed(new PasswordRunnable(lastPassword), 100L);
                          }
                      }
                      break;
                  case 127:
                      // This case neither reposts itself nor advances sequence, so the limit
                      // depends on other callers.
                      // The handheld answered (FormatDataListener.onDogNameChange): the resending
                      // ends without the failure toast, and the next rename counts afresh.
                      if (DogBle.reserved) {
                          DogBle.reserved = false;
                          DogBle.sequence = 0;
                          removeMessages(127);
                          break;
                      }
                      // Once sequence reaches 3, listeners get onEnabled and the counter resets.
                      // Below 3, the stored target IMEI and data are sent again.
                      if (DogBle.reserved || DogBle.sequence >= 3) {
                          for (DogEventListener i : DogBle.bleInfoCallbacks) {
                              i.onEnabled();
                          }
                          removeMessages(127);
                          DogBle.sequence = 0;
                      } else {
                          DogBle.sendCommand(DogBle.targetImei, DogBle.targetData);
                      }
                      break;
                  case 128:
                      ExpansionKt.myLog("isImporting;" + DogBle.importBusy + "||sendImportCount:" + DogBle.retryCount);
                      // importBusy set, or three or more retries, ends the attempt with a
                      // disconnect. Otherwise the import restarts from the saved index and time
                      // range; retryCount is left unchanged here.
                      if (DogBle.importBusy || DogBle.retryCount >= 3) {
                          removeMessages(128);
                          DogBle.disconnect();
                      } else {
                          DogBle.startImport(DogBle.importIndex, DogBle.importStartTime, DogBle.importEndTime);
                      }
                      break;
                  case 129:
                      // Resend loop for the request the log calls a handheld GPS request; it runs
                      // while cmdPending is false and the link is up. cmdState is incremented
                      // before the check, so from 0 there are four sends: reposts after sends 1 to
                      // 3, and a disconnect at send 4.
                      if (!DogBle.cmdPending && DogBle.isConnected()) {
                          DogBle.cmdState++;
                          byte[] cmdBytes = ExpansionKt.decodeHex("7179730D00717965");
                          DogBle.sendQueue.add(cmdBytes);
                          ExpansionKt.myLog("TRDogBLE 发送请求手持机GPS");
                          if (DogBle.cmdState < 4) {
                              sendEmptyMessageDelayed(129, 2500L);
                          } else {
                              ExpansionKt.myLog("TRDogBLE 请求gps失败 断开蓝牙");
                              DogBle.deviceReady = false;
                              DogBle.disconnect();
                          }
                      } else {
                          // cmdPending set, or the link down, ends the loop and zeroes the counter
                          // for the next request.
                          DogBle.cmdState = 0;
                          removeMessages(129);
                      }
                      break;
                  case 130:
                      // Delayed disconnect handling. If case 123 sets up a session before the
                      // delay runs out, it removes this message.
                      ExpansionKt.myLog("TRDogBLE 延迟通知蓝牙断开");
                      DogBle.deviceReady = false;
                      DogBle.connectedDevice = null;
                      removeMessages(130);
                      ArrayList byteBuffer = BleProtocolParser.byteBuffer;
                      // Fresh maps replace the parser's stay data rather than emptying the old
                      // ones, so any holder of the old maps keeps their contents.
                      BleProtocolParser.stayTracks = new HashMap<>();
                      BleProtocolParser.stayStartTimes = new HashMap<>();
                      BleProtocolParser.stayTimes = new HashMap<>();
                      BleProtocolParser.gpsReceiving = false;
                      // Each known dog is set to offline 0 with no handheld link before listeners
                      // get onReset, so listeners see the reset state.
                      for (Dog dog : DogBle.dogs) {
                          dog.setOffline(0);
                          dog.setConnectedHandheld(false);
                      }
                      for (DogEventListener i : DogBle.bleInfoCallbacks) {
                          i.onReset();
                      }
                      break;
                  case 131:
                      // Clears suspended and schedules a single case 125 reconnection step 100 ms
                      // later.
                      DogBle.suspended = false;
                      sendEmptyMessageDelayed(125, 100L);
                      break;
                  case 132:
                      // Watchdog: if it fires while still connected, the link is dropped with
                      // reconnectEnabled set. Case 124 removes it while that loop resends.
                      if (DogBle.isConnected()) {
                          ExpansionKt.myLog("TRDogBLE 30秒未收到GPS 断开蓝牙");
                          removeMessages(132);
                          DogBle.reconnectEnabled = true;
                          DogBle.deviceReady = false;
                          DogBle.disconnect();
                      }
                      break;
                  case 133:
                      DogBle.resumeImport();
                      break;
                  case 134:
                      // Resend loop like case 124, but the payload is built here and written
                      // directly with DogBle.writeBytes instead of going through sendQueue.
                      // statusPollCount is compared before it is incremented, so from 0 the
                      // payload goes out at counts 0 to 3. The fourth write is followed by
                      // onErrorCode(-2) and a disconnect.
                      if (DogBle.cancelled || !DogBle.isConnected()) {
                          removeMessages(134);
                          DogBle.statusPollCount = 0;
                          DogBle.cancelled = false;
                      } else {
                          byte[] keyBytes = ExpansionKt.decodeHex("8CE68A75");
                          byte[] maskBytes = ExpansionKt.decodeHex("73FF0DF4");
                          if (keyBytes.length != maskBytes.length) {
                              throw new IllegalArgumentException("Byte arrays must be of the same length");
                          } else {
                              // XOR both byte arrays to build the hex payload
                              int length = keyBytes.length;
                              byte[] xorBytes = new byte[length];
                              for (int i = 0; i < length; i++) {
                                  xorBytes[i] = (byte) (keyBytes[i] ^ maskBytes[i]);
                              }
                              String hexPayload = ExpansionKt.toHex(xorBytes);
                              BleManager bleManager = DogBle.bleManager;
                              // The payload is put together as hex text (fixed lead, the XOR
                              // result, fixed tail) and decoded into bytes once.
                              byte[] finalPayload = ExpansionKt.decodeHex("717973FF108CE68A75" + hexPayload + "0000000700000000717965");
                              DogBle.writeBytes(finalPayload);
                              if (DogBle.statusPollCount < 3) {
                                  sendEmptyMessageDelayed(134, 2500L);
                              } else {
                                  for (DogEventListener listener : DogBle.bleInfoCallbacks) {
                                      listener.onErrorCode(-2);
                                  }
                                  DogBle.deviceReady = false;
                                  DogBle.disconnect();
                              }
                              DogBle.statusPollCount++;
                          }
                      }
                      break;
                  case 135:
                      // Same four-send pattern as case 134, counted by lastRssi and stopped by
                      // pairingEnabled. Both are reset on stop, and giving up sends onCancelled
                      // before disconnecting.
                      if (DogBle.pairingEnabled || !DogBle.isConnected()) {
                          removeMessages(135);
                          DogBle.lastRssi = 0;
                          DogBle.pairingEnabled = false;
                      } else {
                          byte[] stopBytes = ExpansionKt.decodeHex("7179733400717965");
                          DogBle.sendQueue.add(stopBytes);
                          if (DogBle.lastRssi < 3) {
                              sendEmptyMessageDelayed(135, 2500L);
                          } else {
                              for (DogEventListener i : DogBle.bleInfoCallbacks) {
                                  i.onCancelled();
                              }
                              DogBle.deviceReady = false;
                              DogBle.disconnect();
                          }
                          DogBle.lastRssi++;
                      }
                      break;
                  case 136:
                      // With commandPayload null, nothing is sent or reposted, so the loop ends
                      // silently. Otherwise the stored hex is decoded again on every resend,
                      // counted by commandParam and stopped by waitingAck.
                      if (DogBle.commandPayload != null) {
                          if (DogBle.waitingAck || !DogBle.isConnected()) {
                              removeMessages(136);
                              DogBle.commandParam = 0;
                              DogBle.waitingAck = false;
                          } else {
                              byte[] cmdData = ExpansionKt.decodeHex(DogBle.commandPayload);
                              DogBle.sendQueue.add(cmdData);
                              if (DogBle.commandParam < 3) {
                                  sendEmptyMessageDelayed(136, 2500L);
                              } else {
                                  for (DogEventListener listener : DogBle.bleInfoCallbacks) {
                                      listener.getClass();
                                  }
                                  DogBle.deviceReady = false;
                                  DogBle.disconnect();
                              }
                              DogBle.commandParam++;
                          }
                      }
                      break;
                  case 137:
                      // Restarts the import from the saved index and time range unless
                      // importStopped is set; unlike case 128, no retry count is checked.
                      if (!DogBle.importStopped) {
                          DogBle.startImport(DogBle.importIndex, DogBle.importStartTime, DogBle.importEndTime);
                      }
                      break;
                  case 138:
                      // Four-send loop counted by scanIndex and stopped by
                      // connectionSequenceLocked. Giving up disconnects without notifying
                      // listeners.
                      if (DogBle.connectionSequenceLocked || !DogBle.isConnected()) {
                          removeMessages(138);
                          DogBle.scanIndex = 0;
                          DogBle.connectionSequenceLocked = false;
                      } else {
                          byte[] reconnectBytes = ExpansionKt.decodeHex("7179731F00717965");
                          DogBle.sendQueue.add(reconnectBytes);
                          if (DogBle.scanIndex < 3) {
                              sendEmptyMessageDelayed(138, 2500L);
                          } else {
                              DogBle.deviceReady = false;
                              DogBle.disconnect();
                          }
                          DogBle.scanIndex++;
                      }
                      break;
                  case 139:
                      // Four-send loop counted by scanStatus and stopped by paused. A null lastKey
                      // skips the send but still advances the counter, so the loop still ends in a
                      // disconnect after four rounds.
                      if (DogBle.paused || !DogBle.isConnected()) {
                          removeMessages(139);
                          DogBle.scanStatus = 0;
                          DogBle.paused = false;
                      } else {
                          if (DogBle.lastKey != null) {
                              byte[] importBytes = ExpansionKt.decodeHex(DogBle.lastKey);
                              DogBle.sendQueue.add(importBytes);
                          }
                          if (DogBle.scanStatus < 3) {
                              sendEmptyMessageDelayed(139, 2500L);
                          } else {
                              DogBle.deviceReady = false;
                              DogBle.disconnect();
                          }
                          DogBle.scanStatus++;
                      }
                      break;
                  case 140:
                      // Periodic offline check. It reposts itself every 5 s regardless of whether
                      // a device is connected or any dog exists.
                      long currentTimeMillis = System.currentTimeMillis();
                      App app = App.instance;
                      // App.timeOffset shifts the local clock before it is compared with dog
                      // times.
                      long now = currentTimeMillis + app.timeOffset;
                      int i = 0;
                      for (Dog dog : DogBle.dogs) {
                          // i is the dog's position in DogBle.dogs and is what listeners receive.
                          // index holds the next position and replaces i at the end of each pass.
                          int index = i + 1;
                          // i goes negative only if the position counter overflows int.
                          if (i < 0) {
                              CollectionsKt.throwIndexOverflow();
                              throw null;
                          }
                          // Offline timeout depends on collar type, GPS data type and positioning interval
                          long dogTimeout;
                          // Example: a dog whose type is not 1, with gpsDataType 0 and an interval
                          // of 60000, gets 130000 ms. With an interval of 45000 it falls to the
                          // 70000 default. Type 1 or gpsDataType 1 gives 310000.
                          switch (dog.getType()) {
                              case 1:
                                  dogTimeout = 310000;
                                  break;
                              default:
                                  switch (dog.getGpsDataType()) {
                                      case 1:
                                          dogTimeout = 310000;
                                          break;
                                      case 0:
                                      case 2:
                                          switch (dog.getPositioningInterval()) {
                                              case 30000:
                                                  dogTimeout = 100000;
                                                  break;
                                              case 60000:
                                                  dogTimeout = 130000;
                                                  break;
                                              case 300000:
                                                  dogTimeout = 310000;
                                                  break;
                                              default:
                                                  dogTimeout = 70000;
                                                  break;
                                          }
                                          break;
                                      default:
                                          dogTimeout = 70000;
                                          break;
                                  }
                                  break;
                          }
                          // A dog with a handheld link and offline 0 is timed from its last
                          // handheld contact; every other dog is timed from its own last fix. Both
                          // stored times are seconds and are scaled by 1000 before being compared
                          // with now.
                          if (dog.isConnectedHandheld() && dog.getOffline() == 0) {
                              if (now - dog.getLastConnectedHandheldTime() * 1000 > dogTimeout) {
                                  // With the handheld flag cleared, the dog takes the other branch
                                  // on the next tick.
                                  dog.setConnectedHandheld(false);
                                  for (DogEventListener listener : DogBle.bleInfoCallbacks) {
                                      listener.onDogStateChanged(dog, i);
                                  }
                              }
                          } else {
                              // Example: dog.getTime() of 1000 s is 1000000 ms. With now at
                              // 1131000 ms the gap is 131000, above a 130000 timeout, so this
                              // block runs; a gap equal to the timeout does not.
                              if (now - dog.getTime() * 1000L > dogTimeout) {
                                  String dogName = dog.getName();
                                  String offlineTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(now));
                                  String dogOfflineTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(dog.getTime() * 1000L));
                                  // This log line repeats every tick while the dog stays past its
                                  // timeout, even if no state changes below.
                                  ExpansionKt.myLog("一分钟检测离线:" + dogName + "|当前时间:" + offlineTime + "|项圈最后定位时间:" + dogOfflineTime);
                                  dog.getName();
                                  // Only a dog with offline 1 changes state. Setting offline to 0
                                  // means the track marking and listener call happen once, until
                                  // offline becomes 1 again.
                                  if (dog.getOffline() == 1) {
                                      dog.setOffline(0);
                                      dog.setStatus(0);
                                      dog.setSensor(0);
                                      dog.setConnectedHandheld(false);
                                      HashMap pendingTracks = DogBle.pendingTracks;
                                      // The last entry in the dog's pending list, keyed by IMEI,
                                      // is flagged in memory only. The last track of its newest
                                      // TrackPack, below, is flagged and also written through
                                      // ObjectBox.
                                      CopyOnWriteArrayList pendingList = (CopyOnWriteArrayList) pendingTracks.get(dog.getImei());
                                      if (pendingList != null && !pendingList.isEmpty()) {
                                          CopyOnWriteArrayList pendingList2 = (CopyOnWriteArrayList) pendingTracks.get(dog.getImei());
                                          if (pendingList2 != null) {
                                              DogTrack pendingTrack = (DogTrack) CollectionsKt.lastOrNull(pendingList2);
                                              if (pendingTrack != null) {
                                                  pendingTrack.setLostSignal(true);
                                              }
                                          }
                                      }
                                      List packList = (List) DogBle.trackPacks.get(dog.getImei());
                                      if (packList != null) {
                                          if (!packList.isEmpty()) {
                                              // These checks make sure the pack list and the last
                                              // pack's track list are both non-empty before the
                                              // last track is fetched.
                                              if (!((TrackPack) CollectionsKt.lastOrNull(packList)).getTracks().isEmpty()) {
                                                  TrackPack lastTrackPack = (TrackPack) packList.get(packList.size() - 1);
                                                  if (!lastTrackPack.getTracks().isEmpty()) {
                                                      int lastTrackIndex = lastTrackPack.getTracks().size() - 1;
                                                      DogTrack lastTrack = (DogTrack) lastTrackPack.getTracks().get(lastTrackIndex);
                                                      lastTrack.setLostSignal(true);
                                                      ObjectBox.INSTANCE.putEntity(DogTrack.class, lastTrack);
                                                  }
                                              }
                                          }
                                      }
                                      // Listeners get the dog and its list position after its
                                      // state and track flags are updated.
                                      for (DogEventListener listener : DogBle.bleInfoCallbacks) {
                                          listener.onDogStateChanged(dog, i);
                                      }
                                  }
                              }
                          }
                          i = index;
                      }
                      sendEmptyMessageDelayed(140, 5000L);
                      break;
                  default:
                      break;
              }
              return;
        }
    }
}
