/*
 * Wraps a single Content value in an immutable data holder.
 */
package com.jalreza.trdog.entity

data class RecordAudio(
    val content: Content
)
