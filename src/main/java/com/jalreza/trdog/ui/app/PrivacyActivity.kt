/*
 * Hosts a single document screen. When the launching intent carries PRIVACY set to true, it adds a
 * WebViewFragment that receives a language-dependent URL under WEB_URL; otherwise it adds a
 * PdfFragment. ImmersionBar styles the status bar before the layout is set.
 */
package com.jalreza.trdog.ui.app

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar
import com.jalreza.trdog.R
import com.jalreza.trdog.utils.CountryUtils

class PrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarColor(R.color.gray_f7)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }
        setContentView(R.layout.activity_privacy)
        // On recreation the fragment manager restores the fragment already added, so adding
        // another here would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment: Fragment
        val intent = intent
        if (intent != null && intent.getBooleanExtra("PRIVACY", false)) {
            fragment = WebViewFragment().apply {
                val language = CountryUtils.getLanguage()
                // The language code from CountryUtils picks the URL; codes other than zh and tr
                // fall to the else branch.
                val privacyUrl = when (language) {
                    "zh" -> "https://mobile.app-docs.example/privacy-zh"
                    "tr" -> "https://mobile.app-docs.example/privacy-zh"
                    else -> "https://mobile.app-docs.example/privacy-zh"
                }
                arguments = bundleOf("WEB_URL" to privacyUrl)
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_view_tag, fragment)
                .commit()
        } else {
            fragment = PdfFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_view_tag, fragment)
                .commit()
        }
    }
}
