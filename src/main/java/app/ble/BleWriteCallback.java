package app.ble;

import ab.j_2;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

import app.ble3.BleSendCallback;
import app.ble3.DogBle;

import writing.WriteCallback;

import errors.BleException;

/**
 * Outcome callback for one BleWriter.writeNext write. With retryEnabled, both paths schedule
 * message 51 after retryDelay. Without it, writeNext schedules message 51 itself.
 */
public final class BleWriteCallback extends WriteCallback {
   public final BleWriter writer;

   public BleWriteCallback(BleWriter writer) {
      this.writer = writer;
   }

   @Override
   public final void onWriteError(BleException error) {
      BleWriter writer = this.writer;
      Handler handler = writer.handler;
      if (writer.dataListener != null) {
         com.bumptech.glide.e_2.K(new Object[]{"TRDogBLE 蓝牙发送数据失败",
               "exception occur while writing: ".concat(error.description)});
         // writeDone is set only when a dataListener is attached.
         DogBle.writeDone = true;
         CopyOnWriteArrayList callbacks = DogBle.bleInfoCallbacks;
         if (callbacks == null) {
            j_2.d("bleInfoCallbacks");
            throw null;
         }
      }

      if (writer.retryEnabled) {
         handler.sendMessageDelayed(handler.obtainMessage(51), writer.retryDelay);
      }

   }

   /**
    * Forwards the received bytes to the dataListener, if one is attached.
    */
   @Override
   public final void onDataReceived(byte[] data) {
      BleWriter writer = this.writer;
      Handler handler = writer.handler;
      writer.pendingData.size();
      BleSendCallback listener = writer.dataListener;
      if (listener != null) {
         listener.onSendSuccess(data);
      }

      if (writer.retryEnabled) {
         handler.sendMessageDelayed(handler.obtainMessage(51), writer.retryDelay);
      }

   }
}
