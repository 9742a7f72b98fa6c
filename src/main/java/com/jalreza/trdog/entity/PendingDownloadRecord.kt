/*
 * ObjectBox entity holding a record id, IMEI and date; id 0 marks it new until stored.
 */
package com.jalreza.trdog.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class PendingDownloadRecord(
    val recordId:Int,
    val imei:String,
    val date:Long,
    @Id var id:Long=0
)
