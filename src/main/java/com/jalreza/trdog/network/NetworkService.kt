package com.jalreza.trdog.network

import com.jalreza.trdog.App
import com.jalreza.trdog.objectbox.ObjectBox

object NetworkService {
    val apiService: ApiService by lazy {
        NetworkClient.create(ApiService::class.java, { App.instance.baseDomain }, { ObjectBox.getAccount()?.token })
    }
}
