/*
 * Section or item row, per isSection; all fields but its two Booleans are nullable.
 */
package com.jalreza.trdog.entity

data class BarkingEntity(
    var isSection: Boolean,
    var sectionType: Int?,
    var name: String?,
    var type: Int?,
    var assetsFile: String?,
    var filePath: String?,
    val duration: Long?,
    val createTime: Long?,
    val id: Long?,
    var isSelected: Boolean
)
