/*
 * Handles fragment results delivered to the handheld-finding map screen, with resultKind choosing
 * the handler. Kind 0 handles a newly selected handheld: it removes the previous track and marker,
 * cancels both timers, resets the distance subtitle, stores the IMEI from the result and restarts
 * the location timer and polling. Any other kind handles a map-layer choice: it applies the tile
 * type to the map type, the overlays and the scale colour, then moves the device marker, redraws
 * the handheld and its track, and schedules a refresh 500 ms later.
 */
package app.barking;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentResultListener;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.dog.AMapFindHandheldFragment;
import com.jalreza.trdog.views.MapScaleView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import app.databinding.MapBinding;
import app.map2.MapController;
import kotlin.jvm.internal.Intrinsics;
import com.jalreza.trdog.map.model.MyPolygon;
import com.jalreza.trdog.map.model.MyTileOverlay;
import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolyline;

public final class HandheldResultListener implements FragmentResultListener {
    public final int resultKind;
    public final AMapFindHandheldFragment fragment;

    public HandheldResultListener(AMapFindHandheldFragment fragment, int i) {
        this.resultKind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        int i = this.resultKind;
        AMapFindHandheldFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Clearing lastLocation makes the next valid location count as the first one,
                // since HandheldStateObserver compares timestamps only against a non-null previous
                // value.
                fragment.lastLocation = null;
                MyPolyline mapPolylineItem = fragment.pathOverlay;
                if (mapPolylineItem != null) {
                    mapPolylineItem.remove();
                }
                MyMarker mapMarker = fragment.handheldMarker;
                if (mapMarker != null) {
                    mapMarker.remove();
                }
                // Both timers are cancelled before new ones are made; a cancelled java.util.Timer
                // cannot schedule further tasks, which is why a fresh Timer is created below.
                Timer timer = fragment.locationTimer;
                if (timer != null) {
                    timer.cancel();
                }
                // While pollScheduled is false, HandheldStateObserver ignores incoming locations.
                fragment.pollScheduled = false;
                Timer timer2 = fragment.pollTimer;
                if (timer2 != null) {
                    timer2.cancel();
                }
                MapBinding mapBinding = fragment.binding;
                // getClass() null-checks binding; a null binding throws NullPointerException here.
                mapBinding.getClass();
                TextView textView = mapBinding.subtitleText;
                Locale locale = Locale.getDefault();
                String arg0 = fragment.getString(R.string.distance_from_the_handheld);
                String arg1 = fragment.getString(R.string.last_time_the_handheld_was_positioned);
                // Shows "?" for both the distance and the last-fix time, each label on its own
                // line, formatted with the default locale.
                textView.setText(String.format(locale, "%s:?\n%s:?", arg0, arg1));
                // The IMEI comes from the result's SELECTED_IMEI key and is null if that key is
                // absent.
                fragment.dogImei = bundle.getString("SELECTED_IMEI");
                fragment.locationTimer = new Timer();
                Timer timer3 = fragment.locationTimer;
                // CountdownTask kind 2 runs at once (delay 0) and then every 30000 ms, that is
                // every 30 seconds.
                timer3.schedule(new CountdownTask(fragment, 2), 0L, 30000L);
                fragment.startPolling();
                return;
            default:
                AMapFindHandheldFragment fragment2 = this.fragment;
                // If TILE_TYPE is missing, the current tileType is used as the default, so the
                // redraw below still runs on the existing layer.
                String tileType = bundle.getString("TILE_TYPE", fragment2.tileType);
                tileType.getClass();
                fragment2.tileType = tileType;
                // Only the three literal keys are handled; any other string matches no case and
                // goes straight to the shared redraw without changing the map type.
                switch (tileType) {
                    case "MAP_NORMAL":
                        MapBinding mapBinding1 = fragment2.binding;
                        mapBinding1.getClass();
                        ((AppCompatImageView) mapBinding1.imageFirst).setImageResource(R.drawable.map_layer_normal);
                        // loadStage matches the value passed to setMapType2: 1 for the normal map
                        // and 4 for both satellite variants.
                        fragment2.loadStage = 1;
                        MapController defaultMapTool = fragment2.mapTool;
                        if (defaultMapTool != null) {
                            defaultMapTool.setMapType2(1);
                            // Switching to the normal map removes from the map the coverage
                            // polygon and each tile overlay held in overlays.
                            MyPolygon mapGroundItem = fragment2.coverageOverlay;
                            if (mapGroundItem != null) {
                                mapGroundItem.remove();
                            }
                            ArrayList overlays = fragment2.overlays;
                            int size = overlays.size();
                            int index = 0;
                            while (index < size) {
                                Object overlay = overlays.get(index);
                                index++;
                                ((MyTileOverlay) overlay).remove();
                            }
                            // The scale bar turns black on the normal map and white on both
                            // satellite layers.
                            MapBinding mapBinding2 = fragment2.binding;
                            mapBinding2.getClass();
                            ((MapScaleView) mapBinding2.mapScaleView).changeColor(Color.BLACK);
                            break;
                        } else {
                            // mapTool is a late-initialised property; reaching this point before
                            // it is set throws UninitializedPropertyAccessException.
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                    case "MAP_SATELLITE_1":
                        MapBinding mapBinding3 = fragment2.binding;
                        mapBinding3.getClass();
                        ((AppCompatImageView) mapBinding3.imageFirst).setImageResource(R.drawable.map_layer_satellite);
                        fragment2.loadStage = 4;
                        MapController defaultMapTool2 = fragment2.mapTool;
                        if (defaultMapTool2 != null) {
                            defaultMapTool2.setMapType2(4);
                            fragment2.initTileOverlays();
                            MapBinding mapBinding4 = fragment2.binding;
                            mapBinding4.getClass();
                            ((MapScaleView) mapBinding4.mapScaleView).changeColor(Color.WHITE);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                    // This case runs the same steps as MAP_SATELLITE_1, including
                    // initTileOverlays; the two differ only in the key that selects them.
                    case "MAP_SATELLITE_2":
                        MapBinding mapBinding5 = fragment2.binding;
                        mapBinding5.getClass();
                        ((AppCompatImageView) mapBinding5.imageFirst).setImageResource(R.drawable.map_layer_satellite);
                        fragment2.loadStage = 4;
                        MapController defaultMapTool3 = fragment2.mapTool;
                        if (defaultMapTool3 != null) {
                            defaultMapTool3.setMapType2(4);
                            fragment2.initTileOverlays();
                            MapBinding mapBinding6 = fragment2.binding;
                            mapBinding6.getClass();
                            ((MapScaleView) mapBinding6.mapScaleView).changeColor(Color.WHITE);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                }
                // The old track polyline is removed before drawTrackLine draws a new one below.
                MyPolyline mapPolylineItem2 = fragment2.pathOverlay;
                if (mapPolylineItem2 != null) {
                    mapPolylineItem2.remove();
                }
                // The position marker is moved to mapTool.myPosition only when a device position
                // is known; if the marker or its underlying AMap Marker is missing, the move is
                // skipped.
                if (fragment2.devicePosition != null) {
                    MapController defaultMapTool4 = fragment2.mapTool;
                    if (defaultMapTool4 != null) {
                        MyMarker mapMarker2 = defaultMapTool4.positionMarker;
                        if (mapMarker2 != null) {
                            Marker marker = mapMarker2.getAMarker();
                            if (marker != null) {
                                double lat = defaultMapTool4.myPosition.getLat();
                                double lng = defaultMapTool4.myPosition.getLng();
                                marker.setPosition(new LatLng(lat, lng));
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                        throw null;
                    }
                }
                // drawHandheld and then drawTrackLine redraw on the newly chosen layer.
                fragment2.drawHandheld();
                fragment2.drawTrackLine();
                MapBinding tileBinding = fragment2.binding;
                tileBinding.getClass();
                AppCompatImageView appCompatImageView = (AppCompatImageView) tileBinding.imageFirst;
                // MapRefreshRunnable kind 0 is posted on the layer button's view and runs 500 ms
                // later on that view's message queue.
                appCompatImageView.postDelayed(new MapRefreshRunnable(fragment2, 0), 500L);
                return;
        }
    }
}
