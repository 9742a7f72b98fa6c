/*
 * Receives map callbacks for the handheld-finding fragment. A position update refreshes the
 * distance information and redraws the track line. A tap on a marker's info window opens a
 * SelectMapDialog with the marker's coordinates and title, but only when one of two navigation
 * apps is installed; otherwise it shows a hint toast. A finished camera move stores the camera
 * position on the fragment and refreshes the scale bar, while camera changes still in progress are
 * ignored.
 */
package app.barking;

import android.content.Context;
import android.content.pm.PackageManager;

import app.dialog.SelectMapDialog;

import com.jalreza.trdog.map.MapTool;
import com.jalreza.trdog.map.model.MyCameraPosition;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.dog.AMapFindHandheldFragment;
import com.jalreza.trdog.views.MapScaleView;

import androidx.core.os.BundleKt;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.map.model.MyMarker;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MapInteractionListener implements MapTool.OnPositionChangeListener, MapTool.OnInfoWindowClickListener, MapTool.OnCameraChangeListener {
    public final AMapFindHandheldFragment fragment;

    public MapInteractionListener(AMapFindHandheldFragment aMapFindHandheldFragment) {
        this.fragment = aMapFindHandheldFragment;
    }

    @Override
    public void onPosition(Position position) {
        AMapFindHandheldFragment aMapFindHandheldFragment = this.fragment;
        // The position argument is not passed on; both fragment calls take no arguments.
        aMapFindHandheldFragment.updateDistanceInfo();
        aMapFindHandheldFragment.drawTrackLine();
    }

    @Override
    public void onInfoWindowClick(MyMarker mapMarker) {
        Marker marker = mapMarker.getAMarker();
        // A marker without an underlying map marker is ignored.
        if (marker != null) {
            AMapFindHandheldFragment aMapFindHandheldFragment = this.fragment;
            Context requireContext = aMapFindHandheldFragment.requireContext();
            requireContext.getClass();
            // Navigation needs either the AMap or the Baidu Maps app installed
            boolean z = true;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // and the catch treats that as absent. The null test covers a null result.
                if (requireContext.getPackageManager().getPackageInfo("com.autonavi.minimap", 0) == null) {
                    z = false;
                }
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
                z = false;
            }
            // The second package is checked only when the first is missing. The hint toast appears
            // only when both are missing.
            if (!z) {
                Context requireContext2 = aMapFindHandheldFragment.requireContext();
                requireContext2.getClass();
                z = true;
                try {
                    if (requireContext2.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0) == null) {
                        z = false;
                    }
                } catch (PackageManager.NameNotFoundException e3) {
                    e3.printStackTrace();
                    z = false;
                }
                if (!z) {
                    String string = aMapFindHandheldFragment.getString(R.string.no_map_app_hint);
                    string.getClass();
                    ExpansionKt.showToast(aMapFindHandheldFragment, string);
                    return;
                }
            }
            SelectMapDialog dialog = new SelectMapDialog();
            // LATITUDE and LONGITUDE are passed as boxed doubles, and SHOW_TITLE as the marker's
            // title.
            dialog.setArguments(BundleKt.bundleOf(new Pair("LATITUDE", Double.valueOf(marker.getPosition().latitude)), new Pair("LONGITUDE", Double.valueOf(marker.getPosition().longitude)), new Pair("SHOW_TITLE", marker.getTitle())));
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            dialog.show(aMapFindHandheldFragment.getChildFragmentManager(), "SelectMapDialog");
        }
    }

    @Override
    public void onCameraChange(MyCameraPosition cameraState) {
    }

    @Override
    public void onCameraChangeFinish(MyCameraPosition cameraState) {
        // Stored for MapRefreshRunnable type 0, which animates the map back to this position.
        this.fragment.curCameraPosition = cameraState;
        MapScaleView mapScaleView = (MapScaleView) this.fragment.binding.mapScaleView;
        AMap aMap = this.fragment.map;
        // map must be set before a camera move finishes. Otherwise an
        // UninitializedPropertyAccessException naming aMap is thrown, after curCameraPosition has
        // already been updated.
        if (aMap != null) {
            mapScaleView.refreshScaleView(aMap);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("aMap");
            throw null;
        }
    }
}
