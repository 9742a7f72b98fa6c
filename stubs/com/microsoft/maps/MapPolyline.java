// Stand-in for the Bing Maps SDK's MapPolyline (the real SDK is native): a line that keeps its state, not drawn.
package com.microsoft.maps;

public class MapPolyline extends MapElement {
    private Geopath path;
    private int strokeColor, strokeWidth;
    private boolean strokeDashed;

    public Geopath getPath() {
        return path;
    }

    public void setPath(Geopath path) {
        this.path = path;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    public boolean isStrokeDashed() {
        return strokeDashed;
    }

    public void setStrokeDashed(boolean dashed) {
        strokeDashed = dashed;
    }
}
