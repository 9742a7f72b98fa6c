/*
 * Adapts a MyCancelableCallback to AMap's camera animation callback. It accepts null, in which
 * case finish and cancel events are dropped; centerOnLocation and animateCamera pass their
 * callbacks through it.
 */
package app.map2;

import com.amap.api.maps.AMap;
import com.jalreza.trdog.map.MyCancelableCallback;

public final class NullSafeCameraCallback implements AMap.CancelableCallback {
    public final MyCancelableCallback callback;

    public NullSafeCameraCallback(MyCancelableCallback cameraCallback){
        this.callback = cameraCallback;
    }
    @Override
    public void onFinish() {
        if (callback != null){
            callback.onFinish();
        }
    }

    @Override
    public void onCancel() {

        if (callback != null){
            callback.onCancel();
        }
    }
}
