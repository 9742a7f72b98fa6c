package com.jalreza.trdog.entity

/**
 * The dog colours of DogKt, for Kotlin callers.
 */
val colors: Array<String>
    get() = DogKt.getColors()
