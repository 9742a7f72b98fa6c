// Stand-in for the AMap SDK's IInfoWindowAction (the real SDK needs Android's native GL renderer): what shows info windows in the engine.
package com.autonavi.base.amap.api.mapcore.infowindow;

public interface IInfoWindowAction {
}
