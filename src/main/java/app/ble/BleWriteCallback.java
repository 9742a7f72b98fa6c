/*
 * Hands the result of each characteristic write started by BleWriter back to that writer. A
 * failure with a data listener set logs the error and sets DogBle.dataWriteComplete, and a success
 * is passed on to the listener. When the writer's retryEnabled is set, either outcome posts
 * message 51 to the writer's handler after retryDelay milliseconds.
 */
package app.ble;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

import app.ble3.BleSendCallback;
import app.ble3.DogBle;

import com.clj.fastble.exception.BleException;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class BleWriteCallback extends com.clj.fastble.callback.BleWriteCallback {
   public final BleWriter writer;

   public BleWriteCallback(BleWriter writer) {
      this.writer = writer;
   }

   @Override
   public final void onWriteFailure(BleException error) {
      BleWriter writer = this.writer;
      Handler handler = writer.handler;
      if (writer.dataListener != null) {
         ExpansionKt.myLog(new Object[]{"TRDogBLE 蓝牙发送数据失败",
               "exception occur while writing: ".concat(error.getDescription())});
         DogBle.dataWriteComplete = true;
         CopyOnWriteArrayList callbacks = DogBle.bleInfoCallbacks;
         // Reading the list works as a check that it was assigned: if bleInfoCallbacks was never
         // set, this throws before any message 51 is posted.
         if (callbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
            throw null;
         }
      }

      if (writer.retryEnabled) {
         handler.sendMessageDelayed(handler.obtainMessage(51), writer.retryDelay);
      }

   }

   @Override
   public final void onWriteSuccess(int current, int total, byte[] data) {
      BleWriter writer = this.writer;
      Handler handler = writer.handler;
      writer.pendingData.size();
      BleSendCallback listener = writer.dataListener;
      if (listener != null) {
         listener.onWriteSuccess(current, total, data);
      }

      if (writer.retryEnabled) {
         handler.sendMessageDelayed(handler.obtainMessage(51), writer.retryDelay);
      }

   }
}
