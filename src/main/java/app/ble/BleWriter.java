/*
 * Sends a queue of byte arrays one at a time to one GATT characteristic. writeNext takes the head
 * of pendingData and writes it with a BleWriteCallback, then message 51 is posted to handler: by
 * writeNext itself when retryEnabled is false, or by the callback after the write result when it
 * is true.
 */
package app.ble;

import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.bluetooth.BleConnector;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.LinkedList;

import app.ble3.BleSendCallback;

public final class BleWriter {
   public BleSendCallback dataListener;
   public long retryDelay;
   public boolean retryEnabled;
   public BleBluetooth gatt;
   public DispatchHandler handler;
   public LinkedList pendingData;
   public String serviceUuid;
   public String characteristicUuid;
   public HandlerThread thread;

   public final void writeNext() {
      Handler handler = this.handler;
      // nothing left to send: stop the writer thread
      if (this.pendingData.peek() == null) {
         this.thread.quit();
         handler.removeCallbacksAndMessages(null);
         return;
      }

      byte[] data = (byte[]) this.pendingData.poll();
      BleConnector operator = this.gatt.newBleConnector();
      operator.withUUIDString(this.serviceUuid, this.characteristicUuid);
      operator.writeCharacteristic(data, new BleWriteCallback(this), this.characteristicUuid);
      // Without retryEnabled the next message follows a fixed delay and does not wait for this
      // write's result.
      if (!this.retryEnabled) {
         handler.sendMessageDelayed(handler.obtainMessage(51), this.retryDelay);
      }
   }
}
