package com.jalreza.trdog.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the app's Retrofit services: JSON bodies through Gson, over one OkHttp client.
 * A service is built against a stand-in host; each request to it is sent to the base domain
 * that domain() gives when the request goes out, so a domain handed over by the handheld
 * takes effect at once, and it carries the login token when token() gives one. Full URLs
 * passed with @Url go where they say.
 */
object NetworkClient {

    private const val BASE_HOST = "base.domain.invalid"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    fun <T> create(service: Class<T>, domain: () -> String, token: () -> String?): T {
        val serviceClient = client.newBuilder().addInterceptor { chain ->
            var request = chain.request()
            if (request.url.host == BASE_HOST) {
                // A domain given without a scheme is reached over https
                val base = domain().let { if (it.contains("://")) it else "https://$it" }.toHttpUrl()
                val builder = request.newBuilder()
                    .url(request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build())
                token()?.let { builder.header("token", it) }
                request = builder.build()
            }
            chain.proceed(request)
        }.build()
        return Retrofit.Builder()
            .baseUrl("http://$BASE_HOST/")
            .client(serviceClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
