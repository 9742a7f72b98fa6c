package com.jalreza.trdog.network

import com.jalreza.trdog.App

object SMNetworkService {
    val apiService: SMApiService by lazy {
        NetworkClient.create(SMApiService::class.java, { App.instance.baseDomain }, { null })
    }
}
