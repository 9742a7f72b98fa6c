// Stand-in for the AMap SDK's CrossVectorOverlay (the real SDK needs Android's native GL renderer): the engine's junction-view overlay.
package com.autonavi.base.ae.gmap.gloverlay;

public class CrossVectorOverlay extends BaseMapOverlay {
}
