/*
 * Returns the host activity's ViewModelStore, so ViewModels held there are scoped to the activity,
 * not the fragment.
 */
package com.jalreza.trdog.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(private val fragment: Fragment) :  Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
