/*
 * Holds one SIM card's record as a Parcelable, so it can be passed between Android components:
 * identifiers, operator, status text, service dates, and paired limit/usage values for data,
 * voice, SMS and location. writeToParcel and CREATOR.createFromParcel must agree on field order,
 * because Parcel values carry no names. Identity rests only on iccid.
 */
package com.jalreza.trdog.entity

import android.os.Parcel
import android.os.Parcelable

open class SSimInfo (
        var msisdn:String
        ,var iccid:String
        ,var imsi:String
        ,var operators: String
        ,var status:String
        ,var activeDate: String
        ,var packageName:String
        ,var serviceStartDate: String
        ,var serviceEndDate: String
        ,var dataLimit: Double
        ,var dataUsage: Double
        ,var voiceLimit: Double
        ,var voiceUsage: Double
        ,var smsLimit: Double
        ,var smsUsage: Double
        ,var locationLimit: Double
        ,var locationUsage: Double
        ,var comStatus:String
    ):Parcelable{

        companion object CREATOR : Parcelable.Creator<SSimInfo> {
            override fun createFromParcel(parcel: Parcel): SSimInfo {
                // Reads in the exact order writeToParcel writes: nine strings, eight doubles, then
                // comStatus last. Each readString is asserted non-null with !!, which holds as
                // long as every parcel was produced by writeToParcel from these non-null fields.
                return SSimInfo(parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,
                    parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,
                    parcel.readString()!!,parcel.readString()!!,
                    parcel.readDouble(),parcel.readDouble(),parcel.readDouble(),parcel.readDouble(),
                    parcel.readDouble(),parcel.readDouble(),parcel.readDouble(),
                    parcel.readDouble(),parcel.readString()!!
                    )
            }

            override fun newArray(size: Int): Array<SSimInfo?> {
                return arrayOfNulls(size)
            }
        }

    /**
     * Only iccid is compared, so two records for the same card with different usage or status are
     * equal and collapse into one entry in sets and map keys; hashCode uses the same field to stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if(other is SSimInfo){
            return other.iccid.equals(iccid)
        }else{
            return false
        }
    }

    override fun hashCode(): Int {
        return iccid.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This sequence is the parcel layout; adding, removing or reordering a field here needs the
     * same change at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msisdn)
        parcel.writeString(iccid)
        parcel.writeString(imsi)
        parcel.writeString(operators)
        parcel.writeString(status)
        parcel.writeString(activeDate)
        parcel.writeString(packageName)
        parcel.writeString(serviceStartDate)
        parcel.writeString(serviceEndDate)
        parcel.writeDouble(dataLimit)
        parcel.writeDouble(dataUsage)
        parcel.writeDouble(voiceLimit)
        parcel.writeDouble(voiceUsage)
        parcel.writeDouble(smsLimit)
        parcel.writeDouble(smsUsage)
        parcel.writeDouble(locationLimit)
        parcel.writeDouble(locationUsage)
        parcel.writeString(comStatus)
    }

}
