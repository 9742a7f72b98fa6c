package com.jalreza.trdog.entity

/**
 * isAdd and isArchive are var, so a pack can be re-flagged after creation.
 */
data class TrackPack (
    var trackType: TrackType,
    val tracks: List<DogTrack>,//狗活动轨迹
    var isAdd: Boolean, //true -> 增量数据包 false -> 已存档
    val isBarking: Boolean, //标记当前轨迹是否狗叫
    var isArchive: Boolean = false //是否为历史轨迹
)
