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
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it.
     */
    @JvmField
    var tracks: ToMany<DogTrack> = ToMany(this, FavoriteTrack_.tracks)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

}
