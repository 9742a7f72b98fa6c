/*
 * Holds one page of Order2 summaries with paging counts, flags and sort.
 */
package com.jalreza.trdog.entity

/**
 * Only content can be reassigned after construction.
 */
data class OrderList(
    var content: List<Order2>,
    val totalElements: Int,
    val last: Boolean,
    val totalPages: Int,
    val sort: Sort,
    val numberOfElements: Int,
    val first: Boolean,
    val size: Int,
    val number: Int,
    val empty: Boolean
)
