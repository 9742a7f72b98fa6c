/*
 * Builds a centered consent dialog whose agree button works only after the checkbox is ticked. The
 * checkbox text carries two tappable links. All setup happens in onCreate: ConvertUtils fills the
 * content text, the checkbox line is built from four appended pieces, and the ticked state is kept
 * only in the image view's selected flag. Agreeing dismisses the dialog and then calls
 * onActionAgreeListener, while disagreeing ends the process.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.CenterPopupView
import com.jalreza.trdog.R
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.ui.app.PrivacyActivity
import com.jalreza.trdog.utils.ConvertUtils
import kotlin.system.exitProcess

class PrivacyDialog(context: Context) : CenterPopupView(context) {
    private lateinit var contentTextView: TextView
    private lateinit var radioButton: ImageView
    private lateinit var radioTextView: TextView
    var onActionAgreeListener: OnActionAgreeListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_privacy_layout
    }

    override fun onCreate() {
        super.onCreate()
        contentTextView = findViewById(R.id.content)
        radioButton = findViewById(R.id.radiobutton)
        radioTextView = findViewById(R.id.radioText)
        ConvertUtils.splicePrivacyText(context, contentTextView)
        // Needed so that ClickableSpans in this text respond to taps instead of acting as plain
        // text.
        contentTextView.movementMethod = LinkMovementMethod.getInstance()

        val beforeText = SpannableString(getContext().getString(R.string.checked_privacy))
        val clickText = SpannableString(getContext().getString(R.string.privacy_click))
        // Covers the whole click text. A tap opens PrivacyActivity with the PRIVACY extra set to
        // true, but only when the dialog's context is an AppCompatActivity; otherwise the tap does
        // nothing.
        clickText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (context is AppCompatActivity) {
                    val intent = Intent(context, PrivacyActivity::class.java)
                    intent.putExtra("PRIVACY", true)
                    context.startActivity(intent)
                }
            }

            // Draws the link in the app's blue color without the default underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.blue)
                ds.isUnderlineText = false
            }
        }, 0, clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The line ends up in this order: the checked_privacy text, the privacy_click link, the
        // literal connector, then the user agreement link.
        radioTextView.append(beforeText)
        radioTextView.append(clickText)
        val middleText = SpannableString("和")
        val userProtocolText = SpannableString("《用户协议》")
        // Opens the same PrivacyActivity without the PRIVACY extra, again only from an
        // AppCompatActivity context.
        userProtocolText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (context is AppCompatActivity) {
                    context.startActivity(Intent(context, PrivacyActivity::class.java))
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.blue)
                ds.isUnderlineText = false
            }
        }, 0, userProtocolText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        radioTextView.append(middleText)
        radioTextView.append(userProtocolText)
        radioTextView.movementMethod = LinkMovementMethod.getInstance()
        // Flips the selected flag and swaps the icon to match; the agree button checks only this
        // flag.
        radioButton.setOnClickListener {
            if (radioButton.isSelected) {
                radioButton.isSelected = false
                radioButton.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24)
            } else {
                radioButton.isSelected = true
                radioButton.setImageResource(R.drawable.ic_baseline_check_circle_24)
            }
        }
        // Without the tick, the dialog stays open and a toast asks the user to check the privacy
        // box.
        findViewById<Button>(R.id.actionAgree).setOnClickListener {
            if (radioButton.isSelected) {
                dismiss()
                onActionAgreeListener?.onActionAgree()
            } else {
                context.showToast(R.string.please_check_privacy)
            }
        }
        findViewById<TextView>(R.id.actionDisagree).setOnClickListener {
            // Ends the whole process with status 1 instead of just closing the dialog.
            exitProcess(1)
        }
    }

    interface OnActionAgreeListener {
        fun onActionAgree()
    }
}
