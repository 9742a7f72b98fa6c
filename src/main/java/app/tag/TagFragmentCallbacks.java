/*
 * Fragment-result and window-insets listener for CustomTagFragment. A result carrying TILE_TYPE
 * switches the map between the normal and satellite layers: it updates the layer icon, loadState,
 * map type, tile overlays and scale-bar colour. It then re-animates the camera to the saved
 * curCameraPosition. The insets listener pads its view with the mask-647 insets and records the
 * keyboard's bottom inset in fragment.requestCode, which KeyboardAnimationCallback.onEnd reads.
 */
package app.tag;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentResultListener;

import com.jalreza.trdog.map.model.MyTileOverlay;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.tag.CustomTagFragment;
import com.jalreza.trdog.views.MapScaleView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.jalreza.trdog.map.model.MyCameraPosition;
import com.jalreza.trdog.expansion.ExpansionKt;

/**
 * Callbacks and other class used in the CustomTagFragment class.
 */
public final class TagFragmentCallbacks implements OnApplyWindowInsetsListener, FragmentResultListener {
    public final CustomTagFragment fragment;

    public TagFragmentCallbacks(CustomTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // Get data from result.
        CustomTagFragment f = fragment;
        // Without TILE_TYPE in the bundle, the current tileType is kept, so only the camera step
        // has an effect. The value must be non-null, since switching on a null String throws
        // NullPointerException.
        f.tileType = result.getString("TILE_TYPE", f.tileType);
        // Check tile type and set corresponding action.
        switch (f.tileType) {
            case "MAP_NORMAL":
                ((AppCompatImageView) f.binding.imageFirst).setImageResource(R.drawable.map_layer_normal);
                f.loadState = 1;
                f.mapTool.setMapType2(1);
                // Normal mode removes the mask overlay when present and every tile overlay.
                // Unknown tile types fall to the default case and change nothing.
                if (f.maskOverlay != null) f.maskOverlay.remove();
                for (Object overlay : f.tileOverlays) ((MyTileOverlay) overlay).remove();
                ((MapScaleView) f.binding.viewThird).changeColor(Color.BLACK);
                break;
            case "MAP_SATELLITE_1":
                ((AppCompatImageView) f.binding.imageFirst).setImageResource(R.drawable.map_layer_satellite);
                f.loadState = 4;
                f.mapTool.setMapType2(4);
                // Both satellite keys take identical steps. They differ from the normal case in
                // loadState 4, reloaded overlays and a white scale bar.
                f.reloadTileOverlays();
                ((MapScaleView) f.binding.viewThird).changeColor(Color.WHITE);
                break;
            case "MAP_SATELLITE_2":
                ((AppCompatImageView) f.binding.imageFirst).setImageResource(R.drawable.map_layer_satellite);
                f.loadState = 4;
                f.mapTool.setMapType2(4);
                f.reloadTileOverlays();
                ((MapScaleView) f.binding.viewThird).changeColor(Color.WHITE);
                break;
            default:
                break;
        }
        // Change to the last location.
        MyCameraPosition pending = f.curCameraPosition;
        // The camera is restored only when both the saved position and its wrapped CameraPosition
        // exist; it keeps the saved zoom.
        if (pending != null) {
            CameraPosition cameraPosition = pending.getACameraPosition();
            if (cameraPosition != null) {
                LatLng target = cameraPosition.target;
                Position position = new Position(target.latitude, target.longitude, 0.0, 0L, -1.0f, 0L);
                f.mapTool.animateToPosition(position, cameraPosition.zoom);
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Apply the system insets as padding.
        WindowInsetsCompat impl = insets;
        Insets innerPadding = impl.getInsets(647);
        v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom);
        // Keyboard visibility and height.
        boolean isImeVisible = impl.isVisible(8);
        // The bottom inset is the keyboard height in pixels, and 0 when it is closed. This is the
        // value shared through requestCode.
        fragment.requestCode = impl.getInsets(8).bottom;
        // Clear edittext focus when ime invisible.
        if (!isImeVisible || fragment.requestCode == 0) {
            ((EditText) fragment.binding.viewFourth).clearFocus();
            ((EditText) fragment.binding.viewFifth).clearFocus();
        }
        ExpansionKt.myLog(new Object[]{"WindowInsets Listener " + fragment.requestCode});
        return insets;
    }
}
