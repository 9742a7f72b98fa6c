/*
 * When invoked, returns the host activity's default ViewModel factory.
 */
package com.jalreza.trdog.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider2(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Throws if no activity is attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
