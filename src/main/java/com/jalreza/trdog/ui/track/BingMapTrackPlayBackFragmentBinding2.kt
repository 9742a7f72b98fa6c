/*
 * Wraps FragmentBingMapTrackPlayBackBinding.bind as a (View) -> binding function object, so it can
 * be passed wherever a view-to-binding factory is expected.
 */
package com.jalreza.trdog.ui.track

import android.view.View
import com.jalreza.trdog.databinding.FragmentBingMapTrackPlayBackBinding

// 用于绑定视图
private object BingMapTrackPlayBackFragmentBinding2 :
    (View) -> FragmentBingMapTrackPlayBackBinding {
    override fun invoke(view: View): FragmentBingMapTrackPlayBackBinding {
        // 调用FragmentBingMapTrackPlayBackBinding的bind方法来绑定视图
        return FragmentBingMapTrackPlayBackBinding.bind(view)
    }
}
