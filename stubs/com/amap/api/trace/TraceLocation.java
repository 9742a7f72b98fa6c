// Stand-in for the AMap SDK's TraceLocation (the real SDK needs Android's native GL renderer): a point of a trace to be corrected.
package com.amap.api.trace;

public class TraceLocation {
    private double latitude, longitude;
    private float speed, bearing;
    private long time;

    public TraceLocation(double latitude, double longitude, float speed, float bearing, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.bearing = bearing;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public long getTime() {
        return time;
    }

    public TraceLocation copy() {
        return new TraceLocation(latitude, longitude, speed, bearing, time);
    }
}
