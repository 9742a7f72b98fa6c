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
)
