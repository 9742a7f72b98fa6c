/*
 * Relays AMap map taps to the owning MapController's onMapClickListener. The field is read at each
 * tap, so a listener set later still gets events, and nothing is built while it is null.
 */
package app.map2;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.map.MapTool;

public final class MapClickListener implements AMap.OnMapClickListener {
    public final MapController owner;

    public MapClickListener(MapController mapController){
        this.owner=mapController;
    }

    @Override
    public void onMapClick(LatLng location) {


        MapTool.OnMapClickListener mapEventListener = owner.onMapClickListener;
        if (mapEventListener != null){

            // Altitude 0 and bearing -1, the value onLocationChanged also uses for "no usable
            // bearing".
            Position position = new Position(location.latitude,location.longitude,0.0,0L,-1.0F,0L);
            mapEventListener.onMapClick(position);
        }
    }
}
