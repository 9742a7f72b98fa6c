/*
 * Holds a titled help link that can be passed between Android components as a Parcelable; two
 * beans count as equal when their urls match, whatever their titles.
 */
package com.jalreza.trdog.entity

import android.os.Parcel
import android.os.Parcelable

data class HelpBean(val title : String,val url:String) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Equality ignores title, so sets and maps treat beans with the same url as duplicates.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is HelpBean){
            return false
        }
        return (other as HelpBean).url == this.url
    }

    override fun hashCode(): Int {
        return this.url.hashCode()

    }

    override fun toString(): String {
        return "HelpBean(title=$title, url=$url)"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.url)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpBean> = Creator()
    }
    class Creator : Parcelable.Creator<HelpBean> {
        override fun createFromParcel(parcel: Parcel): HelpBean {
            // Reads title and then url, matching the order writeToParcel uses; a null string read
            // here throws.
            return HelpBean(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HelpBean?> {
            return arrayOfNulls(size)
        }
    }

}
