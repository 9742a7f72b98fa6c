/*
 * Actions run on the UI thread for the handheld-finding map fragment, chosen by type. 0 animates
 * the map back to the last recorded camera position, and 1 shows the remaining countdown in whole
 * seconds in the title. Any other value hides the title and re-enables the imageFourth control.
 * CountdownTask posts types 1 and 2 from its timer thread through runOnUiThread.
 */
package app.barking;

import androidx.appcompat.widget.AppCompatImageView;

import app.map2.MapController;

import com.jalreza.trdog.map.model.MyCameraPosition;

import com.amap.api.maps.model.CameraPosition;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.dog.AMapFindHandheldFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class MapRefreshRunnable implements Runnable {
    /**
     * 0 restores the camera, 1 updates the countdown text, and any other value ends the countdown
     * display.
     */
    public final int type;
    public final AMapFindHandheldFragment fragment;

    public MapRefreshRunnable(AMapFindHandheldFragment aMapFindHandheldFragment, int i) {
        this.type = i;
        this.fragment = aMapFindHandheldFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // curCameraPosition is stored by MapInteractionListener.onCameraChangeFinish. Before any
                // camera move has finished, this does nothing.
                MyCameraPosition cameraState = this.fragment.curCameraPosition;
                if (cameraState != null) {
                    CameraPosition cameraPosition = cameraState.getACameraPosition();
                    if (cameraPosition != null) {
                        MapController mapTool = this.fragment.mapTool;
                        if (mapTool != null) {
                            // Only the target latitude, longitude and zoom carry over from the
                            // stored camera; the remaining Position arguments are fixed values.
                            mapTool.animateToPosition(new Position(cameraPosition.target.latitude, cameraPosition.target.longitude, 0.0, 0L, 0.0f, 0L, 60, null), cameraPosition.zoom);
                            return;
                        } else {
                            // mapTool must be initialized before this runs, or an
                            // UninitializedPropertyAccessException naming mapTool is thrown.
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                Locale locale = Locale.getDefault();
                // Integer division truncates, so 2500 ms would show "2 s"; CountdownTask's 1000 ms
                // steps keep the value exact. The digits follow the default locale.
                this.fragment.binding.titleText.setText(String.format(locale, "%d s", this.fragment.countdownRemaining / 1000));
                return;
            default:
                // 8 is View.GONE, so the hidden title also takes no layout space.
                this.fragment.binding.titleText.setVisibility(8);
                ((AppCompatImageView) this.fragment.binding.imageFourth).setEnabled(true);
                ((AppCompatImageView) this.fragment.binding.imageFourth).setClickable(true);
                return;
        }
    }
}
