/*
 * Holds the LiveData that the dog screens observe and fills it from ObjectBox through loaders run
 * with launch, whose second lambda handles failure. Every loader except loadPhoneTrack sets
 * loadState to Loading, publishes its result and then sets Success, or sets Error from the failure
 * lambda. loadDataAndTrack() builds today's track and moving distance for each dog, marks the
 * first dog selected and seeds DogBle.pendingTracks. The overload with a time range reads only
 * dogs whose isSelected flag is set and turns their tracks into playback points and stay points.
 */
package com.jalreza.trdog.ui.dog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ble3.DogBle
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.entity.Dog_
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.StayPoint
import com.jalreza.trdog.expansion.launch
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.TimeUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class DogViewModel : ViewModel() {

    /**
     * This one state object is shared by every loader except loadPhoneTrack, so it reflects
     * whichever load wrote last.
     */
    var loadState = MutableLiveData<LoadState>()

    var dogList = MutableLiveData<List<Dog>>()

    /**
     * The iteration order follows the order of ObjectBox.getDogs(), because entries are put in
     * loop order.
     */
    var dogTrackList = MutableLiveData<LinkedHashMap<Dog, List<DogTrack>>>()

    //手机轨迹
    var phoneTrackList = MutableLiveData<List<DogTrack>>()

    //宠物轨迹回放停留列表
    var stayTrackMap = MutableLiveData<HashMap<Dog, List<StayPoint>>>()

    //宠物轨迹回放坐标列表
    var playbackTrackList = MutableLiveData<LinkedHashMap<Dog, List<DogTrack>>>()

    var dogDetail = MutableLiveData<Dog>()

    /**
     * 从数据库加载手持器和宠物信息
     */
    fun loadData() {
        launch({
            loadState.value = LoadState.Loading()
            dogList.value = ObjectBox.getHandheldAndDogsIsShow()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Error()
        })
    }

    /**
     * 加载宠物信息
     */
    fun loadDog(id: Long) {
        launch({
            loadState.value = LoadState.Loading()
            dogDetail.value = ObjectBox.getUniqueEntity(Dog::class.java, Dog_.id, id)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Error()
        })
    }

    /**
     * 加载宠物信息以及今天零点之后的轨迹
     */
    fun loadDataAndTrack() {
        launch({
            loadState.value = LoadState.Loading()
            val dogList = ObjectBox.getDogs()
            val trackMap = LinkedHashMap<Dog, List<DogTrack>>()
            for ((i, dog) in dogList.withIndex()) {
                // Only index 0 ends up selected and every other dog is cleared, which decides what
                // the ranged loadDataAndTrack overload will query.
                dog.isSelected = i == 0//默认第一个选中
                // The midnight timestamp is divided by 1000, so the query bound is in seconds.
                val todayDogTrackList =
                    ObjectBox.getDogTrack(
                        dog.imei,
                        TimeUtils.getZeroClockTimestamp(System.currentTimeMillis()) / 1000
                    )
                // An existing pending list is left as it is, and only a missing key gets a fresh
                // copy of today's points. The copy keeps later additions to the pending list out
                // of todayDogTrackList.
                if (!DogBle.pendingTracks.containsKey(dog.imei)) {
                    val realTimeTrackList = ArrayList<DogTrack>()
                    realTimeTrackList.addAll(todayDogTrackList)
                    DogBle.pendingTracks[dog.imei] = realTimeTrackList
                }
                // This value is compared with dt.time, and with the default of 0 every point
                // counts.
                val resetTime =
                    DataStoreUtils.getSyncData("RESET_TRACK_TIME", 0L)

                // 只累计重置时间之后的相邻点距离
                val distance = todayDogTrackList.foldIndexed(0f) { index, f, dt ->
                    if (index > 0 && dt.time > resetTime) {
                        f + MapTool.getDistance(
                            todayDogTrackList[index - 1].latitude,
                            todayDogTrackList[index - 1].longitude,
                            dt.latitude,
                            dt.longitude
                        )
                    } else {
                        f
                    }
                }
                myLog("${dog.name}移动：$distance")
                dog.movingDistance = distance
                // The map gets the full day's list, including points before the reset.
                trackMap[dog] = todayDogTrackList
            }
            dogTrackList.value = trackMap
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Error()
        })
    }

    /**
     * 加载手机轨迹
     */
    fun loadPhoneTrack() {
        // This loader doesn't touch loadState, and its empty failure lambda leaves phoneTrackList
        // unchanged on error.
        launch({
            val todayPhoneTrackList =
                ObjectBox.getPhoneTrack(TimeUtils.getZeroClockTimestamp(System.currentTimeMillis()) / 1000)
            phoneTrackList.value = todayPhoneTrackList
        }, {
        })
    }

    /**
     * 查询轨迹并处理
     */
    fun loadDataAndTrack(dogList: List<Dog>, startTime: Long, endTime: Long) {
        launch({
            loadState.value = LoadState.Loading()
            val trackMap = LinkedHashMap<Dog, List<DogTrack>>()
            val stayPointMap = HashMap<Dog, List<StayPoint>>()
            for (dog in dogList) {
                myLog("dog is selected ${dog.isSelected}")
                // Unselected dogs are skipped entirely, so they get no entry in either map.
                if (dog.isSelected) {
                    val dogTrackList = ObjectBox.getDogTrack(dog.imei, startTime, endTime)
                    val stayPointList = ArrayList<StayPoint>()
                    val aMapList = ArrayList<DogTrack>()

                    if (dogTrackList.isNotEmpty()) {
                        val oriTrackList = dogTrackList
                        for (t in oriTrackList) {
                            // A point is dropped only when both coordinates are exactly 0.0, so a
                            // point with one zero coordinate is kept.
                            if (t.latitude != 0.0 || t.longitude != 0.0) {
                                aMapList.add(t)
                                // The test is strictly greater than 60, so a stayTime of exactly
                                // 60 is not a stay point.
                                if (t.stayTime > 60) {
                                    stayPointList.add(
                                        StayPoint(
                                            t.latitude, t.longitude,
                                            t.stayTime, t.time
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Dogs without data get no key rather than an empty list, so observers must
                    // treat a missing key as no data.
                    if (stayPointList.isNotEmpty()) stayPointMap[dog] = stayPointList
                    if (aMapList.isNotEmpty()) trackMap[dog] = aMapList
                }
            }
            // Stay points are published before playback tracks, so observers of stayTrackMap run
            // before the track map updates.
            stayTrackMap.value = stayPointMap
            playbackTrackList.value = trackMap
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Error()
        })
    }
}
