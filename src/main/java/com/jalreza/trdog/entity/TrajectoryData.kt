package com.jalreza.trdog.entity

//轨迹数据
data class TrajectoryData(
    val lat: Double,
    val lng: Double,
    val timestamp: Long
)
