/*
 * Holds a card entry as a Parcelable data class: device-side fields such as imei, dogName, color,
 * localImage and the checked flag, plus query results such as the result code, iccid, operator,
 * status codes with display text, dates, exDay and data limit/usage. The default code is
 * CODE_SUCCESS, and the default color is red. Parceling follows one fixed field order in both
 * directions, and equality overrides the data-class default to use only iccid.
 */
package com.jalreza.trdog.entity

import android.os.Parcel
import android.os.Parcelable

data class SimInfo (
var imei:String = ""
,var type:Int = 1
,var dogName:String = ""
,var color:String = "#FF0000"
,var localImage:String = ""
,var checked:Boolean = false
,var cardType:String = ""
,var code:Int = CODE_SUCCESS
,var iccid:String = ""
,var operators: String = ""
,var status:Int = 0
,var statusText:String = "未知"
,var comStatus:Int = 0
,var comStatusText:String = ""
,var activeDate: String = ""
,var serviceStartDate: String = ""
,var exDay:Int = 0
,var dataLimit: Double = 0.0
,var dataUsage: Double = 0.0
):Parcelable{
    companion object CREATOR : Parcelable.Creator<SimInfo> {
        override fun createFromParcel(parcel: Parcel): SimInfo {
            // The 19 reads follow constructor order and mirror writeToParcel exactly; checked
            // comes back as readInt()!=0, so the 1 or 0 written for true or false restores the
            // same value.
            return SimInfo(parcel.readString()!!,parcel.readInt(),parcel.readString()!!,
                parcel.readString()!!,parcel.readString()!!,parcel.readInt()!=0,
                parcel.readString()!!,parcel.readInt(),parcel.readString()!!,
                parcel.readString()!!,parcel.readInt(),parcel.readString()!!,
                parcel.readInt(),parcel.readString()!!,parcel.readString()!!,
                parcel.readString()!!,parcel.readInt(),parcel.readDouble(),
                parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<SimInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Replaces the generated data-class equals: copies with a different dogName or checked state
     * still compare equal, and every entry still holding the default empty iccid is equal to every
     * other one.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is SimInfo){
            other.iccid == iccid
        }else{
            false
        }
    }

    override fun hashCode(): Int {
        return iccid.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imei)
        parcel.writeInt(type)
        parcel.writeString(dogName)
        parcel.writeString(color)
        parcel.writeString(localImage)
        // The Boolean is stored as an Int; createFromParcel turns any nonzero value back into
        // true.
        parcel.writeInt(if(checked) 1 else 0)
        parcel.writeString(cardType)
        parcel.writeInt(code)
        parcel.writeString(iccid)
        parcel.writeString(operators)
        parcel.writeInt(status)
        parcel.writeString(statusText)
        parcel.writeInt(comStatus)
        parcel.writeString(comStatusText)
        parcel.writeString(activeDate)
        parcel.writeString(serviceStartDate)
        parcel.writeInt(exDay)
        parcel.writeDouble(dataLimit)
        parcel.writeDouble(dataUsage)
    }
}
