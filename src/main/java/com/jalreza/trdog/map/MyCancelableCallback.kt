package com.jalreza.trdog.map

/**
 * Camera animation callback of MapTool, for every map vendor.
 */
interface MyCancelableCallback {
    fun onFinish()
    fun onCancel()
}
