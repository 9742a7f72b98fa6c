/*
 * Clickable text span that opens PrivacyActivity when its context is an AppCompatActivity, and
 * draws the link in the blue color resource without underline. index picks a branch in both
 * methods. For clicks, index 1 starts the activity with no extra, while 0 and every other value
 * add a PRIVACY extra set to true. The three drawing branches are identical, so index has no
 * effect on appearance.
 */
package app.map;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.app.PrivacyActivity;

public final class PrivacyLinkSpan extends ClickableSpan {
    public final Context context;
    /**
     * Selects the click branch: 1 opens the activity without the PRIVACY extra, and any other
     * value adds it.
     */
    public final int index;

    public PrivacyLinkSpan(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        switch (index) {
            case 0: {
                Context context = this.context;
                // With any other context, such as an application context, the click does nothing.
                if (context instanceof androidx.appcompat.app.AppCompatActivity) {
                    Intent intent = new Intent(context, PrivacyActivity.class);
                    intent.putExtra("PRIVACY", true);
                    ((androidx.appcompat.app.AppCompatActivity) context).startActivity(intent);
                }
                break;
            }
            case 1: {
                Context context = this.context;
                if (context instanceof androidx.appcompat.app.AppCompatActivity) {
                    ((androidx.appcompat.app.AppCompatActivity) context).startActivity(new Intent(context, PrivacyActivity.class));
                }
                break;
            }
            // Any index other than 0 or 1, e.g. 2 or -1, behaves exactly like index 0.
            default: {
                Context context = this.context;
                if (context instanceof androidx.appcompat.app.AppCompatActivity) {
                    Intent intent = new Intent(context, PrivacyActivity.class);
                    intent.putExtra("PRIVACY", true);
                    ((androidx.appcompat.app.AppCompatActivity) context).startActivity(intent);
                }
                break;
            }
        }
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        switch (index) {
            case 0: {
                // super first applies the default link styling, then the color and underline calls
                // override it; getColor on Context needs API 23 or later.
                super.updateDrawState(ds);
                ds.setColor(context.getColor(R.color.blue));
                ds.setUnderlineText(false);
                break;
            }
            case 1: {
                super.updateDrawState(ds);
                ds.setColor(context.getColor(R.color.blue));
                ds.setUnderlineText(false);
                break;
            }
            default: {
                super.updateDrawState(ds);
                ds.setColor(context.getColor(R.color.blue));
                ds.setUnderlineText(false);
                break;
            }
        }
    }
}
