/*
 * Pairs a card's iccid with an imei and card type; only iccid can be reassigned.
 */
package com.jalreza.trdog.entity

data class IccidResult(var iccid: String, val imei: String, val cardType:String)
