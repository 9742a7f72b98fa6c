/*
 * Forwards AMap camera animation completion and cancellation straight to a MyCancelableCallback.
 * Unlike NullSafeCameraCallback it does no null check, so callback must be non-null.
 */
package app.map2;

import com.amap.api.maps.AMap;
import com.jalreza.trdog.map.MyCancelableCallback;

public final class CameraCallbackRelay implements AMap.CancelableCallback {
    public final MyCancelableCallback callback;

    public CameraCallbackRelay(MyCancelableCallback cameraCallback){
        this.callback = cameraCallback;
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }
}
