package com.jalreza.trdog.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 猎犬的运动轨迹
 */
@Entity
data class DogTrack(
    val imei: String,
    val number: Int,
    val latitude: Double,
    val longitude: Double,
    val altitude: Int,
    val power: Int,
    val status: Int,
    val sensor: Int,
    val angle: Int,
    val speed: Int,
    val time: Long,
    var stayTime: Long = 0,
    var isLostSignal: Boolean = false,
    val isImport:Boolean = false,
    val gpsSignal:Int = 0,
    val netSignal:Int = 0,
    val rfSignal:Int = 0,
    val gpsDataType:Int = 0,
    val connectedServer: Int = -1,
    val dataType:Int = -1,
    val barking:Int = 0,
    // 设置主键，默认由 imei 和 time 生成
   @Id(assignable = true) var id: Long = (imei + "+" + time).hashCode().toLong()
)
