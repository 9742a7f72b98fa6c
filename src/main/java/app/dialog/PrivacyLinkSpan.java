/*
 * Clickable text span whose integer kind picks both the click action and the type expected in
 * target. Kinds 0 and 1 cast target to a View, and any other kind casts it to a RegisterFragment,
 * so a mismatched pair throws ClassCastException on tap or draw. Kind 0 and the default case start
 * PrivacyActivity with the boolean extra "PRIVACY" set to true, while kind 1 starts it with no
 * extra. updateDrawState draws every kind in R.color.blue without underline.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.app.PrivacyActivity;
import com.jalreza.trdog.ui.app.RegisterFragment;

import androidx.appcompat.app.AppCompatActivity;

public final class PrivacyLinkSpan extends ClickableSpan {

    /**
     * Selects the branch in both overrides; 0 and 1 are named cases, and every other value falls
     * to the RegisterFragment branch.
     */
    public final int kind;
    public final Object target;

    public PrivacyLinkSpan(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View widget) {
        switch (kind) {
            case 0: {
                View view = (View) target;
                // If the view's context is not an AppCompatActivity, such as a wrapped context,
                // the tap does nothing.
                if (view.getContext() instanceof AppCompatActivity) {
                    Intent intent = new Intent(view.getContext(), PrivacyActivity.class);
                    intent.putExtra("PRIVACY", true);
                    view.getContext().startActivity(intent);
                }
                return;
            }
            case 1: {
                View view = (View) target;
                Context context = view.getContext();
                if (context instanceof AppCompatActivity) {
                    view.getContext().startActivity(new Intent(view.getContext(), PrivacyActivity.class));
                }
                return;
            }
            default: {
                RegisterFragment fragment = (RegisterFragment) target;
                Intent intent = new Intent(fragment.getContext(), PrivacyActivity.class);
                intent.putExtra("PRIVACY", true);
                // Started through the fragment rather than through its context.
                fragment.startActivity(intent);
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        switch (kind) {
            case 0: {
                View view = (View) target;
                // super first applies the link color and underline; the two calls after it
                // override both.
                super.updateDrawState(paint);
                paint.setColor(view.getContext().getColor(R.color.blue));
                paint.setUnderlineText(false);
                return;
            }
            case 1: {
                View view = (View) target;
                super.updateDrawState(paint);
                paint.setColor(view.getContext().getColor(R.color.blue));
                paint.setUnderlineText(false);
                return;
            }
            default: {
                RegisterFragment fragment = (RegisterFragment) target;
                super.updateDrawState(paint);
                // requireContext throws IllegalStateException when the fragment is not attached,
                // unlike the getContext call used in onClick.
                paint.setColor(fragment.requireContext().getColor(R.color.blue));
                paint.setUnderlineText(false);
            }
        }
    }
}
