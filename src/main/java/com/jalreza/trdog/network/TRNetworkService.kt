package com.jalreza.trdog.network

import com.jalreza.trdog.App
import com.jalreza.trdog.objectbox.ObjectBox

object TRNetworkService {
    val apiService: TRApiService by lazy {
        NetworkClient.create(TRApiService::class.java, { App.instance.baseDomain }, { ObjectBox.getAccount()?.token })
    }
}
