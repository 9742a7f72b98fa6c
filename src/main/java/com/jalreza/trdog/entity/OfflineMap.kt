package com.jalreza.trdog.entity

import io.objectbox.annotation.Backlink
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

/**
 * An id of 0 lets ObjectBox assign a fresh id on first put.
 */
@Entity
data class OfflineMap(
    var id: Long = 0,
    var name: String = "",
    val topLeftLat: Double = 0.0,
    val topLeftLon: Double = 0.0,
    val topRightLat: Double = 0.0,
    val topRightLon: Double = 0.0,
    val bottomLeftLat: Double = 0.0,
    val bottomLeftLon: Double = 0.0,
    val bottomRightLat: Double = 0.0,
    val bottomRightLon: Double = 0.0,
    val centerLat: Double = 0.0,
    val centerLon: Double = 0.0,
    val lyrs: String = "",
    val mapType: Int = 0,
    var count: Int = 0,
    var downloadCount: Int = 0,
    var isDownloading: Boolean = false,
    var isDownloaded: Boolean = false,
    var isDelete : Boolean = false,
    var createTime:Long = 0
) {
    /**
     * Backlink: a ToOne in Tile owns this relation, and ObjectBox fills this list.
     */
    @Backlink()
    @JvmField
    var tiles: ToMany<Tile> = ToMany(this, OfflineMap_.tiles)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
