package app.map.listener;

import app.map2.MapController;
import com.jalreza.trdog.map.MyCancelableCallback;
import com.jalreza.trdog.ui.map.AMapFragment;

/**
 * Ends the move to the phone's position when the location button switches to move-center mode:
 * coming from follow mode, which turned the map to the heading, the map is turned north-up again.
 */
public final class CenterOnLocationCallback implements MyCancelableCallback {
    public final AMapFragment fragment;
    public final boolean wasFollowMode;

    public CenterOnLocationCallback(AMapFragment fragment, boolean wasFollowMode) {
        this.fragment = fragment;
        this.wasFollowMode = wasFollowMode;
    }

    @Override
    public void onFinish() {
        MapController mapTool = fragment.mapTool;
        if (wasFollowMode && mapTool != null) {
            mapTool.resetBearing();
        }
    }

    @Override
    public void onCancel() {
    }
}
