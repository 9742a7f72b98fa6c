package com.jalreza.trdog.network

import com.jalreza.trdog.App

/** SMApiService at the base domain the app keeps. */
object SMNetworkService {
    val apiService: SMApiService by lazy {
        NetworkClient.create(SMApiService::class.java, { App.instance.baseDomain }, { null })
    }
}
