/*
 * Builds loading dialogs in the loadingDialog style and shows or closes any dialog, ignoring null.
 */
package com.jalreza.trdog.utils

import android.app.Dialog
import android.content.Context
import app.dialog.LoadingDialog
import com.jalreza.trdog.R

object LoadingUtils {

    @JvmStatic
    fun createLoadingDialog(context: Context): LoadingDialog {
        return LoadingDialog(context, R.style.loadingDialog)
    }

    @JvmStatic
    fun showDialog(dialog: Dialog?) {
        dialog?.show()
    }

    @JvmStatic
    fun closeDialog(dialog: Dialog?) {
        // Dismisses only a dialog that is showing; null and hidden dialogs are left alone.
        if (dialog?.isShowing == true) {
            dialog.dismiss()
        }
    }
}
