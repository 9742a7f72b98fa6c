/*
 * Describes one map source by its type code, subdomain list and url.
 */
package com.jalreza.trdog.entity

data class MapUrl(
    val mapType: Int,
    val subdomain: ArrayList<String>,
    val url: String
)
