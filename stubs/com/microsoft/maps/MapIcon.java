// Stand-in for the Bing Maps SDK's MapIcon (the real SDK is native): a pin that keeps its state, not drawn.
package com.microsoft.maps;

import android.graphics.PointF;

public class MapIcon extends MapElement {
    private Geopoint location;
    private MapImage image;
    private PointF normalizedAnchorPoint;
    private String title;
    private float rotation;
    private MapFlyout flyout;  // the stand-in shows no pop-ups

    public Geopoint getLocation() {
        return location;
    }

    public void setLocation(Geopoint location) {
        this.location = location;
    }

    public MapImage getImage() {
        return image;
    }

    public void setImage(MapImage image) {
        this.image = image;
    }

    public PointF getNormalizedAnchorPoint() {
        return normalizedAnchorPoint;
    }

    public void setNormalizedAnchorPoint(PointF point) {
        normalizedAnchorPoint = point;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public MapFlyout getFlyout() {
        return flyout;
    }
}
