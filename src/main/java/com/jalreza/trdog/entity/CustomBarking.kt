package com.jalreza.trdog.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * id defaults to 0 so ObjectBox treats it as new and assigns one on put.
 */
@Entity
data class CustomBarking(
    var name: String,//文件名
    val duration: Long,//时长毫秒
    val createTime: Long,//创建时间毫秒
    val filePath: String,//存放路径
    @Id
    var id: Long = 0,
) {
    /**
     * The shape the decompiled Java calls: the compiler's default-argument form, where bit i of mask
     * takes parameter i's default.
     */
    constructor(name: String, duration: Long, createTime: Long, filePath: String, id: Long, mask: Int, marker: Any?) :
        this(name, duration, createTime, filePath, if (mask and 16 != 0) 0 else id)
}
