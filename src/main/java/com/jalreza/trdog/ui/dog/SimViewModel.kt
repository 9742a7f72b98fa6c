/*
 * Builds a status list for the SIM cards in the handheld and dog records that ObjectBox marks as
 * shown, and tracks progress in loadState. queryIccids turns each record into a SimInfo and an
 * ImeiEntity, then asks NetworkService for the ICCID and card type bound to each IMEI. It then
 * sends the ICCIDs of each card type as one comma-joined query to SimNetworkService or
 * SMNetworkService and copies status, days left and dates back onto the matching SimInfo. The code
 * field on each SimInfo records how far it got: -1 when created, -2 once an ICCID matched, 0 once
 * carrier detail was applied, and -3 when its carrier query failed. simInfoResult is set before
 * loadState turns to Success, so an observer reacting to Success can read the list.
 */
package com.jalreza.trdog.ui.dog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalreza.trdog.entity.IccidResult
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.SMSimInfo
import com.jalreza.trdog.entity.SSimInfo
import com.jalreza.trdog.entity.SimInfo
import com.jalreza.trdog.entity.eventbus.ImeiEntity
import com.jalreza.trdog.expansion.launch
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.network.NetworkService
import com.jalreza.trdog.network.SMNetworkService
import com.jalreza.trdog.network.SimNetworkService
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.TimeUtils
import java.util.concurrent.TimeUnit

class SimViewModel : ViewModel(){
    /**
     * Set to Loading at the start of queryIccids and to Success or Error at the end.
     */
    val loadState = MutableLiveData<LoadState>()
    /**
     * Keeps the order of the ObjectBox records and is replaced as a whole, not updated per item.
     */
    val simInfoResult = MutableLiveData<List<SimInfo>>()

