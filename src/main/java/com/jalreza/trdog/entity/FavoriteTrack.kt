package com.jalreza.trdog.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class FavoriteTrack (
    var name:String,
    var createTime:Long,
    var imeis:List<String>,
    @Id var id: Long = 0
){
    /**
     * The shape the decompiled Java calls: the compiler's default-argument form, where bit i of mask
     * takes parameter i's default.
     */
    constructor(name: String, createTime: Long, imeis: List<String>, id: Long, mask: Int, marker: Any?) :
        this(name, createTime, imeis, if (mask and 8 != 0) 0 else id)


    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it.
     */
    lateinit var tracks:ToMany<DogTrack>

    // the relation is made with the entity (no ObjectBox Gradle plugin here to add it)
    init {
        tracks = ToMany(this, FavoriteTrack_.tracks)
    }

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

}
