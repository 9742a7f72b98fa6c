package app.barking;

import android.content.Context;
import android.content.pm.PackageManager;

import app.dialog.SelectMapDialog;

import camera.CameraState;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.dog.AMapFindHandheldFragment;
import com.jalreza.trdog.views.MapScaleView;

import core.Pair;
import jvm.Intrinsics;
import listener.MapCameraListener;
import listener.MapLocationListener;
import listener.MarkerEventListener;
import markers.MapMarker;

/**
 * Routes map callbacks to the fragment. Location updates refresh distance and track, marker taps
 * open the map chooser, and settled camera moves are stored and rescale the map.
 */
public final class MapInteractionListener implements MapLocationListener, MarkerEventListener, MapCameraListener {
    public final AMapFindHandheldFragment fragment;

    public MapInteractionListener(AMapFindHandheldFragment aMapFindHandheldFragment) {
        this.fragment = aMapFindHandheldFragment;
    }

    @Override
    public void onLocationChanged(Position position) {
        AMapFindHandheldFragment aMapFindHandheldFragment = this.fragment;
        // Distance info is updated before the track line is redrawn.
        aMapFindHandheldFragment.updateDistanceInfo();
        aMapFindHandheldFragment.drawTrackLine();
    }

    @Override
    public void onMarkerClick(MapMarker mapMarker) {
        Marker marker = mapMarker.marker;
        // Markers with no underlying AMap Marker are ignored.
        if (marker != null) {
            AMapFindHandheldFragment aMapFindHandheldFragment = this.fragment;
            Context requireContext = aMapFindHandheldFragment.requireContext();
            requireContext.getClass();
            // Navigation needs either the AMap or the Baidu Maps app installed
            boolean z = true;
            try {
                // getPackageInfo throws NameNotFoundException for an absent package. Both that and
                // a null result count as not installed.
                if (requireContext.getPackageManager().getPackageInfo("com.autonavi.minimap", 0) == null) {
                    z = false;
                }
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
                z = false;
            }
            // Baidu is checked only when AMap is missing. If neither is installed, a hint is shown
            // and no dialog opens.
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
                    com.bumptech.glide.f_2.b0(aMapFindHandheldFragment, string);
                    return;
                }
            }
            SelectMapDialog dialog = new SelectMapDialog();
            // Marker position and title are passed as LATITUDE, LONGITUDE and SHOW_TITLE.
            dialog.setArguments(com.bumptech.glide.d_2.f(new Pair("LATITUDE", Double.valueOf(marker.getPosition().latitude)), new Pair("LONGITUDE", Double.valueOf(marker.getPosition().longitude)), new Pair("SHOW_TITLE", marker.getTitle())));
            dialog.show(aMapFindHandheldFragment.getChildFragmentManager(), "SelectMapDialog");
        }
    }

    @Override
    public void onCameraChange(CameraState cameraState) {
    }

    @Override
    public void onCameraChangeFinish(CameraState cameraState) {
        // This is stored before the aMap check, so MapRefreshRunnable type 0 can return to it even
        // if the scale update throws.
        this.fragment.pendingTag = cameraState;
        MapScaleView mapScaleView = (MapScaleView) this.fragment.binding.mapScaleView;
        AMap aMap = this.fragment.aMap;
        if (aMap != null) {
            mapScaleView.updateScale(aMap);
        } else {
            Intrinsics.throwUninitialized("aMap");
            throw null;
        }
    }
}
