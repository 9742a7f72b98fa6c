/*
 * Runs one of two payment-countdown actions for the order-detail fragment, picked by the type
 * given at construction. Type 0 rewrites the status hint with the remaining time derived from the
 * fragment's countdownStart, highlighted in orange. Any other type calls the fragment's
 * payment-timeout handling.
 */
package app.order;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.sim.OrderDetailFragment2;

import java.util.Arrays;

import app.map.MapImageUtils;

public final class PayCountdownRunnable implements Runnable {
    public final int type;
    public final OrderDetailFragment2 fragment;

    public PayCountdownRunnable(OrderDetailFragment2 orderDetailFragment2, int type) {
        this.type = type;
        this.fragment = orderDetailFragment2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Context context = this.fragment.getContext();
                // A detached fragment has no context, and the update is then skipped.
                if (context != null) {
                    String remaining = MapImageUtils.formatStayDuration(context, this.fragment.countdownStart);
                    String string = this.fragment.getString(R.string.pay_time_count_down);
                    String text = String.format(string, Arrays.copyOf(new Object[]{remaining}, 1));
                    int start = text.indexOf(remaining);
                    // Highlight the remaining time inside the countdown message
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                    // The span covers the first occurrence of the remaining-time text in the
                    // message. Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.handheld_orange)), start, remaining.length() + start, 34);
                    this.fragment.getBinding2().statusHint.setText(spannableStringBuilder);
                    return;
                }
                return;
            default:
                OrderDetailFragment2 orderDetailFragment2 = this.fragment;
                orderDetailFragment2.showPaymentTimeout();
                return;
        }
    }
}
