/*
 * Wraps one image payload string in a field named Content.
 */
package com.jalreza.trdog.entity

data class ImageData (val Content:String)
