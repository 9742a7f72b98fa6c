// Stand-in for the AMap SDK's GLMapEngine (the real SDK needs Android's native GL renderer): the native map engine; the stand-in has none, so it holds overlay bundles only.
package com.autonavi.base.ae.gmap;

import com.autonavi.base.ae.gmap.gloverlay.GLOverlayBundle;

public class GLMapEngine {
    private final GLOverlayBundle<?> overlayBundle = new GLOverlayBundle<>();

    public GLOverlayBundle getOverlayBundle(int engineId) {
        return overlayBundle;
    }

    public void setTrafficStyleWithTextureData(int engineId, byte[] data) {
    }

    public void addGestureSingleTapMessage(float x, float y) {
    }
}
