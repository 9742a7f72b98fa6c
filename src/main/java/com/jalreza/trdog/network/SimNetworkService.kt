package com.jalreza.trdog.network

import com.jalreza.trdog.App

object SimNetworkService {
    val apiService: SimApiService by lazy {
        NetworkClient.create(SimApiService::class.java, { App.instance.baseDomain }, { null })
    }
}
