package com.jalreza.trdog.entity

/**
 * 半开放区间，左闭右开
 */
internal data class SemiClosedFloatRange(val fromInclusive: Float, val toExclusive: Float)
