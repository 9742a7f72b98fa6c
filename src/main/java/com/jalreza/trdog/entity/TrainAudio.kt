package com.jalreza.trdog.entity

/**
 * imei may be null; only name is mutable, so renaming keeps id and number.
 */
data class TrainAudio (
    val id: Int,
    val imei: String? = null, //狗当前指令所属IMEI
    val number: Int, //序号(与分配的id对应)
    var name: String, //名字
    val custom: Boolean //是否为用户录制的音频
)
