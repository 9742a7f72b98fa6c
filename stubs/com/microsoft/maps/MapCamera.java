// Stand-in for the Bing Maps SDK's MapCamera (the real SDK is native): where the camera is and how it looks.
package com.microsoft.maps;

public class MapCamera {
    private final Geopoint location;
    private double heading, pitch;

    public MapCamera(Geopoint location) {
        this.location = location;
    }

    public Geopoint getLocation() {
        return location;
    }

    public double getHeading() {
        return heading;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public double getPitch() {
        return pitch;
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
    }
}
