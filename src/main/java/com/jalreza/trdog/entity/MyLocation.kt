package com.jalreza.trdog.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox entity whose id defaults to a fixed non-zero value, unlike OfflineMap.
 */
@Entity
data class MyLocation(
    val lat: Double,
    val lng: Double,
    val accuracy: Float = -1F,
    var altitude: Double = 0.0,
    var time: Long = 0,
    @Id
    var id: Long = -1824255751L
) {
    /**
     * The shape the decompiled Java calls: the compiler's default-argument form, where bit i of mask
     * takes parameter i's default.
     */
    constructor(lat: Double, lng: Double, accuracy: Float, altitude: Double, time: Long, id: Long, mask: Int, marker: Any?) : this(
        lat, lng, if (mask and 4 != 0) -1F else accuracy, if (mask and 8 != 0) 0.0 else altitude,
        if (mask and 16 != 0) 0 else time, if (mask and 32 != 0) -1824255751L else id
    )
}
