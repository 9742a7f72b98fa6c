/*
 * Event-bus payload holding a single ignore flag for fragment display.
 */
package com.jalreza.trdog.entity.eventbus

data class IgnoreShowFragment(
    val ignore: Boolean
)
