/*
 * Carries paging details: sort, page number and size, offset, and paged flags.
 */
package com.jalreza.trdog.entity

data class Pageable(
    val sort:Sort,
    val pageNumber:Int,
    val pageSize:Int,
    val offset:Int,
    val paged:Boolean,
    val unpaged:Boolean
)
