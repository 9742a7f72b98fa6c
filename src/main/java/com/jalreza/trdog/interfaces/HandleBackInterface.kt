package com.jalreza.trdog.interfaces

/**
 * A fragment that may consume the back key; true when it did.
 */
interface HandleBackInterface {
    fun onBackPressed(): Boolean
}
