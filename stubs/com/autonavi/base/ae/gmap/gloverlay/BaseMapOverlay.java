// Stand-in for the AMap SDK's BaseMapOverlay (the real SDK needs Android's native GL renderer): the base of the engine's overlays.
package com.autonavi.base.ae.gmap.gloverlay;

public abstract class BaseMapOverlay {
}
