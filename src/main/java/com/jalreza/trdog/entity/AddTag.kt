/*
 * Selectable tag with icon; localImage stays outside equals, hashCode and copy.
 */
package com.jalreza.trdog.entity

data class AddTag(
    val tagId: String,
    var icon: String,
    var select: Boolean,
    var custom: Boolean = false
){
    var localImage:String?=null
}
