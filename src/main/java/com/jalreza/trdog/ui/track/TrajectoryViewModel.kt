/*
 * Fetches track points for several devices in one network query, saves them as DogTrack rows and
 * reports progress through loadState. queryBatchTrajectory sets Loading and joins the IMEIs into
 * one parameter. For each returned device it reverses the point list, filters the points and
 * stores the rest. It then reports Success, or Error on a failed or empty result.
 */
package com.jalreza.trdog.ui.track

import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.QueryTrajectoryDate
import com.jalreza.trdog.entity.SingleLiveEvent
import com.jalreza.trdog.expansion.launch
import com.jalreza.trdog.network.NetworkService
import com.jalreza.trdog.objectbox.ObjectBox

// 这是一个名为 TrajectoryViewModel 的 ViewModel 类，继承自 ViewModel
class TrajectoryViewModel : ViewModel() {
    // 创建一个 SingleLiveEvent 对象，用于存放加载状态
    var loadState: SingleLiveEvent<LoadState> = SingleLiveEvent()


    /**
    根据传入的设备IMEI号、开始时间和结束时间，调用网络接口查询批量轨迹数据，并将查询到的数据存入数据库。
    @param imeis 一个包含多个IMEI号的列表
    @param startTime 轨迹查询的开始时间
    @param endTime 轨迹查询的结束时间
    @return 无返回值
     */
    fun queryBatchTrajectory(imeis: List<String>, startTime: Long, endTime: Long) {
        // The method block runs through the launch helper, and the error block reports a plain
        // Error with no message.
        launch(
            method = {
                // 对加载状态去重（返回值未使用）
                loadState.distinctUntilChanged()
                // 设置加载状态为正在加载
                loadState.value = LoadState.Loading()
                // 将IMEI号列表按照分号分隔开，并拼接成一个字符串
                val stringBuilder = StringBuilder()
                for (i in imeis.indices) {
                    var dogImei = imeis[i]
                    // A "0" anywhere in the IMEI causes the first character to be dropped, so
                    // "0861" is sent as "861". The padding further down adds a leading zero back
                    // to IMEIs shorter than 16 characters.
                    if (dogImei.indexOf("0") != -1) {
                        dogImei = dogImei.substring(1, dogImei.length)
                    }
                    // Semicolons go only between entries, so ["0a", "0b"] becomes "a;b"; an empty
                    // list yields an empty string.
                    if (i == imeis.size - 1) {
                        stringBuilder.append(dogImei)
                    } else {
                        stringBuilder
                            .append(dogImei)
                            .append(";")
                    }
                }
                // 构造查询参数
                val map = mapOf(
                    "imeis" to stringBuilder.toString(),
                    "startTime" to startTime,
                    "endTime" to endTime
                )

                // 调用网络接口查询批量轨迹数据
                NetworkService.apiService
                    .queryBatchTrajectory(map)
                    .apply {
                        if (success) {
                            // An empty content list counts as an error, not as a success with
                            // nothing to save.
                            if (data.content.isEmpty()) {
                                // 查询结果为空时，设置加载状态为错误
                                loadState.value = LoadState.Error()
                                // return@apply leaves only the apply block, so the
                                // QueryTrajectoryDate for startTime is still saved after this
                                // error, just as after a failed request.
                                return@apply
                            }
                            // 遍历查询到的轨迹数据，将每个轨迹数据添加到 DogTrack 中并保存到数据库中。
                            for (trajectoryBean in data.content) {
                                // 反转轨迹数据的顺序
                                trajectoryBean.trajectory.reverse()
                                // The last kept timestamp restarts at 0 for each device, so its
                                // first point is kept unless its timestamp is under 60 or a
                                // coordinate is 0.0.
                                var timestamp = 0L
                                for (trajectory in trajectoryBean.trajectory) {
                                    // 根据 IMEI 字符串长度补齐 IMEI 号码
                                    var dogImei = trajectoryBean.imei
                                    // IMEIs shorter than 16 characters get exactly one leading
                                    // zero, so 15 digits become 16; longer ones are stored
                                    // unchanged.
                                    if (dogImei.length < 16) {
                                        dogImei = "0$dogImei"
                                    }
                                    // 过滤掉时间差小于 60、纬度为 0 和经度为 0 的轨迹数据
                                    if (trajectory.timestamp - timestamp < 60 ||
                                        trajectory.lat == 0.0 ||
                                        trajectory.lng == 0.0
                                    ) {
                                        // The gap is measured from the last kept point, not the
                                        // previous point: with a kept point at 1000, points at
                                        // 1030 and 1055 are skipped and 1065 is kept.
                                        continue

                                    }

                                    timestamp = trajectory.timestamp

                                    // 根据解析出来的轨迹数据生成 DogTrack 对象并插入到数据库中
                                    val dogTrack = DogTrack(
                                        dogImei,
                                        0,
                                        trajectory.lat,
                                        trajectory.lng,
                                        0,
                                        0,
                                        0,
                                        0,
                                        0,
                                        0,
                                        trajectory.timestamp
                                    )
                                    // Each point is written to ObjectBox on its own as soon as it
                                    // passes the filter.
                                    ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                                }
                            }
                            // 查询成功，将加载状态更新为成功
                            loadState.value = LoadState.Success()
                        } else {
                            // 查询失败，将加载状态更新为失败
                            loadState.value = LoadState.Error(message)
                        }
                    }
                // 将查询时间的起始时间戳插入到 QueryTrajectoryDate 表中
                ObjectBox.putEntity(
                    QueryTrajectoryDate::class.java,
                    QueryTrajectoryDate(startTime)
                )
            },
            error = {
                loadState.value = LoadState.Error()
            }
        )
    }
}
