// Stand-in for the Bing Maps SDK's Geoposition (the real SDK is native): a latitude and longitude.
package com.microsoft.maps;

public class Geoposition {
    private final double latitude, longitude;

    public Geoposition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
