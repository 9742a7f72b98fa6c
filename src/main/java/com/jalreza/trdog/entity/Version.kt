/*
 * Groups two required strings with a nullable version description and URL.
 */
package com.jalreza.trdog.entity

data class Version(
    val foreign: String,
    val versionInfo: String?,
    val url: String?,
    val china: String
)