    /**
     * The first lambda holds the whole lookup; the second only sets an Error state with no code.
     */
    fun queryIccids() {
        launch({
            myLog("sim info view model:${simInfoResult.value?.size}")
            loadState.value = LoadState.Loading()
            // Each record yields exactly one SimInfo and one ImeiEntity, so simInfos and
            // entityList stay in step with dogs.
            val dogs = ObjectBox.getHandheldAndDogsIsShow()
            val entityList = ArrayList<ImeiEntity>()
            val simInfos = arrayListOf<SimInfo>()

            dogs.forEach {
                // the lookup uses the IMEI without its leading zero
                val imei = if (it.imei.startsWith("0")) {
                    it.imei.substring(1, it.imei.length)
                } else {
                    it.imei
                }
                val simInfo = SimInfo().also {info->
                    info.code = -1
                    // The full IMEI, leading zero included, is stored here; the matching step
                    // below strips the zero again.
                    info.imei = it.imei
                    info.type = it.type
                    info.dogName = it.name
                    info.color = it.color
                    info.localImage = it.localImage
                }
                simInfos.add(simInfo)
                // A record of type 2 is sent with the prefix "01" and any other type with "03";
                // for example, a type 2 record with IMEI "0861" is sent as ("01", "861").
                entityList.add(
                        ImeiEntity((if (it.type == 2) "01" else "03"), imei)
                )
            }

            val response = NetworkService.apiService.queryIccids(entityList)
            // Code 302 is not handled as a failure: the list is published with every card still at
            // -1 and the state set to Success. Any other failed response becomes an Error carrying
            // its code.
            if (!response.success) {
                if (response.code != 302) {
                    loadState.value = LoadState.Error(code = response.code)
                    return@launch
                } else {
                    simInfoResult.value = simInfos
                    loadState.value = LoadState.Success()
                    return@launch
                }
            }


            val iccidResults = response.data as List<IccidResult>
            val iccidMap = mutableMapOf<String, IccidResult>()
            // Each ICCID is appended with a trailing comma, giving for example "A,B,", which is
            // trimmed before the query; card types other than these two stay in iccidMap but are
            // never queried.
            var spruceQueryStr = StringBuilder()
            var showMacQueryStr = StringBuilder()
            // If two results share an IMEI, the later one replaces the earlier in iccidMap.
            iccidResults.forEach {result->
                iccidMap[result.imei] = result
                if (result.cardType == "SPRUCE") {
                    spruceQueryStr.append(result.iccid + ",")
                }else if (result.cardType == "SHOWMAC") {
                    showMacQueryStr.append(result.iccid + ",")
                }
            }

            // The same leading-zero strip makes the keys match those sent in entityList, so a
            // stored "0861" is looked up as "861".
            simInfos.forEach {
                val imei: String = if (it.imei.startsWith("0")) {
                    it.imei.substring(1, it.imei.length)
                } else {
                    it.imei
                }

                if (iccidMap.containsKey(imei)) {
                    iccidMap[imei]?.also { result->
                        it.iccid = result.iccid
                        it.cardType = result.cardType
                        it.code = -2
                    }
                }
            }

            // When no result had one of the two queried card types, the list goes out with matched
            // cards at -2 and no carrier detail.
            if (spruceQueryStr.isEmpty() && showMacQueryStr.isEmpty()) {
                simInfoResult.value = simInfos
                loadState.value = LoadState.Success()
                return@launch
            }

            if (spruceQueryStr.isNotEmpty()) {
                // dropLast(1) removes the final comma, so "A,B," becomes the query "A,B"; apply
                // makes that string the receiver inside the block.
                spruceQueryStr.toString().dropLast(1).apply {
                    val spruceResult = SimNetworkService.apiService.query(this)
                    // Code 0 counts as success here; any other code marks every SPRUCE card that
                    // has an ICCID as -3.
                    if (spruceResult.code == 0) {
                        val spruceInfoMap = mutableMapOf<String, SSimInfo>()
                        // Results are keyed by ICCID; a SimInfo whose ICCID is not among them
                        // keeps code -2.
                        spruceResult.result.forEach {
                            spruceInfoMap[it.iccid] = it
                        }
                        simInfos.forEach {
                            if (it.cardType == "SPRUCE") {
                                if (spruceInfoMap.containsKey(it.iccid)) {
                                    val spruceInfo = spruceInfoMap[it.iccid]
                                    spruceInfo?.let { info ->
                                        it.code = 0
                                        // Each listed carrier status sets a numeric status and a
                                        // label; an unlisted status leaves both fields as they
                                        // were.
                                        when (info.status) {
                                            "已停机" -> {
                                                it.status = 3
                                                it.statusText = "机卡分离"
                                            }
                                            "已激活", "待激活" -> {
                                                it.status = 1
                                                it.statusText = "已激活"
                                            }
                                            "已销户" -> {
                                                it.status = 7
                                                it.statusText = "已销户"
                                            }
                                            "预销户" -> {
                                                it.status = 6
                                                it.statusText = "预销户"
                                            }
                                            "已到期" -> {
                                                it.status = 5
                                                it.statusText = "已到期"
                                            }
                                        }
                                        it.comStatusText = info.comStatus
                                        // comStatus is set to 100 only for this one label and
                                        // otherwise keeps its previous value.
                                        if (info.comStatus == "正常") {
                                            it.comStatus = 100
                                        }

                                        // For example, an end date 30 days ahead gives 30 - 4 = 26
                                        // days. TimeUnit.convert truncates, so 29.9 days counts as
                                        // 29 and gives 25, and an end date 2 days away gives -2,
                                        // which is clamped to 0.
                                        if (info.status == "已激活") {
                                            val cur = System.currentTimeMillis()
                                            val time = TimeUtils.dateStr2timeStamp(info.serviceEndDate,"yyyy-MM-dd") - cur
                                            // remaining days, less a four-day margin
                                            var days = TimeUnit.DAYS.convert(time, TimeUnit.MILLISECONDS).toInt() - 4
                                            if (days < 0) {
                                                days = 0
                                            }
                                            it.exDay = days
                                        } else if (info.status == "待激活") {
                                            // The other status that maps to status 1 gets a fixed
                                            // 365 days instead of a computed count.
                                            it.exDay = 365
                                        } else if (info.status == "已到期" || info.status == "预销户") {
                                            // For the statuses mapped to 5 and 6, a card whose end
                                            // date passed more than 60 days ago is set to status
                                            // 7, and an empty end date skips the check. For
                                            // example, 61 days past gives status 7, while exactly
                                            // 60 keeps the earlier status.
                                            if (info.serviceEndDate != "") {
                                                val time = System.currentTimeMillis() - TimeUtils.dateStr2timeStamp(info.serviceEndDate,"yyyy-MM-dd")
                                                val time2day = TimeUnit.DAYS.convert(time, TimeUnit.MILLISECONDS).toInt()
                                                if (time2day > 60) {
                                                    it.status = 7
                                                    it.statusText = "已销户"
                                                }
                                            }
                                        }

                                        // These fields are copied for every matched ICCID,
                                        // whatever its status.
                                        it.operators = info.operators
                                        it.activeDate = info.activeDate
                                        it.serviceStartDate = info.serviceStartDate
                                        it.dataLimit = info.dataLimit
                                        it.dataUsage = info.dataUsage
                                    }
                                }
                            }
                        }
                    } else {
                        // Only cards with an ICCID and this card type are marked failed; cards of
                        // the other type wait for their own query.
                        simInfos.forEach {
                            if (it.iccid.isNotEmpty() && it.cardType == "SPRUCE") {
                                it.code = -3
                            }
                        }
                    }
                }
            }

            if (showMacQueryStr.isNotEmpty()) {
                // The trimming is the same as above, and this query runs only after the SPRUCE
                // step has finished.
                showMacQueryStr.toString().dropLast(1).apply {
                    val showResult = SMNetworkService.apiService.query(this)
                    // This service returns its list in data rather than result; a non-zero code
                    // marks every SHOWMAC card that has an ICCID as -3.
                    if (showResult.code == 0) {
                        val showMacInfoMap = mutableMapOf<String, SMSimInfo>()
                        showResult.data.forEach {
                            showMacInfoMap[it.iccid] = it
                        }
                        simInfos.forEach {
                            if (it.cardType == "SHOWMAC") {
                                if (showMacInfoMap.containsKey(it.iccid)) {
                                    val showInfo = showMacInfoMap[it.iccid]
                                    showInfo?.let { info ->
                                        if (info.errorMsg == null || info.errorMsg == "") {
                                            // An entry with a non-empty errorMsg is skipped
                                            // entirely, so that card stays at -2.
                                            it.code = 0
                                            // The raw status is stored first so that a status not
                                            // listed below still shows as text; the listed ones
                                            // overwrite it.
                                            it.statusText = info.status

                                            when (info.status) {
                                                "SILENCE" -> {
                                                    it.status = 1
                                                    it.statusText = "已激活"
                                                }
                                                "STOPPED" -> {
                                                    it.status = 7
                                                    it.statusText = "已销户"
                                                }
                                                "TERMINATED" -> {
                                                    it.status = 7
                                                    it.statusText = "已销户"
                                                }
                                                "TEST" -> {
                                                    it.status = 1
                                                    it.statusText = "已激活"
                                                }
                                                "SUSPENDED" -> {
                                                    it.status = 4
                                                    it.statusText = "停机保号"
                                                }
                                                "ACTIVE" -> {
                                                    it.status = 1
                                                    it.statusText = "已激活"
                                                }
                                            }

                                            if (info.status == "ACTIVE") {
                                                val cur = System.currentTimeMillis()
                                                // agreementEndTime is in seconds, so it is
                                                // multiplied by 1000 before the current millis are
                                                // subtracted; the same four-day margin and clamp at
                                                // zero apply as for SPRUCE cards.
                                                val time = info.agreementEndTime * 1000 - cur
                                                var days = TimeUnit.DAYS.convert(time, TimeUnit.MILLISECONDS).toInt() - 4
                                                if (days < 0) {
                                                    days = 0
                                                }
                                                it.exDay = days
                                            } else if (info.status == "TEST" || info.status == "SILENCE") {
                                                // TEST and SILENCE cards get a fixed 365 days.
                                                it.exDay = 365
                                            } else if (info.status == "SUSPENDED") {
                                                // A zero agreementEndTime skips the check; otherwise
                                                // a SUSPENDED card more than 60 days past its
                                                // agreement end is set to status 7.
                                                if (info.agreementEndTime != 0L) {
                                                    val time = System.currentTimeMillis() - info.agreementEndTime * 1000
                                                    val time2day = TimeUnit.DAYS.convert(time, TimeUnit.MILLISECONDS).toInt()
                                                    if (time2day > 60) {
                                                        it.status = 7
                                                        it.statusText = "已销户"
                                                    }
                                                }
                                            }

                                            // Both second values are scaled to millis and
                                            // formatted as yyyy-MM-dd; unlike SPRUCE cards, no
                                            // operator, data limit or usage is copied here.
                                            it.activeDate = ConvertUtils.millis2Str(info.activeTime * 1000,"yyyy-MM-dd")
                                            it.serviceStartDate = ConvertUtils.millis2Str(info.agreementStartTime * 1000,"yyyy-MM-dd")
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        simInfos.forEach {
                            if (it.iccid.isNotEmpty() && it.cardType == "SHOWMAC") {
                                it.code = -3
                            }
                        }
                    }
                }
            }

            // Cards that failed or did not match stay in the list, told apart only by their code.
            simInfoResult.value = simInfos
            loadState.value = LoadState.Success()
        }, {
            // Unlike the failed-response path above, which passes response.code, this path sets an
            // Error with no code.
            loadState.value = LoadState.Error()
        })
    }
}
