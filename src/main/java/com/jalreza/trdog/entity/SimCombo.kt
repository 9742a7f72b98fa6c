/*
 * Holds a device's SIM state and display settings and passes them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed sequence, and the private Parcel
 * constructor reads them back in that same sequence, so the two must change together. Each
 * nullable package is written as a 0/1 flag, followed by its own data only when the flag is 1.
 * Equality and hashing use imei alone.
 */
package com.jalreza.trdog.entity

import android.os.Parcel
import android.os.Parcelable

data class SimCombo(
    var imei: String = "",
    var simStatus: Int = 0,
    var currentPackage: SimPackage? = null,
    var unactivedPackage: SimPackage? = null,
    var activedPackage: SimPackage? = null,
    var type: Int = 1,
    var dogName: String = "",
    var color: String = "#FF0000",
    var localImage: String = "",
    var networkType: String = "",
    var code: Int = -4,
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * Android finds this companion by the CREATOR name when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SimCombo> {
        override fun createFromParcel(parcel: Parcel): SimCombo {
            return SimCombo(parcel)
        }

        override fun newArray(size: Int): Array<SimCombo?> {
            return arrayOfNulls(size)
        }
    }

    // Each optional package is preceded by a presence flag (0 = null)
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else SimPackage.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SimPackage.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SimPackage.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0
    )

    /**
     * Only imei is compared. For example, two combos with imei "123" but different isSelected are
     * equal, so sets treat them as one entry.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SimCombo) other.imei == imei else false
    }

    /**
     * Hashes the same single field as equals so the two stay consistent.
     */
    override fun hashCode(): Int {
        return imei.hashCode()
    }

    /**
     * Any added, dropped or swapped write here shifts every later read in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imei)
        parcel.writeInt(simStatus)
        parcel.writeInt(if (currentPackage == null) 0 else 1)
        currentPackage?.writeToParcel(parcel, flags)
        parcel.writeInt(if (unactivedPackage == null) 0 else 1)
        unactivedPackage?.writeToParcel(parcel, flags)
        parcel.writeInt(if (activedPackage == null) 0 else 1)
        activedPackage?.writeToParcel(parcel, flags)
        parcel.writeInt(type)
        parcel.writeString(dogName)
        parcel.writeString(color)
        parcel.writeString(localImage)
        parcel.writeString(networkType)
        parcel.writeInt(code)
        // The Boolean travels as an Int, and any nonzero value reads back as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
