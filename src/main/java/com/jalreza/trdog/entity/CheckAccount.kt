/*
 * Immutable holder for one boolean account flag; data-class equality compares only that flag.
 */
package com.jalreza.trdog.entity

data class CheckAccount(val account: Boolean)
