package com.jalreza.trdog.entity

/**
 * stayTime and date default to 0, so an unset value reads as zero.
 */
data class StayPoint constructor(
    // 纬度
    var lat: Double,
    // 經度
    var lng: Double,
    //  停留时间，持续时间
    var stayTime: Long = 0,
    // 时间戳
    var date: Long = 0,
    // 海拔
    val altitude: Int = 0
)
