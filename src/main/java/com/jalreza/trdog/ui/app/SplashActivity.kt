/*
 * Decides at launch whether the user has already accepted the privacy terms, using a flag read
 * synchronously through DataStoreUtils. If they have, it opens MainActivity after a short delay.
 * If not, it shows a PrivacyDialog that back presses and outside touches cannot close. The
 * dialog's agree action records consent with the map SDK, starts crash reporting, stores the flag
 * and then opens MainActivity. The activity finishes itself on both paths, so back never returns
 * to the splash screen.
 */
package com.jalreza.trdog.ui.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.maps.MapsInitializer
import com.lxj.xpopup.XPopup
import com.jalreza.trdog.MainActivity
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.views.PrivacyDialog
import com.tencent.bugly.crashreport.CrashReport

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // "IS_AGREE" defaults to false, so a first launch or a missing value takes the dialog
        // branch.
        val isAgreePrivacy = DataStoreUtils.getSyncData("IS_AGREE", false)
        if (isAgreePrivacy) {
            // The 250 ms post runs on the main looper. finish() follows startActivity so the
            // splash screen leaves the back stack.
            Handler(Looper.getMainLooper()).postDelayed({
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }, 250)
        } else {
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    PrivacyDialog(this).apply {
                        setOnActionAgreeListener(object :
                            PrivacyDialog.OnActionAgreeListener {
                            override fun onActionAgree() {
                                // The AMap privacy show and agree states are set before
                                // MainActivity starts, so later map use on that screen runs after
                                // consent has been recorded.
                                MapsInitializer.updatePrivacyShow(applicationContext, true, true)
                                MapsInitializer.updatePrivacyAgree(applicationContext, true)
                                CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)

                                // Once this flag is stored, every later launch takes the
                                // delayed-start branch and skips the dialog.
                                DataStoreUtils.putSyncData("IS_AGREE", true)

                                startActivity(
                                    Intent(this@SplashActivity, MainActivity::class.java)
                                )

                                finish()
                            }
                        })
                    }
                )
                .show()
        }
    }
}
