/*
 * Adapts ViewPager2 page callbacks in two modes chosen by the constructor. With kind 1 the target
 * is a list of OnPageChangeCallback objects, and each of the three events is fanned out to them in
 * list order. With kind 0 the target is the map fragment and only page selection does work. It
 * lowers the previous dog's marker, raises the newly selected one, moves the camera to that dog
 * and resets follow mode. Scroll events are ignored in this mode.
 */
package app.map.listener;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.map.AMapFragment;

import app.map.MapImageUtils;
import app.map2.MapController;
import com.jalreza.trdog.map.model.MyMarker;
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;

public final class CallbackDispatcher extends OnPageChangeCallback {
    /**
     * The two constructors set only 0 or 1.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher() {
        super();
        kind = 1;
        // The list starts empty, so dispatch does nothing until callbacks are added. Any element
        // that is not an OnPageChangeCallback throws ClassCastException during dispatch.
        target = new ArrayList(3);
        return;
    }

    public CallbackDispatcher(AMapFragment fragment) {
        super();
        kind = 0;
        target = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A kind 0 dispatcher ignores scroll state changes.
        switch (kind) {
            case 1: {
                try {
                    ArrayList callbacks = (ArrayList) target;
                    // Callbacks are iterated in list order. A ConcurrentModificationException is
                    // rethrown as IllegalStateException.
                    for (Object o : callbacks) {
                        OnPageChangeCallback cb = (OnPageChangeCallback) o;
                        cb.onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Same fan-out as onPageScrollStateChanged. Kind 0 ignores scroll offsets.
        switch (kind) {
            case 1: {
                try {
                    ArrayList callbacks = (ArrayList) target;
                    for (Object o : callbacks) {
                        OnPageChangeCallback cb = (OnPageChangeCallback) o;
                        cb.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
                break;
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 0: {
                {
                    {
                        {
                            AMapFragment fragment = (AMapFragment) this.target;
                            // 刷新地图中爱犬图标层级（默认与选中）

                            HashMap<String, MyMarker> markers = fragment.dogMarkers;
                            // The previous dog's marker drops back to z-index 3 before the new
                            // selection is stored. With no previous selection this step is
                            // skipped.
                            if (fragment.selectedDog != null) {
                                MyMarker mapMarker = markers.get(fragment.selectedDog.getImei());
                                if (mapMarker != null) {
                                    Marker marker = mapMarker.getAMarker();
                                    if (marker != null) {
                                        marker.setZIndex(3);
                                    }
                                }
                            }
                            // dogList.get throws IndexOutOfBoundsException if the pager reports a
                            // position beyond the list.
                            Dog dog = (Dog) fragment.dogList.get(position);
                            fragment.selectedDog = dog;
                            MyMarker mapMarker = markers.get(dog.getImei());
                            if (mapMarker != null) {
                                Marker marker = mapMarker.getAMarker();
                                if (marker != null) {
                                    // Z-index 4 keeps the selected dog's marker above markers
                                    // lowered to 3.
                                    marker.setZIndex(4);
                                }
                            }
                            //移动地图
                            Pair<Double, Double> gps = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
                            // The camera targets the point returned by wgs84ToGcj02, not the raw
                            // dog coordinates.
                            LatLng latLng = new LatLng(
                                    ((Number) gps.getFirst()).doubleValue(),
                                    ((Number) gps.getSecond()).doubleValue()
                            );
                            MapController mapTool = fragment.mapTool;

                            // 动画移动到该位置，缩放级别至少为 16
                            Position pos = new Position(
                                    latLng.latitude,
                                    latLng.longitude,
                                    0.0, 0, -1.0f, 0
                            );
                            // Example: at zoom 12 the animation ends at 16, and at zoom 18 it
                            // keeps 18.
                            mapTool.animateToPosition(pos,
                                    mapTool.getZoom() < 16f ? 16f : mapTool.getZoom());

                            fragment.resetFollowMode();
                        }
                    }
                    break;
                }
            }
        }
        // Each switch matches only one kind, so a kind 0 dispatcher never reaches the list
        // dispatch and a kind 1 dispatcher skips the fragment work.
        switch (kind) {
            case 1: {
                try {
                    ArrayList callbacks = (ArrayList) target;
                    for (Object o : callbacks) {
                        OnPageChangeCallback cb = (OnPageChangeCallback) o;
                        cb.onPageSelected(position);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
                break;
            }
        }
    }
}
