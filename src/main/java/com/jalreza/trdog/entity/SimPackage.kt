/*
 * Carries one SIM package between Android components as a Parcelable. writeToParcel writes the
 * eleven fields in declaration order, and the private Parcel constructor reads them back in that
 * same order. CREATOR lets Android rebuild instances and arrays from a Parcel.
 */
package com.jalreza.trdog.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One data package of a collar's SIM. status "-1" expired, "0" not used, "1" in use; dates in ms, 0
 * when not set. expirationDays, dataUsage and reStatus are worked out on the phone.
 */
data class SimPackage(
    var country: String? = null,
    var cardType: String? = null,
    var status: String? = null,
    var packageRenewType: Int = 0,
    var totalDay: Int = 0,
    var serviceStartDate: Long = 0,
    var serviceEndDate: Long = 0,
    var createTime: Long = 0,
    var expirationDays: Int = 0,
    var dataUsage: Int = 0,
    var reStatus: Int? = null
) : Parcelable {
    /**
     * The object named CREATOR is what Android looks up to unparcel this class; newArray gives an
     * array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<SimPackage> {
        override fun createFromParcel(parcel: Parcel): SimPackage {
            return SimPackage(parcel)
        }

        override fun newArray(size: Int): Array<SimPackage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow writeToParcel field by field, because Parcel has no field names. Swapping
     * two reads of the same type would silently mix values.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(cardType)
        parcel.writeString(status)
        parcel.writeInt(packageRenewType)
        parcel.writeInt(totalDay)
        parcel.writeLong(serviceStartDate)
        parcel.writeLong(serviceEndDate)
        parcel.writeLong(createTime)
        parcel.writeInt(expirationDays)
        parcel.writeInt(dataUsage)
        // writeValue stores a type tag with the value, so a null reStatus survives the round trip;
        // writeInt could not store null.
        parcel.writeValue(reStatus)
    }

    /**
     * 0: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
