package com.jalreza.trdog.network

import com.jalreza.trdog.entity.SMSimInfoResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The SHOWMAC cards' server: the status of cards by ICCID. Code 0 is a good answer. */
interface SMApiService {

    /** iccids joined by "," */
    @GET("sim/showmac/query")
    suspend fun query(@Query("iccids") iccids: String): SMSimInfoResponse
}
