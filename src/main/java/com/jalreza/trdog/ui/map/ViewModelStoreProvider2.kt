/*
 * Yields the host activity's ViewModel store, scoping ViewModels to the activity.
 */
package com.jalreza.trdog.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws when detached.
        return fragment.requireActivity().viewModelStore
    }
}
