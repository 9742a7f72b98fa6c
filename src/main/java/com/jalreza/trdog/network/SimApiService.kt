package com.jalreza.trdog.network

import com.jalreza.trdog.entity.SimInfoResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The SPRUCE cards' server: the status of cards by ICCID. Code 0 is a good answer. */
interface SimApiService {

    /** iccids joined by "," */
    @GET("sim/spruce/query")
    suspend fun query(@Query("iccids") iccids: String): SimInfoResponse
}
