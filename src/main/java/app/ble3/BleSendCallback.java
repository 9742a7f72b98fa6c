package app.ble3;

import app.blecallback.WriteCallback;
import app.bleexception.BleError;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both outcomes set DogBle.writeDone, so a failed send clears the write flag exactly as a
 * successful one does.
 */
public final class BleSendCallback extends WriteCallback {
    @Override
    public void justWrite(byte[] data) {
        com.bumptech.glide.e_2.K(new Object[]{"TRDogBLE 蓝牙发送数据成功:" + (data != null ? com.bumptech.glide.e_2.j0(data) : null)});
        if (data != null) {
            com.bumptech.glide.e_2.j0(data);
        }
        DogBle.writeDone = true;
        CopyOnWriteArrayList<DogEventListener> callbacks = DogBle.bleInfoCallbacks;
        // bleInfoCallbacks must be initialised before any write result arrives; otherwise this
        // throws an uninitialised-property exception.
        if (callbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
            throw null;
        }
        for (DogEventListener listener : callbacks) {
            listener.getClass();
        }
    }

    @Override
    public void onSendFailed(BleError send) {
        com.bumptech.glide.e_2.K(new Object[]{"TRDogBLE 蓝牙发送数据失败", send.description});
        DogBle.writeDone = true;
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
