/*
 * Immutable value pairing an email address with its random code string, with no logic.
 */
package com.jalreza.trdog.entity

data class EmailCodeResult(
    val email:String,
    val randomCode:String
)
