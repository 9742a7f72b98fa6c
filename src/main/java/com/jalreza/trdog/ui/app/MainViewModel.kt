/*
 * Backs the main screen with background calls whose results end up either in LiveData fields or in
 * DataStoreUtils keys. queryIccids builds a SimInfo for each shown handheld and dog from ObjectBox
 * and asks the backend for each IMEI's ICCID. It then splits the ICCIDs by card type, queries two
 * separate status services and merges their answers into the same SimInfo objects before posting
 * the list. loadMapUrl and querySynchronizeParameters only save server values into DataStoreUtils,
 * while getAppVersion reports progress through loadState and an update target through
 * appVersionStatus. Every call runs inside launch with a catchBlock, and the only in-memory state
 * two methods share is loadState.
 */
package com.jalreza.trdog.ui.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalreza.trdog.entity.AppVersion
import com.jalreza.trdog.entity.IccidResult
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.MapUrlEntity
import com.jalreza.trdog.entity.SMSimInfo
import com.jalreza.trdog.entity.SSimInfo
import com.jalreza.trdog.entity.SimInfo
import com.jalreza.trdog.entity.SynchronizeParameters
import com.jalreza.trdog.entity.eventbus.ImeiEntity
import com.jalreza.trdog.expansion.launch
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.network.NetworkService
import com.jalreza.trdog.network.SMNetworkService
import com.jalreza.trdog.network.SimNetworkService
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.TimeUtils
import java.util.concurrent.TimeUnit

class MainViewModel : ViewModel() {

    /**
     * Written by both queryIccids and getAppVersion, so an observer cannot tell from the value
     * alone which call produced it; queryIccids never posts Loading.
     */
    var loadState = MutableLiveData<LoadState>()
    /**
     * Set only when the server's Android version number exceeds 108, and never cleared afterwards.
     */
    var appVersionStatus = MutableLiveData<String>()
    /**
     * Posted once for each queryIccids run that gets past the seven-day gate, either with merged
     * status data or, on a 302 reply, with every entry still at code -1.
     */
    val simInfoResult = MutableLiveData<List<SimInfo>>()

