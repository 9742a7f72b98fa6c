/*
 * Reports taps on map points of interest as ordinary map clicks. The POI coordinate goes to the
 * owner's onMapClickListener as a Position with altitude 0 and bearing -1, so listeners cannot
 * tell POI taps from plain taps.
 */
package app.map2;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Poi;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.map.MapTool;

public final class PoiClickListener implements AMap.OnPOIClickListener {
    public final MapController owner;

    public PoiClickListener(MapController mapController){
        this.owner=mapController;
    }

    @Override
    public void onPOIClick(final Poi poi) {
        MapTool.OnMapClickListener mapEventListener = owner.onMapClickListener;
        if (mapEventListener != null){

            Position position = new Position(poi.getCoordinate().latitude,poi.getCoordinate().longitude,0.0,0L,-1.0F,0L);
            mapEventListener.onMapClick(position);
        }
    }
}
