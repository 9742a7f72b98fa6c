/*
 * Holds option values on top of BaseOptions: five floats, a flag, an int, a double and a list. The
 * class is Parcelable, so its values can be written to a Parcel and rebuilt from one.
 */
package com.amap.api.col._3sl;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import com.amap.api.maps.model.BaseOptions;
import com.autonavi.base.amap.mapcore.jbinding.JBindingExclude;

import java.util.ArrayList;

public final class a4_2 extends BaseOptions implements Parcelable {
    public float     b;
    public float     c;
    public float     d;
    public float     e;
    public float     f;
    public int       h;
    public double    i;
    public ArrayList j;
    public boolean   g;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.b);
        dest.writeFloat(this.c);
        dest.writeFloat(this.d);
        dest.writeFloat(this.e);
        dest.writeFloat(this.f);
        // g is written as a one-element boolean array between f and h, not in declaration order,
        // so the reading side must follow exactly this order.
        dest.writeBooleanArray(new boolean[]{this.g});
        dest.writeInt(this.h);
        dest.writeDouble(this.i);
        dest.writeList(this.j);
    }

    /**
     * Rebuilding from a Parcel is delegated to ParcelCreator, which has to read fields in the same
     * order writeToParcel writes them.
     */
    @JBindingExclude
    public static final Parcelable.Creator<a4_2> CREATOR = new ParcelCreator(9);
}
