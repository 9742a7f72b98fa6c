package com.jalreza.trdog.entity

//轨迹
data class Trajectory(
    val imei: String,
    val trajectory: List<TrajectoryData>
)
