/*
 * Compile-time flags, both false, exposed to Java through the LogUtilsKt class.
 */
@file:JvmName("LogUtilsKt")

package com.jalreza.trdog.utils

const val SAVE_LOG = false

const val SAVE_LOCATION_LOG = false
