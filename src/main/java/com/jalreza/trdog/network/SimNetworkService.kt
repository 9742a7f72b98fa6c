package com.jalreza.trdog.network

import com.jalreza.trdog.App

/** SimApiService at the base domain the app keeps. */
object SimNetworkService {
    val apiService: SimApiService by lazy {
        NetworkClient.create(SimApiService::class.java, { App.instance.baseDomain }, { null })
    }
}
