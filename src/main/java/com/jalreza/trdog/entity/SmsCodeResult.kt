/*
 * Pairs a phone number with the randomCode that sendSmsCode returns.
 */
package com.jalreza.trdog.entity

data class SmsCodeResult(
    val phone: String,
    val randomCode: String
)
