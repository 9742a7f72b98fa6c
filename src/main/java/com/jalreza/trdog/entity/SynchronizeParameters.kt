/*
 * Groups synchronized display and reminder settings, all kept as strings with defaults except
 * synchronizeParameters, which has none and so must always be passed.
 */
package com.jalreza.trdog.entity

/**
 * Switch defaults are the strings "0" or "1".
 */
data class SynchronizeParameters(
    val synchronizeParameters: String?,
    val switchRFCalculate: String = "0",
    val switchShowCompass: String = "0", // 是否显示指南针
    val switchShowTrackStayPoint: String = "1", // 是否显示轨迹停留点
    val stayWaringTime: String = "30", // 迹线停留时间阈值
    val switchShareTrace: String = "0", // 是否分享数据
    val dashedMinDistance: String = "400",// 迹线虚线间隔
    val simCardExpirationReminderDays: String = "60", // 到期提醒天数
    val switchShowSimCardDays: String = "0", // 是否显示流量卡到期天数
    val rechargeReminder: String = "", // 流量到期提醒
    val switchShowSpeed: String = "1", // 是否显示速度
)
