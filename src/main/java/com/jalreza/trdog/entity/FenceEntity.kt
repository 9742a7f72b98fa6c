package com.jalreza.trdog.entity

import io.objectbox.annotation.Backlink
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class FenceEntity(
    var name: String = "",
    var isOpenFence: Boolean = true,  // 是否开启围栏
    var uid: Long = System.currentTimeMillis(),
    var filePath: String? = null,
    @Id var id: Long = 0,
){
    /**
     * Backlink: resolved from the positions relation declared on Position, so fence rows store no
     * point ids.
     */
    @Backlink(to = "positions")  // 一个围栏含有多个经纬度点
    lateinit var positions:ToMany<Position>

    // the relation is made with the entity (no ObjectBox Gradle plugin here to add it)
    init {
        positions = ToMany(this, FenceEntity_.positions)
    }

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
