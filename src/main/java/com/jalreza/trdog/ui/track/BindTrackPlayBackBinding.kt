/*
 * Adapts the generated bind call into a plain function from a View to the play-back fragment's
 * binding.
 */
package com.jalreza.trdog.ui.track

import android.view.View
import com.jalreza.trdog.databinding.FragmentAmapTrackPlayBackBinding

internal object BindTrackPlayBackBinding : (View) -> FragmentAmapTrackPlayBackBinding {
  override fun invoke(p1: View): FragmentAmapTrackPlayBackBinding =
      FragmentAmapTrackPlayBackBinding.bind(p1)
}
