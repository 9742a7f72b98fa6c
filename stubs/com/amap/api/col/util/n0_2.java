// Stand-in for an AMap SDK internal (obfuscated n0_2), an offline-map download record that the SDK parcels: only the parcel constructor that the merged creator (app/parcel/ParcelCreator, kind 8) calls; its state is not here.
package com.amap.api.col.util;

import android.os.Parcel;

public class n0_2 {
    public n0_2(Parcel in) {
    }
}
