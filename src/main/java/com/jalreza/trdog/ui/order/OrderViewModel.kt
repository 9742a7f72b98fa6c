/*
 * Runs the order screens' network calls: each public method starts its work through launch, calls
 * one endpoint on TRNetworkService.apiService, and moves a state holder from Loading to Success or
 * Error. A failed response gives an Error that carries the server code, while the catch path gives
 * an Error with no code, so the two cases can be told apart. Results are published in holders
 * separate from the states, so the UI watches the progress and the data independently. Submit and
 * prepay responses are decrypted with ConvertUtils.decryptMsg before they are published as
 * strings.
 */
package com.jalreza.trdog.ui.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.domain.message.MutableResult
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.Order
import com.jalreza.trdog.entity.OrderDetail
import com.jalreza.trdog.entity.RechargePrice
import com.jalreza.trdog.entity.SimInfo
import com.jalreza.trdog.expansion.launch
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.network.TRNetworkService
import com.jalreza.trdog.utils.ConvertUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class OrderViewModel : ViewModel() {
    /**
     * Only getRechargePrice updates this state.
     */
    val loadState = MutableResult<LoadState>()
    val orderListState = MutableLiveData<LoadState>()
    /**
     * queryOrderDetail, deleteOrder and cancelOrder all share this state, so an observer must pair
     * it with orderDetail, deleteOrderResult or cancelOrderResult to know which call it reflects.
     */
    val orderDetailState = MutableLiveData<LoadState>()
    val orderDetail = MutableLiveData<List<OrderDetail>>()
    val orderList = MutableResult<List<Order>>()
    /** The tab (showType) whose page orderList holds. */
    var orderListType = 0
    val rechargePriceResult = MutableLiveData<RechargePrice>()
    /**
     * Only ever set to true. A failed delete shows up only as an Error in orderDetailState.
     */
    val deleteOrderResult = MutableLiveData<Boolean>()
    /**
     * Only ever set to true. A failed cancel shows up only as an Error in orderDetailState.
     */
    val cancelOrderResult = MutableLiveData<Boolean>()

    val submitOrderState = MutableResult<LoadState>()
    val submitOrderResult = MutableResult<String>()

    val prepayLoadState = MutableResult<LoadState>()
    val prepayResult = MutableResult<String>()


    fun getRechargePrice() {
        launch(tryBlock = {
            loadState.value = LoadState.Loading()
            val rechargePrice = TRNetworkService.apiService.rechargePrice()
            if (rechargePrice.success) {
                // The price is published before the Success state here, which is the reverse of
                // the order used in submitOrder and prepayOrder.
                rechargePriceResult.value = rechargePrice.data
                loadState.value = LoadState.Success()
            } else {
                loadState.value = LoadState.Error(code = rechargePrice.code)
            }
        }, catchBlock = {
            loadState.value = LoadState.Error()
        })
    }

    /**
     * Builds a JSON body of the form {"checkedGoods":[...]} with one object per SimInfo. An empty
     * list still posts {"checkedGoods":[]}.
     */
    fun submitOrder(list: List<SimInfo>) {
        launch(tryBlock = {
            submitOrderState.value = LoadState.Loading()
            val goodsJsonArray = JSONArray()
            list.forEach {
                val goodsJsonObject = JSONObject()
                goodsJsonObject.put("cardType", it.cardType)
                goodsJsonObject.put("iccid", it.iccid)
                goodsJsonObject.put("imei", it.imei)
                // For example, a SIM with type 1 is sent as deviceType "03", and type 0 or any
                // other value is sent as "01".
                goodsJsonObject.put("deviceType", if (it.type == 1) "03" else "01")
                // This is an exact, case-sensitive match. Only "SPRUCE" cards carry an operators
                // field, and other card types omit it entirely.
                if (it.cardType == "SPRUCE") {
                    goodsJsonObject.put("operators", it.operators)
                }
                goodsJsonArray.put(goodsJsonObject)
            }
            val paramJsonObject = JSONObject()
            paramJsonObject.put("checkedGoods", goodsJsonArray)
            val param = paramJsonObject.toString()
            val requestBody: RequestBody =
                param.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val submitOrder = TRNetworkService.apiService.submitOrder(requestBody)
            if (submitOrder.success) {
                // Success is set before the decrypted text is published, so state observers run
                // before submitOrderResult changes.
                submitOrderState.value = LoadState.Success()
                // Decrypts data.result with a fixed key string. Observers of submitOrderResult
                // receive the plain text.
                val result =
                    ConvertUtils.decryptMsg("REPLACE_WITH_DECRYPT_KEY", submitOrder.data.result)
                myLog("result..$result")
                submitOrderResult.value = result
            } else {
                submitOrderState.value = LoadState.Error(code = submitOrder.code)
            }
        }, catchBlock = {
            submitOrderState.value = LoadState.Error()
        })
    }

    fun queryOrder(pageNumber: Int, pageSize: Int, showType: Int) {
        launch(tryBlock = {
            myLog("order list size:${orderList.value?.size}")
            orderListState.value = LoadState.Loading()
            val queryOrder = TRNetworkService.apiService.queryOrder(pageNumber, pageSize, showType)
            if (queryOrder.success) {
                orderListState.value = LoadState.Success()
                // The tab is recorded before orderList changes, so an observer of orderList that
                // reads orderListType sees the tab of the page it just received. On failure, both
                // keep the previous page's values.
                orderListType = showType
                // Replaces the whole list with this page and does not append, so loading page 2
                // discards page 1.
                orderList.value = queryOrder.data.content
            } else {
                orderListState.value = LoadState.Error(code = queryOrder.code)
            }
        }, catchBlock = {
            orderListState.value = LoadState.Error()
        })
    }

    fun queryOrderDetail(orderId: Int) {
        launch(tryBlock = {
            orderDetailState.value = LoadState.Loading()
            val orderDetail = TRNetworkService.apiService.orderDetail(orderId)
            if (orderDetail.success) {
                orderDetailState.value = LoadState.Success()
                // The this qualifier is needed because the local val orderDetail shadows the
                // property.
                this.orderDetail.value = orderDetail.data
            } else {
                orderDetailState.value = LoadState.Error(code = orderDetail.code)
            }
        }, catchBlock = {
            orderDetailState.value = LoadState.Error()
        })
    }

    fun deleteOrder(orderId: Int) {
        launch(tryBlock = {
            orderDetailState.value = LoadState.Loading()
            val baseResult = TRNetworkService.apiService.deleteOrder(orderId)
            if (baseResult.success) {
                orderDetailState.value = LoadState.Success()
                deleteOrderResult.value = true
            } else {
                orderDetailState.value = LoadState.Error(code = baseResult.code)
            }
        }, catchBlock = {
            orderDetailState.value = LoadState.Error()
        })
    }

    fun cancelOrder(orderId: Int) {
        launch(tryBlock = {
            orderDetailState.value = LoadState.Loading()
            val cancelOrder = TRNetworkService.apiService.cancelOrder(orderId)
            if (cancelOrder.success) {
                orderDetailState.value = LoadState.Success()
                cancelOrderResult.value = true
            } else {
                orderDetailState.value = LoadState.Error(code = cancelOrder.code)
            }
        }, catchBlock = {
            orderDetailState.value = LoadState.Error()
        })
    }

    fun prepayOrder(orderId: Int) {
        launch(tryBlock = {
            prepayLoadState.value = LoadState.Loading()
            val paramJsonObject = JSONObject()
            paramJsonObject.put("orderId", orderId)
            val param = paramJsonObject.toString()
            val requestBody: RequestBody =
                param.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val prepay = TRNetworkService.apiService.prepay(requestBody)

            if (prepay.success) {
                prepayLoadState.value = LoadState.Success()
                // Decrypted the same way as in submitOrder, then logged and published through
                // prepayResult.
                val result = ConvertUtils.decryptMsg("REPLACE_WITH_DECRYPT_KEY", prepay.data.result)
                myLog("result..$result")
                prepayResult.value = result
            } else {
                prepayLoadState.value = LoadState.Error(code = prepay.code)
            }
        }, catchBlock = {
            prepayLoadState.value = LoadState.Error()
        })
    }


}
