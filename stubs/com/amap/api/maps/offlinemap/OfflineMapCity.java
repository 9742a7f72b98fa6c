// Stand-in for the AMap SDK's OfflineMapCity (the real SDK needs Android's native GL renderer): a city of the SDK's offline maps and its download state.
package com.amap.api.maps.offlinemap;

import android.os.Parcel;
import android.os.Parcelable;

public class OfflineMapCity implements Parcelable {
    private String city = "", jianpin = "";
    private long size;
    private int state, completeCode;

    public OfflineMapCity() {
    }

    public OfflineMapCity(Parcel in) {
        city = in.readString();
        jianpin = in.readString();
        size = in.readLong();
        state = in.readInt();
        completeCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(city);
        out.writeString(jianpin);
        out.writeLong(size);
        out.writeInt(state);
        out.writeInt(completeCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public String getJianpin() {
        return jianpin;
    }

    public long getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    /** How much of the city's map is downloaded, in percent. */
    public int getcompleteCode() {
        return completeCode;
    }
}
