/*
 * Yields ViewModel creation extras on each call, from the optional producer or else from the
 * fragment's host activity.
 */
package com.jalreza.trdog.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducerB(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The host activity is resolved at call time, so the fragment must be attached by then.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
