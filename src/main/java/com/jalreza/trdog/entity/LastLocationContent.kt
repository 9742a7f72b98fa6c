/*
 * Wraps a list of LastLocation records under a content field.
 */
package com.jalreza.trdog.entity

data class LastLocationContent(
    val content: List<LastLocation>
)
