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
    @JvmField
    var offlineMap: ToOne<OfflineMap?> = ToOne(this, Tile_.offlineMap)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
