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
)
