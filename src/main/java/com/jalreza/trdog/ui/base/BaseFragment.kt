/*
 * Keeps one loading dialog per fragment, created from the current context in onViewCreated. Show
 * and hide calls, including the alias names, all go through LoadingUtils. Subclasses must call
 * super.onViewCreated first, or dialog stays null.
 */
package com.jalreza.trdog.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.jalreza.trdog.utils.LoadingUtils
import app.dialog.LoadingDialog

abstract class BaseFragment(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId) {

    private var dialog: LoadingDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog = context?.let { LoadingUtils.createLoadingDialog(it) }
    }

    fun showDialog() {
        // This returns early only for a dialog that is already showing. A null dialog still
        // reaches LoadingUtils.showDialog.
        if (dialog?.isShowing == true) return
        LoadingUtils.showDialog(dialog)
    }

    fun dismissDialog() {
        LoadingUtils.closeDialog(dialog)
    }

    // the newer screens call these two by these names
    fun showLoading() = showDialog()

    fun hideLoading() = dismissDialog()


}
