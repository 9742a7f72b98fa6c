package com.jalreza.trdog.network

import com.jalreza.trdog.App
import com.jalreza.trdog.objectbox.ObjectBox

/** ApiService at the base domain the app keeps, sent with the stored login's token. */
object NetworkService {
    val apiService: ApiService by lazy {
        NetworkClient.create(ApiService::class.java, { App.instance.baseDomain }, { ObjectBox.getAccount()?.token })
    }
}
