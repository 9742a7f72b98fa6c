package com.jalreza.trdog.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * An id of 0 marks a new entity; ObjectBox assigns the id on first put.
 */
@Entity
data class Tile(
    @Id var id: Long = 0,
    val x: Int = 0,
    val y: Int = 0,
    val z: Int = 0,
    var downloaded: Int = 0
) {
    /**
     * The shape the decompiled Java calls: the compiler's default-argument form, where bit i of mask
     * takes parameter i's default.
     */
    constructor(id: Long, x: Int, y: Int, z: Int, downloaded: Int, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) 0 else id, if (mask and 2 != 0) 0 else x, if (mask and 4 != 0) 0 else y,
        if (mask and 8 != 0) 0 else z, if (mask and 16 != 0) 0 else downloaded
    )


    lateinit var offlineMap: ToOne<OfflineMap?>

    // the relation is made with the entity (no ObjectBox Gradle plugin here to add it)
    init {
        offlineMap = ToOne(this, Tile_.offlineMap)
    }

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