    fun queryIccids() {
        launch({
            val lastTime = DataStoreUtils.getSyncData("CHECK_SIM_LAST_TIME", 0L)
            // 604800 seconds is seven days, so a call within a week of the stored time exits
            // without touching any LiveData; with the default of 0 the first call goes ahead.
            if ((System.currentTimeMillis().minus(lastTime)) <= (604800 * 1000L)) {
                return@launch
            }
            /**
             * 1.获取显示中的手持器和设备信息
             * 2.IMEI 以 0 开头时去掉开头的 0 再查询
             * 3.将 SimInfo 实体对象添加到初始化的集合中
             * 4.ImeiEntity 实体对象添加到 list 集合中
             */
            val dogList = ObjectBox.getHandheldAndDogsIsShow()
            val imeiEntityList = mutableListOf<ImeiEntity>()
            val simInfoList = mutableListOf<SimInfo>()
            for (dog in dogList) {
                var imei = dog.imei
                // The leading zero is stripped only for the request payload while SimInfo keeps
                // the original, e.g. "0861234" is sent as "861234" but stored as "0861234".
                if (dog.imei.startsWith("0")) {
                    imei = dog.imei.substring(1, dog.imei.length)
                }
                val info = SimInfo().apply {
                    // Code -1 marks an entry with no ICCID yet; later steps move it to -2 (ICCID
                    // found), -3 (status query failed) or 0 (status applied).
                    this.code = -1
                    this.imei = dog.imei
                    this.type = dog.type // 设备类型
                    this.dogName = dog.name
                    this.color = dog.color // 设备颜色
                    this.localImage = dog.localImage // 设备头像
                }
                simInfoList.add(info)
                // Type 2 devices are sent with "01" and every other type with "03";
                // querySynchronizeParameters also sends "03" for the handheld.
                imeiEntityList.add(ImeiEntity(if (dog.type == 2) "01" else "03", imei))
            }

            val data = NetworkService.apiService.queryIccids(imeiEntityList)
            if (!data.success) {
                // A 302 reply is reported as Success and posts the list with every entry still at
                // code -1.
                if (data.code == 302) {
                    simInfoResult.value = simInfoList
                    loadState.value = LoadState.Success()
                    return@launch
                }
                loadState.value = LoadState.Error(code = data.code)
                return@launch
            }

            // 按卡类型 SPRUCE / SHOWMAC 分别收集 ICCID
            val iccidResultList = data.data as MutableList<IccidResult>
            val iccidResultMap = mutableMapOf<String, IccidResult>()
            val iccids = StringBuilder()
            val iccid2s = StringBuilder()
            for (result in iccidResultList) {
                // Keys are the IMEIs as the server returns them, and a repeated IMEI keeps the
                // last result; card types other than the two named ones are mapped but go into
                // neither ICCID string.
                iccidResultMap[result.imei] = result // 将对象存储到 Map 中
                if (result.cardType == "SPRUCE") {
                    iccids.append(result.iccid + ",")
                } else if (result.cardType == "SHOWMAC") {
                    iccid2s.append(result.iccid + ",")
                }
            }
            // 为查到 ICCID 的设备填入卡信息
            for (info in simInfoList) {
                var imei = info.imei
                // The zero is stripped again so that the lookup uses the same IMEI form that was
                // sent in the request.
                if (info.imei.startsWith("0")) {
                    imei = info.imei.substring(1, info.imei.length)
                }
                if (iccidResultMap.containsKey(imei)) {
                    val result = iccidResultMap[imei]
                    result?.let {
                        info.iccid = it.iccid // ICCID
                        info.cardType = it.cardType // 卡类型
                        // -2 means the ICCID and card type are known but no status has been
                        // applied; it stays so if the status reply lacks this ICCID.
                        info.code = -2
                    }
                }
            }
            // 如果 iccids 长度大于 0 则查询
            if (iccids.isNotEmpty()) {
                // Each ICCID was appended with a trailing comma, so dropping one character turns
                // "A,B," into "A,B".
                val iccidParams = iccids.toString().dropLast(1)
                val iccidStatusResponse = SimNetworkService.apiService.query(iccidParams)
                if (iccidStatusResponse.code != 0) {
                    // 查询接口报错，变更状态码
                    for (info in simInfoList) {
                        // Only SPRUCE entries that have an ICCID are marked -3; SHOWMAC entries
                        // are left for the second query.
                        if (info.iccid.isNotEmpty() && info.cardType == "SPRUCE") {
                            info.code = -3
                        }
                    }
                } else {
                    // The seven-day timestamp is kept only when every status query that runs succeeds. If no
                    // ICCID matched either card type, or the result was 302, the next call queries
                    // again.
                    DataStoreUtils.putData("CHECK_SIM_LAST_TIME", System.currentTimeMillis())
                    // 转换 查询返回结果 为 Map
                    val simStatusData = iccidStatusResponse.result
                    // A repeated ICCID in the reply keeps its last record.
                    val simInfoResultMap = mutableMapOf<String, SSimInfo>()
                    for (info in simStatusData) {
                        simInfoResultMap[info.iccid] = info
                    }

                    for (info in simInfoList) {
                        if (info.cardType != "SPRUCE") {
                            continue
                        }
                        if (simInfoResultMap.containsKey(info.iccid)) {
                            val simInfo = simInfoResultMap[info.iccid]
                            simInfo?.let {
                                info.code = 0
                                // A status string outside these six leaves status and statusText
                                // at whatever SimInfo already held; the last two branches set the
                                // same status 1 and text.
                                when (it.status) {
                                    "已停机" -> {
                                        info.status = 3
                                        info.statusText = "机卡分离"
                                    }
                                    "已到期" -> {
                                        info.status = 5
                                        info.statusText = "已到期"
                                    }
                                    "已销户" -> {
                                        info.status = 7
                                        info.statusText = "已销户"
                                    }
                                    "已激活" -> {
                                        info.status = 1
                                        info.statusText = "已激活"
                                    }
                                    "待激活" -> {
                                        info.status = 1
                                        info.statusText = "已激活"
                                    }
                                    "预销户" -> {
                                        info.status = 6
                                        info.statusText = "预销户"
                                    }
                                }

                                info.comStatusText = it.comStatus

                                // comStatus is set only for this exact text; any other value
                                // leaves the field as it was.
                                if (it.comStatus == "正常") {
                                    info.comStatus = 100
                                }

                                if (it.status == "已激活") { // 套餐到期剩余时间
                                    val nowDate = System.currentTimeMillis()
                                    val difference = TimeUtils.dateStr2timeStamp(it.serviceEndDate, "yyyy-MM-dd") - nowDate
                                    // TimeUnit.convert truncates toward zero before 4 days are
                                    // taken off: 9.5 days left gives 9 - 4 = 5, while 3 days left
                                    // gives -1, which is clamped to 0 below.
                                    var exD = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS).toInt() - 4
                                    if (exD < 0) {
                                        exD = 0
                                    }
                                    info.exDay = exD
                                } else if (it.status == "待激活") {
                                    // An entry waiting for activation gets a fixed 365 days.
                                    info.exDay = 365
                                } else if (it.status == "已到期" || it.status == "预销户") {
                                    // With no end date, the expired or pre-closed status stays as
                                    // mapped above.
                                    if (it.serviceEndDate != "") {
                                        val nowDate = System.currentTimeMillis() - TimeUtils.dateStr2timeStamp(it.serviceEndDate, "yyyy-MM-dd")
                                        val remainingDays = TimeUnit.DAYS.convert(nowDate, TimeUnit.MILLISECONDS).toInt()
                                        // Only whole days past the end date count, so 60 days and
                                        // 23 hours after it keeps the mapped status, while 61 days
                                        // switches it to status 7.
                                        if (remainingDays > 60) { // 到期超过60天，显示已销户
                                            info.status = 7
                                            info.statusText = "已销户"
                                        }
                                    }
                                }

                                // These fields are copied only when the ICCID was found in the
                                // reply; exDay is set only in the three branches above.
                                info.operators = it.operators // 运营商
                                info.activeDate = it.activeDate // 卡激活日期
                                info.serviceStartDate = it.serviceStartDate // 卡服务生效日期
                                info.dataLimit = it.dataLimit
                                info.dataUsage = it.dataUsage
                            }
                        }
                    }
                }
            }

            // 如果 iccid2s 长度大于 0 则查询
            if (iccid2s.isNotEmpty()) {
                // Same trailing-comma trim as the SPRUCE request.
                val iccid2sParams = iccid2s.toString().dropLast(1)
                val shOWMacStatusResponse = SMNetworkService.apiService.query(iccid2sParams)
                if (shOWMacStatusResponse.code != 0) {
                    // 查询接口报错，变更状态码
                    for (info in simInfoList) {
                        if (info.iccid.isNotEmpty() && info.cardType == "SHOWMAC") {
                            info.code = -3
                        }
                    }
                    // Writes back the value read at the start, which undoes a timestamp the SPRUCE
                    // branch may have stored earlier in this call.
                    DataStoreUtils.putData("CHECK_SIM_LAST_TIME", lastTime)
                } else {
                    // Within this branch only SPRUCE entries can carry -3, so a SPRUCE failure
                    // earlier in this call blocks the write.
                    if (simInfoList.none { it.code == -3 }) {
                        DataStoreUtils.putData("CHECK_SIM_LAST_TIME", System.currentTimeMillis())
                    }
                    // 转换 查询返回结果 为 Map
                    val shOWMacStatusData = shOWMacStatusResponse.data
                    val shOWMacStatusDataMap = mutableMapOf<String, SMSimInfo>()
                    for (info in shOWMacStatusData) {
                        shOWMacStatusDataMap[info.iccid] = info
                    }

                    for (info in simInfoList) {
                        if (info.cardType != "SHOWMAC") {
                            continue
                        }
                        if (shOWMacStatusDataMap.containsKey(info.iccid)) {
                            val simInfo = shOWMacStatusDataMap[info.iccid]
                            simInfo?.let {
                                info.code = 0
                                // The raw status string is stored as the text first, so a value
                                // not matched below still shows something.
                                info.statusText = it.status
                                when (it.status) {
                                    "TEST" -> {
                                        info.status = 1
                                        info.statusText = "已激活"
                                    }
                                    "SUSPENDED" -> {
                                        info.status = 4
                                        info.statusText = "停机保号"
                                    }
                                    "SILENCE" -> {
                                        info.status = 9
                                        info.statusText = "待激活"
                                    }
                                    "ACTIVE" -> {
                                        info.status = 1
                                        info.statusText = "已激活"
                                    }
                                    "TERMINATED" -> {
                                        info.status = 7
                                        info.statusText = "已销户"
                                    }
                                    "STOPPED" -> {
                                        info.status = 7
                                        info.statusText = "已销户"
                                    }
                                }
                                if (it.status == "ACTIVE") {
                                    // 套餐到期剩余时间，agreementEndTime 单位为秒
                                    val nowDate = System.currentTimeMillis()
                                    // agreementEndTime is multiplied by 1000 to compare it with
                                    // milliseconds; days are then truncated, reduced by 4 and
                                    // clamped at 0 as in the SPRUCE branch.
                                    val difference = it.agreementEndTime * 1000 - nowDate
                                    var exD = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS).toInt() - 4
                                    if (exD < 0) {
                                        exD = 0
                                    }
                                    info.exDay = exD
                                } else if (it.status == "TEST" || it.status == "SILENCE") {
                                    info.exDay = 365
                                } else if (it.status == "SUSPENDED") {
                                    // A zero end time means no date, and the suspended status is
                                    // then kept.
                                    if (it.agreementEndTime != 0L) {
                                        val nowDate = System.currentTimeMillis() - it.agreementEndTime * 1000
                                        val remainingDays = TimeUnit.DAYS.convert(nowDate, TimeUnit.MILLISECONDS).toInt()
                                        if (remainingDays > 60) { // 到期超过60天，显示已销户
                                            info.status = 7
                                            info.statusText = "已销户"
                                        }
                                    }
                                }
                                // 卡激活日期
                                info.activeDate = ConvertUtils.millis2Str(it.activeTime * 1000, "yyyy-MM-dd")
                                // 卡服务生效日期
                                info.serviceStartDate = ConvertUtils.millis2Str(it.agreementStartTime * 1000, "yyyy-MM-dd")
                            }
                        }
                    }
                }
            }

            // 数据请求成功刷新数据
            simInfoResult.value = simInfoList
            loadState.value = LoadState.Success()
        }, catchBlock = {
            loadState.value = LoadState.Error()
        })
    }

    /**
     * Saves the vector and satellite tile endpoints for online and offline use, as four groups of
     * URL, type and first subdomain, for the given countryType.
     */
    fun loadMapUrl(countryType: Int) {
        launch({
            val params: MutableMap<String, Any> = mutableMapOf()
            params["countryType"] = countryType
            val data = NetworkService.apiService.getTileDownloadUrl(params)
            // On an unsuccessful reply nothing is stored and the values from earlier calls remain.
            if (!data.success) {
                return@launch
            }
            val mapUrlEntity = data.data as MapUrlEntity
            // A missing map block is stored as an empty URL and type -1 rather than skipped.
            DataStoreUtils.putData("BASE_ON_LINE_URL", mapUrlEntity.onlineMapUrl.vectorMap?.url ?: "")
            DataStoreUtils.putData("BASE_ON_LINE_TYPE", mapUrlEntity.onlineMapUrl.vectorMap?.mapType ?: -1)
            // The domain key is written only when at least one subdomain exists, and only the
            // first is kept; otherwise a domain saved by an earlier call stays next to the newly
            // written URL.
            if ((mapUrlEntity.onlineMapUrl.vectorMap?.subdomain?.size ?: 0) > 0) {
                DataStoreUtils.putData("BASE_ON_LINE_DOMAIN", mapUrlEntity.onlineMapUrl.vectorMap?.subdomain?.get(0) ?: "")
            }
            DataStoreUtils.putData("BASE_OFF_LINE_URL", mapUrlEntity.offlineMapUrl.vectorMap?.url ?: "")
            DataStoreUtils.putData("BASE_OFF_LINE_TYPE", mapUrlEntity.offlineMapUrl.vectorMap?.mapType ?: -1)
            if ((mapUrlEntity.offlineMapUrl.vectorMap?.subdomain?.size ?: 0) > 0) {
                DataStoreUtils.putData("BASE_OFF_LINE_DOMAIN", mapUrlEntity.offlineMapUrl.vectorMap?.subdomain?.get(0) ?: "")
            }
            DataStoreUtils.putData("SATELLITE_ON_LINE_URL", mapUrlEntity.onlineMapUrl.satelliteMap?.url ?: "")
            DataStoreUtils.putData("SATELLITE_ON_LINE_TYPE", mapUrlEntity.onlineMapUrl.satelliteMap?.mapType ?: -1)
            if ((mapUrlEntity.onlineMapUrl.satelliteMap?.subdomain?.size ?: 0) > 0) {
                DataStoreUtils.putData("SATELLITE_ON_LINE_DOMAIN", mapUrlEntity.onlineMapUrl.satelliteMap?.subdomain?.get(0) ?: "")
            }
            DataStoreUtils.putData("SATELLITE_OFF_LINE_URL", mapUrlEntity.offlineMapUrl.satelliteMap?.url ?: "")
            DataStoreUtils.putData("SATELLITE_OFF_LINE_TYPE", mapUrlEntity.offlineMapUrl.satelliteMap?.mapType ?: -1)
            if ((mapUrlEntity.offlineMapUrl.satelliteMap?.subdomain?.size ?: 0) > 0) {
                DataStoreUtils.putData("SATELLITE_OFF_LINE_DOMAIN", mapUrlEntity.offlineMapUrl.satelliteMap?.subdomain?.get(0) ?: "")
            }
        }, catchBlock = {
        })
    }

    /**
     * Fetches the sync parameters of the shown handheld and stores two values decoded from a hex
     * string together with the server's display switches.
     */
    fun querySynchronizeParameters() {
        launch({
            // 获取当前显示的手持器
            val shOwHandheld = ObjectBox.getShowHandheld() ?: return@launch
            val params: MutableMap<String, Any> = mutableMapOf()
            var imei = shOwHandheld.imei
            if (shOwHandheld.imei.startsWith("0")) {
                imei = shOwHandheld.imei.substring(1, shOwHandheld.imei.length)
            }
            params["imei"] = imei
            // 请求参数设备类型
            params["deviceType"] = "03"
            val data = NetworkService.apiService.querySynchronizeParameters(params)
            val result = data.data as SynchronizeParameters
            val synchronizeParameters = result.synchronizeParameters
            myLog("synchronizeParameters==$synchronizeParameters")
            // A null parameter string stops here, so none of the switch keys below are written
            // either.
            if (synchronizeParameters == null) {
                return@launch
            }
            // 十六进制字符串转十进制，信号值取负
            val decimalStayTime = synchronizeParameters.substring(104, 106).toInt(16)
            // The field is prefixed with a minus sign before parsing, so "3C" gives -60 and "00"
            // gives 0; the string must have at least 106 characters, or substring throws.
            val decimalRfSignal = ("-" + synchronizeParameters.substring(62, 64).toInt(16)).toInt()
            DataStoreUtils.putData("STAY_TIME_X", decimalStayTime)
            DataStoreUtils.putData("RF_SIGNAL_X", decimalRfSignal)
            DataStoreUtils.putData("SWITCH_RF_CALCULATE", result.switchRFCalculate) // 距离计算方式
            DataStoreUtils.putData("SWITCH_SHOW_COMPASS", result.switchShowCompass) // 指南针开关
            DataStoreUtils.putData("SWITCH_SHOW_TRACK_STAY_POINT", result.switchShowTrackStayPoint) // 轨迹驻点开关
            DataStoreUtils.putData("STAY_WARING_TIME", result.stayWaringTime) // 驻点时长
            DataStoreUtils.putData("SWITCH_SHARE_TRACE", result.switchShareTrace) // 轨迹共享开关
            DataStoreUtils.putData("DASHED_MIN_DISTANCE", result.dashedMinDistance) // 轨迹虚实线距离
            DataStoreUtils.putData("SIM_CARD_EXPIRATION_REMINDER_DAYS", result.simCardExpirationReminderDays) // 卡过期提醒天数
            DataStoreUtils.putData("SWITCH_SHOW_SIM_CARD_DAYS", result.switchShowSimCardDays) // 是否显示卡到期天数
            DataStoreUtils.putData("RECHARGE_REMINDER", result.rechargeReminder) // 充值提醒
            DataStoreUtils.putData("SWITCH_SHOW_SPEED", result.switchShowSpeed) // 是否展示速度

            myLog("stayTimeX==$decimalStayTime||rfSignalX==$decimalRfSignal")
        }, catchBlock = {
        })
    }

    fun getAppVersion() {
        launch({
            // Loading is posted first, and Success is posted as soon as the reply is successful,
            // before the version is compared.
            loadState.value = LoadState.Loading()
            val data = NetworkService.apiService.getAppVersion()
            if (data.success) {
                loadState.value = LoadState.Success()
                // 判断版本号是否低于接口返回的版本号
                val result = data.data as AppVersion
                // The china field is parsed as an Int and compared with 108; only a larger value
                // posts the update link, and an equal or smaller one posts nothing.
                if (result.android.china.toInt() > 108) {
                    // 需要更新
                    appVersionStatus.value = "https://mobile.app.example"
                }
            } else {
                loadState.value = LoadState.Error(code = data.code)
            }
        }, catchBlock = {
            loadState.value = LoadState.Error()
        })
    }

    /**
     * Only the success flag of the reply is read; neither branch updates a field or a stored key.
     */
    fun getMapKey() {
        launch({
            val data = NetworkService.apiService.getMapKey()
            if (!data.success) {
                return@launch
            }
        }, catchBlock = {
        })
    }
}
