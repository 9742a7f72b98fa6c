package com.jalreza.trdog.ui.track

import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.DogTrack

// 挂起函数，用于加载完成后的操作
private suspend fun BingMapTrackPlayBackFragment.finishLoad(tempMap: LinkedHashMap<Dog, List<DogTrack>>) {
    // 关闭对话框
    dismissDialog()
    // 加载完成后的操作
    loadFinish(tempMap)
}
