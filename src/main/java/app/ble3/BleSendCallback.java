/*
 * Logs the outcome of each BLE write, then sets DogBle.dataWriteComplete to true on both success
 * and failure, so the shared flag reports only that the write has finished, not how it went. Both
 * callbacks then walk DogBle.bleInfoCallbacks, which must already be set.
 */
package app.ble3;

import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.jalreza.trdog.expansion.ExpansionKt;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BleSendCallback extends BleWriteCallback {
    @Override
    public void onWriteSuccess(int current, int total, byte[] data) {
        // The hex form of the payload is logged only when data is non-null; a null payload logs
        // the text "null".
        ExpansionKt.myLog(new Object[]{"TRDogBLE 蓝牙发送数据成功:" + (data != null ? ExpansionKt.toHex(data) : null)});
        if (data != null) {
            ExpansionKt.toHex(data);
        }
        DogBle.dataWriteComplete = true;
        CopyOnWriteArrayList<DogEventListener> callbacks = DogBle.bleInfoCallbacks;
        // A list that was never assigned throws an uninitialized-property exception here, after
        // the completion flag has already been set.
        if (callbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
            throw null;
        }
        for (DogEventListener listener : callbacks) {
            listener.getClass();
        }
    }

    @Override
    public void onWriteFailure(BleException send) {
        ExpansionKt.myLog(new Object[]{"TRDogBLE 蓝牙发送数据失败", send.getDescription()});
        // The flag is set on failure too, so anything waiting on it is released either way.
        DogBle.dataWriteComplete = true;
        CopyOnWriteArrayList<DogEventListener> callbacks = DogBle.bleInfoCallbacks;
        if (callbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
            throw null;
        }
        for (DogEventListener listener : callbacks) {
            listener.getClass();
        }
    }
}
