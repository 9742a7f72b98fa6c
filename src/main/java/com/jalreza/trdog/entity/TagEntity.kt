/*
 * Models a geotagged marker with coordinates, altitude, name, icon, image path and tag ids. It is
 * stored by ObjectBox and sent between Android components through a hand-written Parcelable, whose
 * writer and CREATOR must share one field order.
 */
package com.jalreza.trdog.entity

import android.os.Parcel
import android.os.Parcelable

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class TagEntity(
    var latitude: Double,
    var longitude: Double,
    val altitude: Int,
    var name: String?,
    val createTime: Long,
    var icon: String?,
    var localImage: String?,
    val fromHandheld: Boolean = false,
    var tagId: String?,
    var tagName: String?,

    @Id
    var id: Long = 0
) : Parcelable {
    /**
     * Falls back to "--" when name is null or empty, so an entity named "" displays as "--".
     */
    val showName: String
        get() = name.takeIf { !it.isNullOrEmpty() } ?: "--"
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads positionally, so adding or moving a field here without the same
     * change there shifts values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeInt(altitude)
        dest.writeString(name)
        dest.writeLong(createTime)
        dest.writeString(icon)
        dest.writeString(localImage)
        // createFromParcel turns any nonzero int back into true.
        dest.writeInt(if (fromHandheld) 1 else 0) // Convert boolean to int
        dest.writeString(tagId)
        dest.writeString(tagName)
        // Written last to match the final constructor argument, so an unparceled copy keeps its
        // database id.
        dest.writeLong(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagEntity> = object : Parcelable.Creator<TagEntity> {
            override fun createFromParcel(source: Parcel): TagEntity {
                return TagEntity(
                    source.readDouble(), // latitude
                    source.readDouble(), // longitude
                    source.readInt(),    // altitude
                    source.readString(), // name
                    source.readLong(),   // createTime
                    source.readString(), // icon
                    source.readString(), // localImage
                    source.readInt() != 0, // fromHandheld
                    source.readString(), // tagId
                    source.readString(), // tagName
                    source.readLong()    // id
                )
            }

            override fun newArray(size: Int): Array<TagEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
