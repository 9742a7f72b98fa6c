/*
 * Tapping this span starts PrivacyActivity with PRIVACY true, and its text is painted R.color.blue
 * with no underline.
 */
package com.jalreza.trdog.utils

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalreza.trdog.R
import com.jalreza.trdog.ui.app.PrivacyActivity

class SplicePrivacySpan11(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (context is AppCompatActivity) {
            val intent = Intent(context, PrivacyActivity::class.java)
            intent.putExtra("PRIVACY", true)
            context.startActivity(intent)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // super must run before the overrides below, or its link colour and underline would
        // replace them.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, R.color.blue)
        ds.isUnderlineText = false
    }
}
