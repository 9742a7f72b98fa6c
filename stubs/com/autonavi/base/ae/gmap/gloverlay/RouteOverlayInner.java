// Stand-in for the AMap SDK's RouteOverlayInner (the real SDK needs Android's native GL renderer): the engine's route overlay.
package com.autonavi.base.ae.gmap.gloverlay;

public class RouteOverlayInner extends BaseMapOverlay {
}
