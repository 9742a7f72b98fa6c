// Stand-in for the Bing Maps SDK's MapUserInterfaceOptions (the real SDK is native): the map's buttons and copyright switches, kept.
package com.microsoft.maps;

public class MapUserInterfaceOptions {
    private CopyrightDisplay copyrightDisplay;
    private boolean compassButton = true, zoomButtons = true, tiltButton = true;

    public CopyrightDisplay getCopyrightDisplay() {
        return copyrightDisplay;
    }

    public void setCopyrightDisplay(CopyrightDisplay display) {
        copyrightDisplay = display;
    }

    public boolean isCompassButtonVisible() {
        return compassButton;
    }

    public void setCompassButtonVisible(boolean visible) {
        compassButton = visible;
    }

    public boolean isZoomButtonsVisible() {
        return zoomButtons;
    }

    public void setZoomButtonsVisible(boolean visible) {
        zoomButtons = visible;
    }

    public boolean isTiltButtonVisible() {
        return tiltButton;
    }

    public void setTiltButtonVisible(boolean visible) {
        tiltButton = visible;
    }
}
