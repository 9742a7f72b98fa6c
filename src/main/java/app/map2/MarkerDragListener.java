/*
 * Keeps fence vertices in step with dragged markers. While a marker moves, the fence position
 * whose list index matches the marker's title takes the marker's coordinates. When the drag ends,
 * the fence is flagged as edited and redrawn. The owner's onMarkerDragListener must be an
 * AMapCallbacks, since both handlers cast it.
 */
package app.map2;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.fence.AMapAddFenceFragment;
import handlers.AMapCallbacks;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MarkerDragListener implements AMap.OnMarkerDragListener {
    public final MapController owner;

    public MarkerDragListener(MapController mapController){
        this.owner=mapController;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    /**
     * 该接口，通常围栏才会用到。
     * */
    @Override
    public void onMarkerDrag(Marker marker) {

        if (marker == null){
            return;
        }

        AMapCallbacks amapCallback = (AMapCallbacks) owner.onMarkerDragListener;
        if (amapCallback != null){

            AMapAddFenceFragment addFenceFragment = amapCallback.fragment;
            // Markers are matched by title against the decimal index: a marker titled "2" updates
            // the third position, and a title matches at most one index.
            int index = 0;

            for (Iterator iterator = addFenceFragment.fenceEntity.getPositions().iterator(); iterator.hasNext();
                 ++index) {

                Object next = iterator.next();
                // Guards the counter against wrapping past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                Position point = (Position)next;
                if (Intrinsics.areEqual(marker.getTitle().toString(), String.valueOf(index))) {

                    point.setLat(marker.getPosition().latitude);
                    point.setLng(marker.getPosition().longitude);

                    LatLng newLatLng = new LatLng(point.getLat(),point.getLng());
                    // The marker is set to the coordinates just copied, so the marker and the
                    // vertex hold the same point.
                    marker.setPosition(newLatLng);
                }
            }
        }
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        if (marker == null){
            return;
        }

        AMapCallbacks amapCallback = (AMapCallbacks) owner.onMarkerDragListener;
        if (amapCallback != null){

            AMapAddFenceFragment addFenceFragment = amapCallback.fragment;

            // Ending the drag marks the fence edited and rebuilds its drawing from the updated
            // positions.
            addFenceFragment.edited = true;
            addFenceFragment.redrawPositions();
        }
    }
}
