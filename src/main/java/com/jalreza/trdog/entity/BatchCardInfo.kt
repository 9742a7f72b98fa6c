package com.jalreza.trdog.entity

/**
 * Only imei is required; every other field may be null, and packageName is the only mutable one.
 */
data class BatchCardInfo(
    val imei: String,           // IMEI号（设备标识）
    val iccid: String?,         // ICCID号（SIM卡标识）
    val cardType: String?,      // 卡类型
    val serviceStartDate: Long?, // 有效期开始时间
    val serviceEndDate: Long?,  // 有效期结束时间
    val status: String?,        // 卡状态
    val operators: String?,     // 卡运行商
    val comStatus: String?,     // 联网状态
    var packageName: String?

)
