/*
 * Builds one SimInfo status card for each visible, non-deleted, non-shared device stored in
 * ObjectBox and asks the server for batch SIM data on those devices. load() sets loadingState to
 * Loading, reads the Dog rows ordered by sort, and fills cardList and entityList in one pass. It
 * then matches server records to cards by imei with one leading zero removed. SPRUCE and SHOWMAC
 * cards get a status number, status text and exDay day count derived from the server status and
 * serviceEndDate. The cards are then published to resultData.
 */
package app.ui

import com.jalreza.trdog.network.NetworkService
import com.jalreza.trdog.entity.BatchCardInfo
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.Dog_
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.SimInfo
import com.jalreza.trdog.entity.eventbus.ImeiEntity
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.expansion.myLog

class SimStatusLoader(private val viewModel: StateViewModel) {

    suspend fun load() {
        viewModel.loadingState.value = LoadState.Loading()
        // 查询所有设备
        val boxStore = ObjectBox.boxStore
        // Selects devices with delete false and isShow true, ordered by the sort property; find()
        // returns all of them at once.
        val dogBuilder = boxStore.boxFor(Dog::class.java).query()
        dogBuilder.equal(Dog_.delete, false)
        dogBuilder.equal(Dog_.isShow, true)
        dogBuilder.order(Dog_.sort)
        val dogList = dogBuilder.build().find()
        val entityList = mutableListOf<ImeiEntity>()
        val cardList = mutableListOf<SimInfo>()
        // map is used only for its side effects; shared devices are skipped, so cardList and
        // entityList keep the same length and order.
        dogList.map { dog ->
            var imei = dog.imei
            if (!dog.isShare) {
                // Only one leading zero is removed for the request: "0123" is sent as "123", and
                // "00123" as "0123". The card itself keeps the unstripped imei.
                if (dog.imei.startsWith("0")) {
                    imei = dog.imei.substring(1, dog.imei.length)
                }
                val card = SimInfo().apply {
                    // Stays -3 when no server record matches or the request fails. Below, -1 and
                    // -2 mark a record with no iccid or no cardType, and 0 a complete one.
                    this.code = -3  //默认没找到
                    this.imei = dog.imei
                    this.type = dog.type
                    this.dogName = dog.name
                    this.color = dog.color
                    this.localImage = dog.localImage
                }
                cardList.add(card)
                // deviceType is "01" for type 2 and "03" for every other type.
                entityList.add(
                    ImeiEntity(
                        deviceType = if (dog.type == 2) {
                            "01"
                        } else {
                            "03"
                        },
                        imeis = imei
                    )
                )
            }
        }

        val commonResponseBean =
            NetworkService.apiService.queryBatchCardInfo(entityList)
        // On failure no card is matched, so all keep code -3, and they are still published below.
        if (commonResponseBean.success) {
            // Unchecked cast: it throws if data is null or not a list, but the element type is not
            // checked here.
            val list = commonResponseBean.data as MutableList<BatchCardInfo>
            cardList.map { card ->
                for (i in list.indices) {
                    var imei = card.imei
                    if (card.imei.startsWith("0")) {
                        imei = card.imei.substring(1, card.imei.length)
                    }
                    if (list[i].imei == imei) {
                        val cardInfo = list[i]
                        // iccid is tested first, so a record missing both fields gets -1.
                        if (cardInfo.iccid == null) {
                            card.code = -1
                            break
                        }
                        if (cardInfo.cardType == null) {
                            card.code = -2
                            break
                        }
                        card.code = 0
                        card.cardType = cardInfo.cardType
                        card.iccid = cardInfo.iccid
                        // Only SPRUCE and SHOWMAC get a status; any other cardType keeps code 0
                        // with iccid and cardType but default status fields.
                        if (card.cardType == "SPRUCE") {
                            if (cardInfo.status == "待激活") {
                                card.status = 1
                                card.statusText = "已激活"
                                if (cardInfo.packageName == "移动50M月卡-2") {
                                    card.exDay = 730
                                } else {
                                    card.exDay = 365
                                }
                            } else if (cardInfo.status == "已激活") {
                                if (cardInfo.serviceEndDate != null && cardInfo.serviceEndDate != 0L) {
                                    //设置服务到期时间四天的缓冲时间
                                    val nowTimeMillis = System.currentTimeMillis()
                                    val serviceEndMillis = cardInfo.serviceEndDate!!
                                    // delay is four days, 345,600,000 ms, and diff is how far now
                                    // is past the end date plus that buffer. Above 60 days,
                                    // meaning more than 64 days after the end, the card becomes
                                    // status 7.
                                    val delay = 60 * 60 * 24 * 1000 * 4L
                                    val diff = nowTimeMillis - serviceEndMillis - delay
                                    myLog("nowTimeMillis=$nowTimeMillis|serviceEndMillis=$serviceEndMillis|diff=$diff")
                                    if (diff > 60 * 60 * 24 * 1000 * 60L) {
                                        card.status = 7
                                        card.statusText = "已销户"
                                    } else {
                                        val nowTimeMillis1 = System.currentTimeMillis()
                                        val serviceEndMillis1 = cardInfo.serviceEndDate!!
                                        // Days are diff1 divided by one day, truncated, plus one
                                        // if anything remains. For example, 6.5 days gives 7,
                                        // exactly 6 gives 6, and -2.5 days gives -1, because
                                        // Kotlin division and remainder keep the sign.
                                        val diff1 = serviceEndMillis1 - nowTimeMillis1 - delay
                                        val remainder = diff1 % (60 * 60 * 24 * 1000L)
                                        val day =
                                            diff1 / (60 * 60 * 24 * 1000L) + (if (remainder == 0L) 0 else 1)
                                        card.exDay = day.toInt()
                                        // When diff1 is zero or negative, meaning the end date is
                                        // at most four days away or already passed, the card gets
                                        // status 5 and exDay holds a non-positive count.
                                        if (diff1 <= 0) {
                                            card.status = 5
                                            card.statusText = "已到期"
                                        } else {
                                            card.status = 1
                                            card.statusText = "已激活"
                                        }
                                    }
                                } else {
                                    card.status = 1
                                    card.statusText = "已激活"
                                    card.exDay = 365
                                }
                            } else if (cardInfo.status == "已停机" || cardInfo.status == "已到期" || cardInfo.status == "预销户") {
                                if (cardInfo.serviceEndDate != null && cardInfo.serviceEndDate != 0L) {
                                    //设置服务到期时间四天的缓冲时间
                                    val nowTimeMillis = System.currentTimeMillis()
                                    val serviceEndMillis = cardInfo.serviceEndDate!!
                                    val delay = 60 * 60 * 24 * 1000 * 4L
                                    val diff = nowTimeMillis - serviceEndMillis - delay
                                    myLog("nowTimeMillis=$nowTimeMillis|serviceEndMillis=$serviceEndMillis|diff=$diff")
                                    // The 64-day rule is checked before the server status, so a
                                    // long-expired stopped card also becomes status 7 rather than
                                    // 3.
                                    if (diff > 60 * 60 * 24 * 1000 * 60L) {
                                        card.status = 7
                                        card.statusText = "已销户"
                                    } else if (cardInfo.status == "已停机") {
                                        card.status = 3
                                        card.statusText = "已停机";
                                    } else {
                                        val nowTimeMillis1 = System.currentTimeMillis()
                                        val serviceEndMillis1 = cardInfo.serviceEndDate!!
                                        val diff1 = serviceEndMillis1 - nowTimeMillis1 - delay
                                        val remainder = diff1 % (60 * 60 * 24 * 1000L)
                                        val day =
                                            diff1 / (60 * 60 * 24 * 1000L) + (if (remainder == 0L) 0 else 1)
                                        if (cardInfo.status == "已到期") {
                                            card.status = 5
                                            card.statusText = "已到期"
                                        }
                                        if (cardInfo.status == "预销户") {
                                            card.status = 6
                                            card.statusText = "预销户"
                                        }

                                        // exDay is 0 while the end date is more than four days
                                        // away, otherwise the non-positive day count. For example,
                                        // an end date exactly 10 days ago gives diff1 of -14 days,
                                        // so exDay is -14.
                                        if (diff1 > 0) {
                                            card.exDay = 0
                                        } else {
                                            card.exDay = day.toInt()
                                        }
                                    }
                                } else {
                                    card.status = 7
                                    card.statusText = "已销户"
                                }
                            } else {
                                card.status = 7
                                card.statusText = "已销户"
                            }
                            // The !! operators throw if comStatus or operators is null, which ends
                            // load() before resultData is set.
                            card.comStatusText = cardInfo.comStatus!!
                            // comStatus is set to 100 only for that exact string; any other value
                            // leaves it unchanged.
                            if (cardInfo.comStatus == "正常") {
                                card.comStatus = 100
                            }

                            card.operators = cardInfo.operators!!
                            card.serviceStartDate = cardInfo.serviceStartDate.toString()
                        } else if (card.cardType == "SHOWMAC") {
                            if (cardInfo.status == "TEST" || cardInfo.status == "SILENCE") {
                                card.status = 1
                                card.statusText = "已激活"
                                card.exDay = 365
                            } else if (cardInfo.status == "ACTIVE") {
                                // An end date of 0 gives status 1 and 365 days, and return@map
                                // ends this card's lambda, which also ends its inner loop. A null
                                // end date falls through to the !! below, which throws.
                                if (cardInfo.serviceEndDate != null && cardInfo.serviceEndDate == 0L) {
                                    card.status = 1
                                    card.statusText = "已激活"
                                    card.exDay = 365
                                    return@map
                                }
                                val nowTimeMillis = System.currentTimeMillis()
                                val serviceEndMillis = cardInfo.serviceEndDate!!
                                val delay = 60 * 60 * 24 * 1000 * 4L
                                // Unlike SPRUCE, there is no 60-day rule here. For example, an end
                                // date 4 days and 1 ms away gives a diff of 1 ms, which rounds up
                                // to exDay 1 with status 1.
                                val diff = serviceEndMillis - nowTimeMillis - delay
                                val remainder = diff % (60 * 60 * 24 * 1000L)
                                var day = diff / (60 * 60 * 24 * 1000L)
                                myLog("nowTimeMillis=$nowTimeMillis|serviceEndMillis=$serviceEndMillis|diff=$diff|remainder=$remainder|day=$day")

                                if (remainder != 0L) {
                                    day += 1
                                }
                                // At or within four days of the end date, the card becomes status
                                // 7 with exDay fixed at 61.
                                if (diff <= 0) {
                                    card.status = 7
                                    card.statusText = "已销户"
                                    card.exDay = 61
                                    return@map
                                }
                                card.status = 1
                                card.statusText = "已激活"
                                card.exDay = day.toInt()
                            } else {
                                card.status = 7
                                card.statusText = "已销户"
                                card.exDay = 61
                            }
                        }
                        break
                    }
                }
            }
        }
        // The cards are published and loadingState is set to Success whether or not the batch
        // request succeeded.
        viewModel.resultData.value = cardList
        viewModel.loadingState.value = LoadState.Success()
    }
}
