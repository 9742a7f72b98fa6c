/*
 * Routes map events from the fence-editing screen back into the fragment that owns them. A map tap
 * adds a vertex to the fence being edited, redraws it, and closes any info window that is open. A
 * marker tap stores that marker as pendingMarker and opens its info window. Tapping that info
 * window opens a map-choice dialog when one of two map app packages is installed, and shows a
 * toast otherwise. When the camera stops moving, the fragment stores the camera position and
 * refreshes its scale bar. All state lives on the fragment passed in.
 */
package handlers;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.fence.AMapAddFenceFragment;
import com.jalreza.trdog.views.MapScaleView;

import com.jalreza.trdog.map.model.MyCameraPosition;

import com.jalreza.trdog.map.MapTool;

import com.jalreza.trdog.map.model.MyMarker;

import app.dialog.SelectMapDialog;
import kotlin.Pair;
import androidx.core.os.BundleKt;
import com.jalreza.trdog.expansion.ExpansionKt;
import io.objectbox.Box;

public final class AMapCallbacks implements MapTool.OnInfoWindowClickListener, MapTool.OnMapClickListener,
        MapTool.OnCameraChangeListener, MapTool.OnMarkerClickListener, MapTool.OnMarkerDragListener {
    /**
     * The fragment this class works on. Its fenceEntity, pendingMarker, curCameraPosition, binding
     * and map are read or written directly.
     */
    public final AMapAddFenceFragment fragment;

    public AMapCallbacks(AMapAddFenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapClick(Position position) {
        AMapAddFenceFragment fragment = this.fragment;
        // Kotlin default-argument constructor: mask 60 leaves the last four values at their defaults
        fragment.fenceEntity.getPositions().add(
                new Position(position.getLat(), position.getLng(), 0.0, 0L, 0.0F, 0L,
                        60, null));
        // The vertex list on fenceEntity is changed in place, so the redraw has to follow the add
        // to show the new point.
        fragment.redrawPositions();

        // A tap on empty map also closes the info window left open by onMarkerClick. pendingMarker
        // itself stays set.
        MyMarker pendingMarkerView = fragment.pendingMarker;
        if (pendingMarkerView != null) {
            Marker marker = pendingMarkerView.getAMarker();
            // isInfoWindowShown is only asked when the underlying map marker exists. A null marker
            // counts as not shown.
            boolean shown = marker != null && marker.isInfoWindowShown();
            if (shown) {
                MyMarker currentMarker = fragment.pendingMarker;
                if (currentMarker != null) {
                    currentMarker.hideInfoWindow();
                }
            }
        }
    }

    @Override
    public final void onCameraChangeFinish(MyCameraPosition state) {
        AMapAddFenceFragment fragment = this.fragment;
        // This is stored before the map check below, so the fragment keeps the latest camera
        // position even if that check throws.
        fragment.curCameraPosition = state;
        MapScaleView scaleView = (MapScaleView) fragment.binding.blc;
        AMap map = fragment.map;
        // map is a late-initialised property. If a camera callback arrives before it is set, this
        // throws UninitializedPropertyAccessException naming aMap.
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aMap");
            throw null;
        }
        scaleView.refreshScaleView(map);
    }

    /**
     * In-between camera frames are ignored. Only a finished move updates the stored position and
     * the scale bar.
     */
    @Override
    public final void onCameraChange(MyCameraPosition state) {
    }

    @Override
    public final void onMarkerClick(MyMarker marker) {
        // The marker is remembered so that a later map tap can close its info window.
        this.fragment.pendingMarker = marker;
        marker.showInfoWindow();
    }

    @Override
    public final void onInfoWindowClick(MyMarker marker) {
        // Without an underlying map marker there is no position or title to pass on, so the click
        // does nothing.
        Marker pendingPoi = marker.getAMarker();
        if (pendingPoi != null) {
            Fragment fragment = this.fragment;

            Context ctx = fragment.requireContext();
            // getPackageInfo throws NameNotFoundException for a package that is not installed. The
            // flag then stays false, the stack trace is printed, and the click carries on.
            boolean hasApp = false;
            try {
                hasApp = ctx.getPackageManager().getPackageInfo("com.autonavi.minimap", 0) != null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            boolean hasBaiduMap = false;
            // The second package is only looked up when the first is missing. Either one being
            // installed is enough to open the dialog.
            if (!hasApp) {
                Context ctx2 = fragment.requireContext();
                try {
                    hasBaiduMap = ctx2.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0) != null;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (hasApp || hasBaiduMap) {
                SelectMapDialog mapDialog = new SelectMapDialog();
                // Latitude, longitude and title are taken from the map marker at the moment of the
                // click.
                mapDialog.setArguments(BundleKt.bundleOf(
                        new Pair("LATITUDE", pendingPoi.getPosition().latitude),
                        new Pair("LONGITUDE", pendingPoi.getPosition().longitude),
                        new Pair("SHOW_TITLE", pendingPoi.getTitle())));
                mapDialog.show(fragment.getChildFragmentManager(), "SelectMapDialog");
            } else {
                // With neither package installed, the user only gets a hint toast.
                String msg = fragment.getString(R.string.no_map_app_hint);
                ExpansionKt.showToast(fragment, msg);
            }
        }
    }

    // The fence drag work is done by app.map2.MarkerDragListener, which reads this fragment.
    @Override
    public final void onMarkerDragStart(MyMarker marker) {
    }

    @Override
    public final void onMarkerDrag(MyMarker marker) {
    }

    @Override
    public final void onMarkerDragEnd(MyMarker marker) {
    }
}
