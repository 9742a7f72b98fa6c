/*
 * Builds the list of SIM-card summaries for visible, non-deleted dogs and publishes it through
 * DogViewModel. load sets loadState to Loading and reads Dog entities from ObjectBox. It creates
 * one SimInfo per non-shared dog with code -3 and sends all their IMEIs to queryBatchCardInfo in a
 * single request. When the response succeeds, each SimInfo is matched to a card by IMEI, and its
 * code, status, statusText and exDay are filled in by rules that depend on cardType and the card's
 * status string. The list is then written to dogList and loadState is set to Success. load
 * suspends on the network call, so it must run in a coroutine.
 */
package app.barking

import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.Dog_
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.SimInfo
import com.jalreza.trdog.entity.eventbus.ImeiEntity
import com.jalreza.trdog.network.NetworkService

internal object SimInfoLoader {
    
    /**
     * 加载Sim数据（在协程中执行）
     */
    suspend fun load(
        dogViewModel: DogViewModel,
    ) {

        // loadState is set to Loading before any work and to Success only at the end, so an
        // exception thrown along the way leaves it at Loading.
        val _loadState = dogViewModel.loadState
        val dogList: ArrayList<SimInfo> = arrayListOf()

        _loadState.value = LoadState.Loading()

        // Only dogs with delete false and isShow true are read, in ascending sort order, and
        // dogList keeps that order.
        val list = ObjectBox.boxStore.boxFor(Dog::class.java)
            .query()
            .equal(Dog_.delete, false)
            .equal(Dog_.isShow, true)
            .order(Dog_.sort).build().find()
        val imeiList = arrayListOf<ImeiEntity>()
        for (item in list) {
            // Shared dogs are skipped entirely, so they appear neither in dogList nor in the
            // request.
            if (!item.isShare) {
                val simInfo = SimInfo()
                // -3 is the starting code. It stays when the request fails or when no card in the
                // response has this IMEI.
                simInfo.code = -3
                simInfo.imei = item.imei
                simInfo.type = item.type
                simInfo.dogName = item.name
                simInfo.color = item.color
                simInfo.localImage = item.localImage
                dogList.add(simInfo)
                // The request tag is "01" for type 2 and "03" for every other type. removePrefix
                // drops only one leading zero, so "0086" is sent as "086".
                imeiList.add(
                    ImeiEntity(
                        if (item.type == 2) {
                            "01"
                        } else {
                            "03"
                        },
                        item.imei.removePrefix("0")
                    )
                )
            }
        }
        //如果有手表，请求，并校对数据
        val simsResponse = NetworkService.apiService.queryBatchCardInfo(imeiList)
        // The request is made even when imeiList is empty. On failure this block is skipped and
        // every entry keeps code -3.
        if (simsResponse.success) {
            val listSim = simsResponse.data
            for (simInfo in dogList) {
                for (cardInfo in listSim) {
                    // The response IMEI is compared with the local IMEI minus one leading zero,
                    // which is the same form sent in the request.
                    if (cardInfo.imei == simInfo.imei.removePrefix("0")) {
                        // The code is chosen in order: no iccid gives -1, then no cardType gives
                        // -2, otherwise 0. Only code 0 goes on to fill card details, and card
                        // types other than SPRUCE and SHOWMAC stop after cardType and iccid are
                        // set.
                        if (cardInfo.iccid == null) {
                            //未绑定到卡
                            simInfo.code = -1
                        } else if (cardInfo.cardType == null) {
                            //无法获取到卡类型
                            simInfo.code = -2
                        } else {
                            //卡服务正常
                            simInfo.code = 0
                            //设置卡相关的静态信息
                            simInfo.cardType = cardInfo.cardType
                            simInfo.iccid = cardInfo.iccid
                            if (simInfo.cardType == "SPRUCE") {
                                //松果卡
                                if (cardInfo.status == "待激活") {
                                    // For status "待激活" the entry gets status 1, with exDay taken
                                    // from the package name. The three names ending in "-2" give
                                    // 730, and every other name or a null packageName gives 365.
                                    simInfo.status = 1
                                    simInfo.statusText = "已激活"
                                    cardInfo.packageName?.let {
                                        when (it) {
                                            "移动50M月卡年付-2" -> {
                                                simInfo.exDay = 730
                                            }

                                            "移动50M月卡" -> {
                                                simInfo.exDay = 365
                                            }

                                            "移动30M月卡年付" -> {
                                                simInfo.exDay = 365
                                            }

                                            "移动30M月卡年付-2" -> {
                                                simInfo.exDay = 730
                                            }

                                            "移动50M月卡-2" -> {
                                                simInfo.exDay = 730
                                            }

                                            "移动50M月卡年付" -> {
                                                simInfo.exDay = 365
                                            }

                                            else -> {
                                                simInfo.exDay = 365
                                            }
                                        }
                                    } ?: kotlin.run {
                                        simInfo.exDay = 365
                                    }
                                } else if (cardInfo.status == "已激活") {
                                    // A null or zero serviceEndDate skips the date arithmetic and
                                    // gives status 1 with exDay 365.
                                    if (cardInfo.serviceEndDate == null || cardInfo.serviceEndDate == 0L) {
                                        simInfo.status = 1
                                        simInfo.statusText = "已激活"
                                        simInfo.exDay = 365
                                    } else {
                                        val serviceEndMillis =
                                            cardInfo.serviceEndDate
                                        val nowTimeMillis =
                                            System.currentTimeMillis()
                                        // diff is how far now is past the end date, minus the
                                        // 345600000 ms offset. For example, an end date
                                        // 6,000,000,000 ms ago gives diff 5,654,400,000, which is
                                        // over the limit, so status becomes 7.
                                        val diff = nowTimeMillis - serviceEndMillis -
                                                345600000L
                                        myLog(
                                            "nowTimeMillis=" + nowTimeMillis
                                                    + "|serviceEndMillis=" + cardInfo.serviceEndDate
                                                    + "|diff=" + diff
                                        )
                                        if (diff > 5184000000L) {
                                            //2个月
                                            simInfo.status = 7
                                            simInfo.statusText = "已销户"
                                        } else {
                                            // The day count is recomputed from a fresh clock read
                                            // in the opposite direction: end minus now minus the
                                            // same offset. It is positive only while more than the
                                            // offset remains.
                                            val diffDay = cardInfo.serviceEndDate -
                                                    System.currentTimeMillis() -
                                                    345600000L
                                            // Kotlin division truncates toward zero, so adding one
                                            // on a nonzero remainder rounds positive values up.
                                            // For example, an end 400,000,000 ms ahead gives
                                            // diffDay 54,400,000, day 0 and a nonzero remainder,
                                            // so exDay is 1.
                                            val remainder = diffDay % 86400000L
                                            var day = diffDay / 86400000L
                                            day = if (remainder != 0L) day + 1 else day
                                            simInfo.exDay = day.toInt()
                                            // exDay is written before this test, so an expired
                                            // card keeps a zero or negative exDay alongside status
                                            // 5.
                                            if (diffDay <= 0L) {
                                                simInfo.status = 5
                                                simInfo.statusText = "已到期"
                                            } else {
                                                simInfo.status = 1
                                                simInfo.statusText = "已激活"
                                            }
                                        }
                                    }
                                } else if (cardInfo.status == "已停机"
                                    || cardInfo.status == "已到期"
                                    || cardInfo.status == "预销户"
                                ) {
                                    // For the three stopped statuses, a missing or zero end date,
                                    // or an end date more than 5184000000 ms past after the
                                    // offset, gives status 7 whichever of the three it is.
                                    if (cardInfo.serviceEndDate == null) {
                                        simInfo.status = 7
                                        simInfo.statusText = "已销户"
                                    } else {
                                        if (cardInfo.serviceEndDate == null ||
                                            cardInfo.serviceEndDate == 0L
                                        ) {
                                            //不限期
                                            simInfo.status = 7
                                            simInfo.statusText = "已销户"
                                        } else {
                                            val serviceEndMillis =
                                                cardInfo.serviceEndDate
                                            val nowTimeMillis =
                                                System.currentTimeMillis()
                                            val diff = nowTimeMillis - serviceEndMillis -
                                                    345600000L
                                            myLog(
                                                "nowTimeMillis=" + nowTimeMillis
                                                        + "|serviceEndMillis=" + cardInfo.serviceEndDate
                                                        + "|diff=" + diff
                                            )
                                            if (diff > 5184000000L) {
                                                //2个月
                                                simInfo.status = 7
                                                simInfo.statusText = "已销户"
                                            } else {
                                                // "已停机" sets status 3 and leaves exDay unchanged.
                                                // "已到期" and "预销户" set status 5 or 6 and also compute
                                                // exDay.
                                                if (cardInfo.status == "已停机") {
                                                    //设备已停机
                                                    simInfo.status = 3
                                                    simInfo.statusText = "已停机"
                                                } else {
                                                    val diffDay = cardInfo.serviceEndDate -
                                                            System.currentTimeMillis() -
                                                            345600000L
                                                    if (cardInfo.status == "已到期") {
                                                        simInfo.status = 5
                                                        simInfo.statusText = "已到期"
                                                    }
                                                    if (cardInfo.status == "预销户") {
                                                        simInfo.status = 6
                                                        simInfo.statusText = "预销户"
                                                    }
                                                    // exDay is never positive here: remaining time gives
                                                    // 0, and elapsed time gives the rounded quotient.
                                                    // For example, diffDay -180,000,000 gives day -2 and
                                                    // remainder -7,200,000, so exDay is -1.
                                                    if (diffDay > 0L) {
                                                        simInfo.exDay = 0
                                                    } else {
                                                        val remainder = diffDay % 86400000L
                                                        var day = diffDay / 86400000L
                                                        day =
                                                            if (remainder != 0L) {
                                                                day + 1
                                                            } else {
                                                                day
                                                            }
                                                        simInfo.exDay = day.toInt()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    //其他失败
                                    simInfo.status = 7
                                    simInfo.statusText = "已销户"
                                }
                                // comStatus and operators must be non-null for every SPRUCE card
                                // that reached code 0. The !! operators throw otherwise, ending
                                // load before dogList is published.
                                simInfo.comStatusText = cardInfo.comStatus!!
                                // Only "正常" sets comStatus to 100; any other text leaves comStatus
                                // as it was.
                                if (cardInfo.comStatus == "正常") {
                                    simInfo.comStatus = 100
                                }
                                simInfo.operators = cardInfo.operators!!
                                simInfo.serviceStartDate = cardInfo.serviceStartDate.toString()
                            } else if (simInfo.cardType == "SHOWMAC") {//喜黛
                                // SHOWMAC status strings are English codes; "TEST" and "SILENCE"
                                // give status 1 with exDay 365 without looking at dates.
                                if (cardInfo.status == "TEST" || cardInfo.status == "SILENCE") {
                                    simInfo.status = 1
                                    simInfo.statusText = "已激活"
                                    simInfo.exDay = 365
                                } else if (cardInfo.status == "ACTIVE") {
                                    // Only an end date of exactly zero takes the fixed 365 path. A
                                    // null end date falls to the else branch, where
                                    // serviceEndDate!! throws.
                                    if (cardInfo.serviceEndDate != null &&
                                        cardInfo.serviceEndDate == 0L
                                    ) {
                                        simInfo.status = 1
                                        simInfo.statusText = "已激活"
                                        simInfo.exDay = 365
                                    } else {
                                        val nowTimeMillis = System.currentTimeMillis()
                                        val diff = cardInfo.serviceEndDate!! -
                                                nowTimeMillis -
                                                345600000L
                                        // remainder and day are computed before the log call so
                                        // both appear in it, and the round-up is applied
                                        // afterwards.
                                        val remainder = diff % 86400000L
                                        var day = diff / 86400000L
                                        myLog(
                                            "nowTimeMillis=" + nowTimeMillis
                                                    + "|serviceEndMillis=" + cardInfo.serviceEndDate
                                                    + "|diff=" + diff
                                                    + "|remainder=" + remainder
                                                    + "|day=" + day
                                        )
                                        day = if (remainder != 0L) day + 1 else day
                                        // For example, an end date 100,000,000 ms ahead gives diff
                                        // -245,600,000, which is at most zero, so the card gets
                                        // status 7 and exDay 61 instead of the computed day.
                                        if (diff <= 0L) {
                                            simInfo.status = 7
                                            simInfo.statusText = "已销户"
                                            simInfo.exDay = 61
                                        } else {
                                            simInfo.status = 1
                                            simInfo.statusText = "已激活"
                                            simInfo.exDay = day.toInt()
                                        }
                                    }
                                } else {
                                    // Any other SHOWMAC status gives the same result as a
                                    // non-positive remaining time: status 7 with exDay 61.
                                    simInfo.status = 7
                                    simInfo.statusText = "已销户"
                                    simInfo.exDay = 61
                                }
                            }
                        }
                        // Only the first card with a matching IMEI is applied; later duplicates in
                        // the response are ignored.
                        break
                    }
                }
            }
        }
        // dogList is published whether or not the request succeeded, after every entry has its
        // final values.
        dogViewModel.dogList.value = dogList
        _loadState.value = LoadState.Success()
    }
}
