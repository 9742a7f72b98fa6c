// Stand-in for the AMap SDK's AMap3DModelTileProvider (the real SDK needs Android's native GL renderer): its request for 3D model data, which this stand-in has no server for.
package com.amap.api.maps.model.amap3dmodeltile;

import java.io.IOException;

public class AMap3DModelTileProvider {
    public static class AMap3DModelRequest {
        private final String url;

        public AMap3DModelRequest(String url) {
            this.url = url;
        }

        /** The stand-in fetches nothing: the request fails as with no network. */
        public byte[] makeHttpRequestWithInterrupted() throws IOException {
            throw new IOException("no 3D model service for " + url);
        }
    }
}
