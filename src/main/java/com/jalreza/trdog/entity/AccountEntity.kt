/*
 * ObjectBox-stored account record; id defaults to account's hash, so equal accounts share one id.
 */
package com.jalreza.trdog.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class AccountEntity(
    var localAccount: String?,
    val account: String,
    val token: String,
    var accountType: String?,
    var areaCode: Int?,
    @Id var id: Long = account.hashCode().toLong(),
)
