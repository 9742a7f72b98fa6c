/*
 * A geographic point with altitude, time, bearing and an ObjectBox id, stored as an ObjectBox
 * entity and passed between components as a Parcelable. It converts to an AMap LatLng or a Bing
 * Geopoint using only latitude and longitude.
 */
package com.jalreza.trdog.entity

import android.os.Parcel
import android.os.Parcelable
import com.amap.api.maps.model.LatLng
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Unset fields default to altitude 0, time 0, bearing -1 and id 0; as a data class, equality
 * compares all six values, including id.
 */
@Entity
data class Position(
    var lat: Double,
    var lng: Double,
    var altitude: Double = 0.toDouble(),
    var time: Long = 0,
    var bearing: Float = (-1).toFloat(),
    @Id var id: Long = 0
) : Parcelable {
    /**
     * The shape the decompiled Java calls: the compiler's default-argument form, where bit i of mask
     * takes parameter i's default.
     */
    constructor(lat: Double, lng: Double, altitude: Double, time: Long, bearing: Float, id: Long, mask: Int, marker: Any?) : this(
        lat, lng, if (mask and 4 != 0) 0.0 else altitude, if (mask and 8 != 0) 0 else time,
        if (mask and 16 != 0) -1f else bearing, if (mask and 32 != 0) 0 else id
    )

    fun toAMapLatLng(): LatLng = LatLng(lat, lng)

    /** The same point for the Bing map (its tool calls this). */
    fun toBingGeopoint(): com.microsoft.maps.Geopoint = com.microsoft.maps.Geopoint(lat, lng)
    /**
     * Writes all six fields, id included, in the order createFromParcel reads them back; a reorder
     * on either side misassigns values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeDouble(altitude)
        parcel.writeLong(time)
        parcel.writeFloat(bearing)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel): Position {
            return Position(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }
    }
}
