/*
 * Builds the privacy consent dialog. onCreateDialog inflates R.layout.dialog_privacy_layout,
 * stores three of its views in public fields, and fills two text views by appending
 * SpannableString pieces, some of which carry clickable spans. The content text alternates fixed
 * escaped segments with spans from app.map.PrivacyLinkSpan. The agree line joins two string
 * resources with this package's PrivacyLinkSpan of kinds 0 and 1, each targeted at the inflated
 * root. Both text views get LinkMovementMethod so their spans receive taps, and the radio image
 * and the agree and disagree buttons get listeners before the view is handed to an
 * AlertDialog.Builder.
 */
package app.dialog;

import app.ui.ClickActionListener;
import handlers.FragmentClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jalreza.trdog.R;

import java.util.Locale;

public final class PrivacyDialogFragment extends DialogFragment {
    /**
     * Assigned in onCreateDialog from R.id.content and holds the composed paragraph with its
     * links; stays null if no activity was attached.
     */
    public TextView contentView;
    public ImageView radioButton;
    public TextView radioTextView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() is null when the fragment is not attached to an activity; then no layout
        // is built and all three fields stay null.
        Activity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Inflated with no parent, so the root's XML layout params are not applied here; the
            // builder's setView supplies the container.
            View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_privacy_layout, null);
            View findViewById = inflate.findViewById(R.id.content);
            // getClass() on the result throws NullPointerException when the id is absent from the
            // layout, so a missing view fails at this point instead of at a later use; the same
            // check repeats for each lookup and value below.
            findViewById.getClass();
            this.contentView = (TextView) findViewById;
            View findViewById2 = inflate.findViewById(R.id.radiobutton);
            findViewById2.getClass();
            this.radioButton = (ImageView) findViewById2;
            View findViewById3 = inflate.findViewById(R.id.radioText);
            findViewById3.getClass();
            this.radioTextView = (TextView) findViewById3;
            // The inflated view's context is what the app.map spans receive, together with an
            // index.
            Context context = inflate.getContext();
            context.getClass();
            TextView textView = this.contentView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentTextView");
                throw null;
            }
            String language = Locale.getDefault().getLanguage();
            language.getClass();
            String lowerCase = language.toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            lowerCase.equals("zh");
            // The paragraph is seven segments appended in order below; the second, fourth and
            // sixth carry spans created with indexes 0, 1 and 2, and the others carry none.
            SpannableString spannableString = new SpannableString("\u6211\u4eec\u975e\u5e38\u91cd\u89c6\u60a8\u7684\u7528\u6237\u6743\u76ca\u4e0e\u4e2a\u4eba\u4fe1\u606f\u7684\u4fdd\u62a4\uff0c\u5728\u60a8\u4f7f\u7528\u672cAPP\u670d\u52a1\u524d\uff0c\u8bf7\u60a8\u52a1\u5fc5\u5ba1\u614e\u9605\u8bfb\u3001\u5145\u5206\u7406\u89e3");
            SpannableString spannableString2 = new SpannableString("\u300a\u9690\u79c1\u653f\u7b56\u300b");
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE; the span runs from 0 to the segment's
            // full length, so the whole segment is tappable.
            spannableString2.setSpan(new app.map.PrivacyLinkSpan(context, 0), 0, spannableString2.length(), 33);
            SpannableString spannableString3 = new SpannableString("\u548c");
            SpannableString spannableString4 = new SpannableString("\u300a\u7528\u6237\u534f\u8bae\u300b");
            spannableString4.setSpan(new app.map.PrivacyLinkSpan(context, 1), 0, spannableString4.length(), 33);
            SpannableString spannableString5 = new SpannableString("\u5404\u6761\u6b3e\uff0c\u6211\u4eec\u5c06\u901a\u8fc7");
            SpannableString spannableString6 = new SpannableString("\u300a\u9690\u79c1\u653f\u7b56\u300b");
            spannableString6.setSpan(new app.map.PrivacyLinkSpan(context, 2), 0, spannableString6.length(), 33);
            SpannableString spannableString7 = new SpannableString("\u5411\u60a8\u8bf4\u660e\u6211\u4eec\u4f1a\u5982\u4f55\u641c\u96c6\u3001\u50a8\u5b58\u3001\u4fdd\u62a4\u548c\u4f7f\u7528\u60a8\u7684\u4fe1\u606f\u3002");
            // Append order is reading order, and each appended segment keeps its own span.
            textView.append(spannableString);
            textView.append(spannableString2);
            textView.append(spannableString3);
            textView.append(spannableString4);
            textView.append(spannableString5);
            textView.append(spannableString6);
            textView.append(spannableString7);
            TextView textView2 = this.contentView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentTextView");
                throw null;
            }
            // Without LinkMovementMethod the TextView does not dispatch taps to ClickableSpan
            // objects, so the links would be drawn but inert.
            textView2.setMovementMethod(LinkMovementMethod.getInstance());
            // The agree line is built from four pieces: agree text, a clickable resource phrase, a
            // conjunction, and a second clickable phrase.
            SpannableString agree = new SpannableString(inflate.getContext().getString(R.string.checked_privacy));
            SpannableString clickText = new SpannableString(inflate.getContext().getString(R.string.privacy_click));
            // Kind 0 of this package's PrivacyLinkSpan, with the root view as target: a tap starts
            // PrivacyActivity with the PRIVACY extra set to true, but only when the view's context
            // is an AppCompatActivity.
            clickText.setSpan(new PrivacyLinkSpan(0, inflate), 0, clickText.length(), 33);
            TextView textView3 = this.radioTextView;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("radioTextView");
                throw null;
            }
            textView3.append(agree);
            TextView textView4 = this.radioTextView;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("radioTextView");
                throw null;
            }
            textView4.append(clickText);
            // Same escape sequences as spannableString3 and spannableString4 above, but this link
            // uses the local span kind 1, which opens PrivacyActivity without the PRIVACY extra.
            SpannableString conjunction = new SpannableString("\u548c");
            SpannableString agreementLink = new SpannableString("\u300a\u7528\u6237\u534f\u8bae\u300b");
            agreementLink.setSpan(new PrivacyLinkSpan(1, inflate), 0, agreementLink.length(), 33);
            TextView textView5 = this.radioTextView;
            if (textView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("radioTextView");
                throw null;
            }
            textView5.append(conjunction);
            TextView textView6 = this.radioTextView;
            if (textView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("radioTextView");
                throw null;
            }
            textView6.append(agreementLink);
            TextView textView7 = this.radioTextView;
            if (textView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("radioTextView");
                throw null;
            }
            // The movement method is set per TextView, so the agree line needs its own call for
            // its two spans to react.
            textView7.setMovementMethod(LinkMovementMethod.getInstance());
            ImageView imageView = this.radioButton;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("radioButton");
                throw null;
            }
            imageView.setOnClickListener(new FragmentClickListener(25, this));
            ((Button) inflate.findViewById(R.id.actionAgree)).setOnClickListener(new ClickActionListener(4, this, inflate));
            ((TextView) inflate.findViewById(R.id.actionDisagree)).setOnClickListener(new DisagreeClickListener());
            // The inflated tree becomes the dialog's content, and builder.create() returns the
            // AlertDialog the fragment shows.
            builder.setView(inflate);
            builder.setCancelable(false);
            return builder.create();
        }
        // Reached only with no activity; the base DialogFragment dialog is returned and
        // contentView, radioButton and radioTextView remain null.
        return super.onCreateDialog(savedInstanceState);
    }
}
