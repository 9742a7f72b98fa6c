package app.tag;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.n1_2;

import app.overlay.MapLayerListener;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.tag.CustomTagFragment;
import com.jalreza.trdog.views.MapScaleView;

import q0.s1_2;
import q0.s_2;
import q0.w1_2;
import q0.z_2;

/**
 * Callbacks and other class used in the CustomTagFragment class.
 */
public final class TagFragmentCallbacks implements s_2, n1_2 {
    /**
     * The fragment whose fields every callback here reads and writes.
     */
    public final CustomTagFragment fragment;

    public TagFragmentCallbacks(CustomTagFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles a fragment result. When the bundle lacks "TILE_TYPE", the current tile type is kept,
     * and only the camera restore below takes effect.
     */
    @Override
    public void e(Bundle result, String requestKey) {
        // Get data from result.
        CustomTagFragment f = fragment;
        f.tileType = result.getString("TILE_TYPE", f.tileType);
        // Check tile type and set corresponding action.
        switch (f.tileType) {
            case "MAP_NORMAL":
                ((AppCompatImageView) f.binding.imageFirst).setImageResource(R.drawable.map_layer_normal);
                // loadState and the map type are set to the same value, 1 here and 4 for both
                // satellite types.
                f.loadState = 1;
                f.mapTool.setMapType2(1);
                // The normal map clears the mask and re-applies each overlay in place, whereas the
                // satellite types call reloadTileOverlays instead.
                if (f.maskOverlay != null) f.maskOverlay.clear();
                for (MapLayerListener overlay : f.tileOverlays) overlay.apply();
                ((MapScaleView) f.binding.viewThird).setScaleColor(Color.BLACK);
                break;
            case "MAP_SATELLITE_1":
                ((AppCompatImageView) f.binding.imageFirst).setImageResource(R.drawable.map_layer_satellite);
                f.loadState = 4;
                f.mapTool.setMapType2(4);
                f.reloadTileOverlays();
                ((MapScaleView) f.binding.viewThird).setScaleColor(Color.WHITE);
                break;
            case "MAP_SATELLITE_2":
                ((AppCompatImageView) f.binding.imageFirst).setImageResource(R.drawable.map_layer_satellite);
                f.loadState = 4;
                f.mapTool.setMapType2(4);
                f.reloadTileOverlays();
                ((MapScaleView) f.binding.viewThird).setScaleColor(Color.WHITE);
                break;
            // An unknown tile type changes no layer, image or scale colour, but still falls
            // through to the camera restore.
            default:
                break;
        }
        // Change to the last location.
        z_2 pending = f.pendingCallback;
        // The camera moves only when a pending callback exists and holds a CameraPosition. Target
        // and zoom are carried over, but bearing and tilt are not.
        if (pending != null) {
            CameraPosition cameraPosition = (CameraPosition) pending.b;
            if (cameraPosition != null) {
                LatLng target = cameraPosition.target;
                Position position = new Position(target.latitude, target.longitude);
                f.mapTool.animateToPosition(position, cameraPosition.zoom);
            }
        }
    }

    /**
     * Insets listener: pads the view and records the bottom value of impl.f(8) in requestCode,
     * which KeyboardAnimationCallback reads when its animation ends.
     */
    @Override
    public w1_2 q(View v, w1_2 insets) {
        // Apply the system insets as padding.
        s1_2 impl = insets.a;
        i0.c_2 innerPadding = impl.f(647);
        v.setPadding(innerPadding.a, innerPadding.b, innerPadding.c, innerPadding.d);
        // Keyboard visibility and height.
        boolean isImeVisible = impl.o(8);
        fragment.requestCode = impl.f(8).d;
        // Clear edittext focus when ime invisible.
        if (!isImeVisible || fragment.requestCode == 0) {
            ((EditText) fragment.binding.viewFourth).clearFocus();
            ((EditText) fragment.binding.viewFifth).clearFocus();
        }
        com.bumptech.glide.e_2.K(new Object[]{ia.a_2.q(fragment.requestCode, "WindowInsets Listener ")});
        // The insets are returned unchanged, so they are not consumed here.
        return insets;
    }
}
