/*
 * Immutable record of an id, a record string and a Long length; recordLength is stored as given,
 * not computed from record.
 */
package com.jalreza.trdog.entity

data class Content(val id: Int, val recordLength: Long, val record: String)
