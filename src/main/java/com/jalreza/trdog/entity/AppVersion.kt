/*
 * Pairs the version info for iOS and Android in one value.
 */
package com.jalreza.trdog.entity

data class AppVersion(val ios: Version, val android: Version)
