package com.jalreza.trdog.network

import com.jalreza.trdog.entity.AccountEntity
import com.jalreza.trdog.entity.AppVersion
import com.jalreza.trdog.entity.CheckAccount
import com.jalreza.trdog.entity.CommonResponse
import com.jalreza.trdog.entity.CommonResponseBean
import com.jalreza.trdog.entity.EmailCodeResult
import com.jalreza.trdog.entity.OrderDetail
import com.jalreza.trdog.entity.OrderDetail2
import com.jalreza.trdog.entity.OrderList
import com.jalreza.trdog.entity.OrderListResult
import com.jalreza.trdog.entity.OrderResult
import com.jalreza.trdog.entity.PackageInfo
import com.jalreza.trdog.entity.PrePayInfo
import com.jalreza.trdog.entity.RechargePrice
import com.jalreza.trdog.entity.SimCombo
import com.jalreza.trdog.entity.SimPackage
import com.jalreza.trdog.entity.SmsCodeResult
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's own server: accounts, orders and the SIM package shop. Account values go AES-encrypted
 * as the callers encrypt them; calls made for an account carry its token, and code 5042 answers a
 * missing or expired login.
 */
interface TRApiService {

    @GET("api/api4Mobile/getAppVersion")
    suspend fun getAppVersion(): CommonResponseBean<AppVersion>

    /** map: account, password */
    @POST("api/api4Mobile/login")
    suspend fun login(@Body map: Map<String, @JvmSuppressWildcards Any>): CommonResponseBean<AccountEntity>

    /** type: "phone" or "email" */
    @FormUrlEncoded
    @POST("api/api4Mobile/checkAccount")
    suspend fun checkAccount(@Field("type") type: String, @Field("account") account: String): CommonResponseBean<CheckAccount>

    @FormUrlEncoded
    @POST("api/api4Mobile/sendSmsCode")
    suspend fun sendSmsCode(@Field("phone") phone: String): CommonResponseBean<SmsCodeResult>

    @FormUrlEncoded
    @POST("api/api4Mobile/sendEmailCode")
    suspend fun sendEmailCode(@Field("email") email: String, @Field("language") language: String): CommonResponseBean<EmailCodeResult>

    /** randomCode: the code that was sent to the account */
    @FormUrlEncoded
    @POST("api/api4Mobile/createAccount")
    suspend fun createAccount(
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("region") region: String,
        @Field("type") type: String,
        @Field("randomCode") randomCode: String
    ): CommonResponse

    @FormUrlEncoded
    @POST("api/api4Mobile/resetPassword")
    suspend fun resetPassword(@Field("account") account: String, @Field("password") password: String): CommonResponse

    @FormUrlEncoded
    @POST("api/api4Mobile/updatePassword")
    suspend fun updatePassword(@Field("password") password: String): CommonResponse

    @POST("api/api4Mobile/logout")
    suspend fun logout(): CommonResponse

    /** code: the code that was sent to the account */
    @FormUrlEncoded
    @POST("api/api4Mobile/deleteAccount")
    suspend fun deleteAccount(@Field("code") code: String): CommonResponse

    @GET("api/api4Mobile/rechargePrice")
    suspend fun rechargePrice(): CommonResponseBean<RechargePrice>

    /** body: {"checkedGoods": [{cardType, iccid, imei, deviceType, operators}]} */
    @POST("api/api4Mobile/submitOrder")
    suspend fun submitOrder(@Body body: RequestBody): CommonResponseBean<OrderResult>

    @GET("api/api4Mobile/queryOrder")
    suspend fun queryOrder(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("showType") showType: Int
    ): CommonResponseBean<OrderListResult>

    @GET("api/api4Mobile/orderDetail")
    suspend fun orderDetail(@Query("orderId") orderId: Int): CommonResponseBean<List<OrderDetail>>

    @FormUrlEncoded
    @POST("api/api4Mobile/deleteOrder")
    suspend fun deleteOrder(@Field("orderId") orderId: Int): CommonResponse

    @FormUrlEncoded
    @POST("api/api4Mobile/cancelOrder")
    suspend fun cancelOrder(@Field("orderId") orderId: Int): CommonResponse

    /** body: {"orderId": id} */
    @POST("api/api4Mobile/prepay")
    suspend fun prepay(@Body body: RequestBody): CommonResponseBean<OrderResult>

    /** The tile comes as JSON, Base64-encoded in data.Content. */
    @GET
    fun downloadGoogleMap(@Url url: String): Call<ResponseBody>

    /** imeis joined by ";" */
    @GET("api/api4Mobile/getSimStatus")
    suspend fun getSimStatus(@Query("imeis") imeis: String): CommonResponseBean<List<SimCombo>>

    /** The packages sold for a country. */
    @GET("api/api4Mobile/getSortedList")
    suspend fun getSortedList(@Query("country") country: String): CommonResponseBean<List<PackageInfo>>

    /** A device's packages; type 2: all of them, else those of that status. */
    @GET("api/api4Mobile/getGoodsDetail")
    suspend fun getGoodsDetail(@Query("type") type: Int, @Query("imei") imei: String): CommonResponseBean<List<SimPackage>>

    /** body: {payType, orderType, packageTypeId, checkedGoods: [{cardType, imei, deviceType}]} */
    @POST("api/api4Mobile/createOrder")
    suspend fun createOrder(@Body body: RequestBody): CommonResponseBean<PrePayInfo>

    /** body: {orderId, payType} */
    @POST("api/api4Mobile/payOrder")
    suspend fun payOrder(@Body body: RequestBody): CommonResponseBean<PrePayInfo>

    /** body: {paymentId, orderSn} */
    @POST("api/api4Mobile/submitPayment")
    suspend fun submitPayment(@Body body: RequestBody): CommonResponse

    @GET("api/api4Mobile/getOrderPage")
    suspend fun getOrderPage(
        @Query("status") status: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): CommonResponseBean<OrderList>

    /** The goods of a package-shop order. */
    @GET("api/api4Mobile/getOrderCount")
    suspend fun getOrderCount(@Query("orderId") orderId: Int): CommonResponseBean<List<OrderDetail2>>

    /** Deletes a package-shop order that is cancelled or timed out. */
    @FormUrlEncoded
    @POST("api/api4Mobile/confirmReceipt")
    suspend fun confirmReceipt(@Field("orderId") orderId: Int): CommonResponse

    /** Cancels an unpaid package-shop order. */
    @FormUrlEncoded
    @POST("api/api4Mobile/updateOrderStatus")
    suspend fun updateOrderStatus(@Field("orderId") orderId: Int): CommonResponse
}
