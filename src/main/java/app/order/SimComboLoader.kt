/*
 * Loads the visible, non-deleted devices from ObjectBox, sends their trimmed IMEIs in one
 * getSimStatus call and merges each returned status and current package into SimCombo entries
 * published as paymentState. The sort order from the query carries through to the request string
 * and to the published list. loadState moves to Loading, then to Success after paymentState is
 * set, or to Error with the response code. Current-package fields are rewritten so that
 * expirationDays and reStatus describe remaining or elapsed time.
 */
package app.order

import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.Dog_
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.SimCombo
import com.jalreza.trdog.network.TRNetworkService

class SimComboLoader(private val viewModel: OrderManagementViewModel) {

    suspend fun load() {
        viewModel.loadState.value = LoadState.Loading()

        // 本地数据库中未删除且显示的设备，按 sort 排序
        val list = ObjectBox.boxStore.boxFor(Dog::class.java).query().apply {
            equal(Dog_.delete, false)
            equal(Dog_.isShow, true)
            order(Dog_.sort)
        }.build().find()

        val imeiEnd = StringBuilder()
        val simCombos = arrayListOf<SimCombo>()

        list.forEachIndexed { index, dog ->
            if (!dog.isShare) {
                var imei = dog.imei
                if (dog.imei.startsWith("0")) {
                    imei = dog.imei.substring(1, dog.imei.length)
                }
                simCombos.add(SimCombo().apply {
                    // A code of -4 survives only for combos whose IMEI matches no entry in the
                    // status response.
                    code = -4
                    // The stored IMEI keeps its leading zero. Trimming is applied only to the
                    // request string and during matching below.
                    this.imei = dog.imei
                    type = dog.type
                    dogName = dog.name
                    color = dog.color
                    localImage = dog.localImage
                    // A missing network type defaults to "000".
                    networkType = dog.netWorkType ?: "000"
                })

                // The check uses simCombos.size rather than index, so skipped shared devices never
                // cause a leading ";". For example, three kept devices give "123;456;789".
                if (simCombos.size == 1) {
                    imeiEnd.append(imei)
                } else {
                    imeiEnd.append(";" + imei)
                }
            }
        }

        var resultData = TRNetworkService.apiService.getSimStatus(imeiEnd.toString())

        if (resultData.success) {
            resultData.data.let { list ->
                simCombos.forEach {
                    // Each combo scans the whole response list. break stops at the first matching
                    // entry, so any later duplicate IMEI in the response is ignored.
                    for (simCombo in list) {
                        var imei = it.imei
                        if (it.imei.startsWith("0")) {
                            imei = it.imei.substring(1, it.imei.length)
                        }
                        if (simCombo.imei == imei) {
                            it.simStatus = simCombo.simStatus
                            it.activedPackage = simCombo.activedPackage
                            it.unactivedPackage = simCombo.unactivedPackage
                            when (it.simStatus) {
                                // Only SIM statuses 0 to 3 get package handling, and any other
                                // status sets code -3.
                                0, 1, 2, 3 -> {
                                    if (simCombo.currentPackage != null) {
                                        it.currentPackage = simCombo.currentPackage
                                        it.code = 0
                                        // Status "0" resets expirationDays to totalDay, or to 0
                                        // when totalDay is null, and clears dataUsage and
                                        // reStatus.
                                        if (it.currentPackage?.status == "0") {
                                            // 重置为套餐总天数
                                            it.currentPackage?.expirationDays = it.currentPackage?.totalDay ?: 0
                                            it.currentPackage?.dataUsage = 0
                                            it.currentPackage?.reStatus = 0
                                        } else {
                                            if (it.currentPackage?.status == "1") {
                                                // A serviceEndDate of 0 gives expirationDays -1 and
                                                // reStatus -1.
                                                if (it.currentPackage?.serviceEndDate == 0L) {
                                                    // 无结束日期
                                                    it.currentPackage?.expirationDays = -1
                                                    it.currentPackage?.reStatus = -1
                                                } else {
                                                    // 有到期期限，计算剩余天数
                                                    val endTime =
                                                        (it.currentPackage?.serviceEndDate
                                                            ?: 0) - System.currentTimeMillis()
                                                    if (endTime < 0) {
                                                        it.currentPackage?.expirationDays = -1
                                                        it.currentPackage?.reStatus = -1
                                                    } else {
                                                        // A day is 86,400,000 ms and the division truncates.
                                                        // About 2.9 days left gives 2, and less than one day
                                                        // left gives 0 with reStatus still 1.
                                                        var days = endTime / (1000 * 60 * 60 * 24)
                                                        it.currentPackage?.expirationDays =
                                                            days.toInt()
                                                        it.currentPackage?.reStatus = 1
                                                    }
                                                }
                                            } else {
                                                // This branch handles any package status other than
                                                // "0" or "1", including null. expirationDays counts
                                                // whole days elapsed since the end date, so an end
                                                // date 3.5 days ago gives 3. A future end date gives
                                                // 0 or a negative count.
                                                if (it.currentPackage?.serviceEndDate == 0L) {
                                                    // 无结束日期
                                                    it.currentPackage?.expirationDays = -1
                                                    it.currentPackage?.reStatus = -1
                                                } else {
                                                    // 距结束日期已过的天数
                                                    var days =
                                                        (System.currentTimeMillis() - (it.currentPackage?.serviceEndDate
                                                            ?: 0)) / (1000 * 60 * 60 * 24)
                                                    it.currentPackage?.expirationDays = days.toInt()
                                                    it.currentPackage?.reStatus = -1
                                                }
                                            }

                                        }
                                    } else {
                                        // A status from 0 to 3 without a current package still
                                        // gives code 0, and currentPackage is not assigned.
                                        it.code = 0
                                    }
                                }
                                else -> {
                                    it.code = -3
                                }
                            }
                            break
                        }
                    }
                }
                // paymentState is set before Success, so observers reacting to Success see the
                // merged list. Combos that matched nothing keep code -4.
                viewModel.paymentState.value = simCombos
                viewModel.loadState.value = LoadState.Success()
            }
        } else {
            // On failure paymentState is left unchanged.
            viewModel.loadState.value = LoadState.Error(code = resultData.code)
        }
    }
}
