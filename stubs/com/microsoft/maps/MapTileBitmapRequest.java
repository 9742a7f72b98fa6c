// Stand-in for the Bing Maps SDK's MapTileBitmapRequest (the real SDK is native): the tile image answered to a request.
package com.microsoft.maps;

public class MapTileBitmapRequest {
    private byte[] pixelData;

    public byte[] getPixelData() {
        return pixelData;
    }

    public void setPixelData(byte[] pixelData) {
        this.pixelData = pixelData;
    }
}
