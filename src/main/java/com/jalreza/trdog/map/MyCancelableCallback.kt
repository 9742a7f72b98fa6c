package com.jalreza.trdog.map

/**
 * 相机动画回调: told when an animated camera move finishes or is cancelled.
 */
interface MyCancelableCallback {
    fun onFinish()
    fun onCancel()
}
