/*
 * Forwards AMap info-window taps to the owning MapController's onInfoWindowClickListener, wrapping
 * the tapped marker in a new MyMarker. The listener field is read on every tap, and taps are
 * ignored while it is null.
 */
package app.map2;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.map.MapTool;
import com.jalreza.trdog.map.model.MyMarker;

public final class MapInfoWindowClickListener implements AMap.OnInfoWindowClickListener {
    public final MapController owner;

    public MapInfoWindowClickListener(MapController mapController){
        this.owner=mapController;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        MapTool.OnInfoWindowClickListener markerEventListener = owner.onInfoWindowClickListener;
        if (markerEventListener != null){
            MyMarker mapMarker = new MyMarker(marker);
            markerEventListener.onInfoWindowClick(mapMarker);
        }
    }
}
