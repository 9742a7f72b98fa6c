// Stand-in for the AMap SDK's OfflineMapManager (the real SDK needs Android's native GL renderer): the SDK's offline city-map downloader; the stand-in has none to offer.
package com.amap.api.maps.offlinemap;

public class OfflineMapManager {
}
