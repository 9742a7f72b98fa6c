package com.jalreza.trdog.network

import com.jalreza.trdog.App
import com.jalreza.trdog.objectbox.ObjectBox

/** TRApiService at the base domain the app keeps, sent with the stored login's token. */
object TRNetworkService {
    val apiService: TRApiService by lazy {
        NetworkClient.create(TRApiService::class.java, { App.instance.baseDomain }, { ObjectBox.getAccount()?.token })
    }
}
