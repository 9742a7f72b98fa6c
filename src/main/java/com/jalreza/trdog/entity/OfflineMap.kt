/*
 * Stores a map region as an ObjectBox entity: four corner coordinates and a center, a layer string
 * and map type, tile totals against downloaded tiles, and flags for downloading, downloaded and
 * deleted. Its tiles are reached through a backlink ToMany that init builds on every instance. The
 * mask constructor passes its values on to the primary one, so a mask of 3 resets id and name to
 * their defaults and keeps the other arguments.
 */
package com.jalreza.trdog.entity

import io.objectbox.annotation.Backlink
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

/**
 * Equality, hashing and copy come from the primary constructor properties only, so tiles and
 * __boxStore never affect equals.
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
     * The shape the decompiled Java calls: the compiler's default-argument form, where bit i of mask
     * takes parameter i's default.
     */
    constructor(
        id: Long, name: String, topLeftLat: Double, topLeftLon: Double, topRightLat: Double, topRightLon: Double,
        bottomLeftLat: Double, bottomLeftLon: Double, bottomRightLat: Double, bottomRightLon: Double, centerLat: Double,
        centerLon: Double, lyrs: String, mapType: Int, count: Int, downloadCount: Int, isDownloading: Boolean,
        isDownloaded: Boolean, isDelete: Boolean, createTime: Long, mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0) 0 else id, if (mask and 2 != 0) "" else name,
        if (mask and 4 != 0) 0.0 else topLeftLat, if (mask and 8 != 0) 0.0 else topLeftLon,
        if (mask and 16 != 0) 0.0 else topRightLat, if (mask and 32 != 0) 0.0 else topRightLon,
        if (mask and 64 != 0) 0.0 else bottomLeftLat, if (mask and 128 != 0) 0.0 else bottomLeftLon,
        if (mask and 256 != 0) 0.0 else bottomRightLat, if (mask and 512 != 0) 0.0 else bottomRightLon,
        if (mask and 1024 != 0) 0.0 else centerLat, if (mask and 2048 != 0) 0.0 else centerLon,
        if (mask and 4096 != 0) "" else lyrs, if (mask and 8192 != 0) 0 else mapType,
        if (mask and 16384 != 0) 0 else count, if (mask and 32768 != 0) 0 else downloadCount,
        if (mask and 65536 != 0) false else isDownloading, if (mask and 131072 != 0) false else isDownloaded,
        if (mask and 262144 != 0) false else isDelete, if (mask and 524288 != 0) 0 else createTime
    )

    /**
     * Nothing is stored for tiles on this entity; ObjectBox fills the list from the Tile side of
     * the relation.
     */
    @Backlink()
    lateinit var tiles: ToMany<Tile>

    // the relation is made with the entity (no ObjectBox Gradle plugin here to add it)
    init {
        // Init runs after the primary constructor, so objects built through either constructor
        // have the relation before tiles is read.
        tiles = ToMany(this, OfflineMap_.tiles)
    }

    /**
     * Kotlin's Transient marks the JVM field transient, so it is not persisted; it stays null
     * until a store is set.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
