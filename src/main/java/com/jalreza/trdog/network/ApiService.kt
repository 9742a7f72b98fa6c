package com.jalreza.trdog.network

import com.jalreza.trdog.entity.AppVersion
import com.jalreza.trdog.entity.BatchCardInfo
import com.jalreza.trdog.entity.CommonResponse
import com.jalreza.trdog.entity.CommonResponseBean
import com.jalreza.trdog.entity.DeviceStatus
import com.jalreza.trdog.entity.IccidResult
import com.jalreza.trdog.entity.LastLocation
import com.jalreza.trdog.entity.LastLocationContent
import com.jalreza.trdog.entity.MapKey
import com.jalreza.trdog.entity.MapUrlEntity
import com.jalreza.trdog.entity.RecordAudio
import com.jalreza.trdog.entity.SynchronizeParameters
import com.jalreza.trdog.entity.TrajectoryContent
import com.jalreza.trdog.entity.eventbus.ImeiEntity
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The devices' server: where the collars and handhelds are, their cards, tracks, recordings and
 * settings, the map keys and tile addresses. IMEIs go without their leading "0".
 */
interface ApiService {

    @GET("api/app/getAppVersion")
    suspend fun getAppVersion(): CommonResponseBean<AppVersion>

    /** The envelope's timestamp is the server's clock. */
    @GET("api/app/getServerTime")
    suspend fun getServerTime(): CommonResponse

    @GET("api/map/getMapKey")
    suspend fun getMapKey(): CommonResponseBean<MapKey>

    /** params: countryType */
    @POST("api/map/getTileDownloadUrl")
    suspend fun getTileDownloadUrl(@Body params: Map<String, @JvmSuppressWildcards Any>): CommonResponseBean<MapUrlEntity>

    @GET
    fun getBingDownloadUrl(@Url url: String): Call<ResponseBody>

    /** params: imei, deviceType */
    @POST("api/device/queryIccid")
    suspend fun queryIccid(@Body params: Map<String, @JvmSuppressWildcards Any>): CommonResponseBean<IccidResult>

    /** Code 302: none of the devices has a card. */
    @POST("api/device/queryIccids")
    suspend fun queryIccids(@Body imeis: List<ImeiEntity>): CommonResponseBean<List<IccidResult>>

    @POST("api/device/queryBatchCardInfo")
    suspend fun queryBatchCardInfo(@Body imeis: List<ImeiEntity>): CommonResponseBean<List<BatchCardInfo>>

    /** params: imei, deviceType */
    @POST("api/device/queryLastLocation")
    suspend fun queryLastLocation(@Body params: Map<String, @JvmSuppressWildcards Any>): CommonResponseBean<LastLocation>

    /** params: imeis, joined by ";" */
    @POST("api/device/queryBatchLastLocation")
    suspend fun queryBatchLastLocation(@Body params: Map<String, @JvmSuppressWildcards Any>): CommonResponseBean<LastLocationContent>

    /** params: imei, deviceType. Status 1: the handheld is online. */
    @POST("api/device/queryStatus")
    suspend fun queryStatus(@Body params: Map<String, @JvmSuppressWildcards Any>): CommonResponseBean<DeviceStatus>

    /** params: imei */
    @POST("api/device/noticeHandheldUploadGps")
    suspend fun noticeHandheldUploadGps(@Body params: Map<String, @JvmSuppressWildcards Any>): CommonResponse

    /** params: imei */
    @POST("api/device/noticeHandheldBell")
    suspend fun noticeHandheldBell(@Body params: Map<String, @JvmSuppressWildcards Any>): CommonResponse

    /** params: imei, deviceType */
    @POST("api/device/querySynchronizeParameters")
    suspend fun querySynchronizeParameters(@Body params: Map<String, @JvmSuppressWildcards Any>): CommonResponseBean<SynchronizeParameters>

    /** params: imeis joined by ";", startTime and endTime in seconds */
    @POST("api/device/queryBatchTrajectory")
    suspend fun queryBatchTrajectory(@Body params: Map<String, @JvmSuppressWildcards Any>): CommonResponseBean<TrajectoryContent>

    /** params: id of the recording; the record comes Base64-encoded. */
    @POST("api/record/downloadAudioById")
    suspend fun downloadAudioById(@Body params: Map<String, @JvmSuppressWildcards Any>): CommonResponseBean<RecordAudio>
}
