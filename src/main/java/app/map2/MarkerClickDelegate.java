/*
 * Handles marker taps. The camera animates to the tapped marker at zoom 16 or more, then the
 * owner's onMarkerClickListener, if set, receives the marker wrapped in a MyMarker. Returning true
 * marks the tap as handled for AMap.
 */
package app.map2;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.map.MapTool;
import com.jalreza.trdog.map.model.MyMarker;

/**
 * 捕获标注的 Click 事件，并把标注显示出来。
 */
public final class MarkerClickDelegate implements AMap.OnMarkerClickListener {
    public final AMap map;
    public final MapController owner;

    public MarkerClickDelegate(AMap aMap,MapController mapController){
        this.map = aMap;
        this.owner = mapController;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng latLng = marker.getPosition();

        // Zoom never drops: a camera at 14 goes to 16, while one at 18 stays at 18.
        float mapZoom = map.getCameraPosition().zoom;
        if (mapZoom < 16.00f){
            mapZoom = 16.00f;
        }

        map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(latLng
                        ,mapZoom)
        );

        MapTool.OnMarkerClickListener markerClickListener = owner.onMarkerClickListener;
        if (markerClickListener != null){

            MyMarker mapMarker = new MyMarker(marker);

            markerClickListener.onMarkerClick(mapMarker);
        }

        // Returned even when no listener is set, so every marker tap is handled here.
        return true;
    }
}
