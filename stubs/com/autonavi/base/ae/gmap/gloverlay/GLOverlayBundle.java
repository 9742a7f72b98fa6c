// Stand-in for the AMap SDK's GLOverlayBundle (the real SDK needs Android's native GL renderer): the overlays of a map engine, kept.
package com.autonavi.base.ae.gmap.gloverlay;

import java.util.ArrayList;
import java.util.List;

public class GLOverlayBundle<E extends BaseMapOverlay> {
    private final List<E> overlays = new ArrayList<>();

    public void addOverlay(E overlay) {
        overlays.add(overlay);
    }

    public void removeOverlay(E overlay) {
        overlays.remove(overlay);
    }
}
