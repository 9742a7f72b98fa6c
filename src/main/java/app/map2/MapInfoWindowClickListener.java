package app.map2;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import mapbase.MarkerEventListener;
import mapobjects.MapMarker;

/**
 * Forwards info-window clicks as a MapMarker. The owner's listener is read on each click, so it
 * may be set or cleared later.
 */
public final class MapInfoWindowClickListener implements AMap.OnInfoWindowClickListener {
    public final MapController owner;

    public MapInfoWindowClickListener(MapController mapController){
        this.owner=mapController;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        MarkerEventListener markerEventListener = owner.markerEventListener;
        if (markerEventListener != null){
            MapMarker mapMarker = new MapMarker(marker);
            markerEventListener.onMarkerTagClick(mapMarker);
        }
    }
}
