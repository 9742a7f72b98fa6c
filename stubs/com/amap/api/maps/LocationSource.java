// Stand-in for the AMap SDK's LocationSource (the real SDK needs Android's native GL renderer): a source of the my-location layer's fixes.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
