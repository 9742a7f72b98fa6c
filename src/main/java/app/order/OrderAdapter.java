/*
 * Binds each Order2 to one row of the order management list: its number, creation time, payment
 * method, optional payment time, price with currency symbol, and a status label with matching
 * action buttons. OrderEventHandler and OrderLoadStateObserver change an order's status and then
 * redraw or remove its row. The status switch here is what makes those changes visible.
 */
package app.order;

import android.view.ViewGroup;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Order2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.Date;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class OrderAdapter
        extends BaseQuickAdapter {

    public OrderAdapter() {
        super(R.layout.item_order_management_layout, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object itemData) {

        BaseViewHolder p = holder;
        Order2 order = (Order2) itemData;
        // A null item leaves the reused row as it was last bound.
        if (order != null) {
            p.setText(R.id.orderSnTextView, getContext().getString(R.string.order_number)
                    + ":" + order.getOrderSn());
            // Times are epoch milliseconds passed to Date. A create time of 0 is formatted as the
            // epoch start in the device time zone, for example 1970-01-01 00:00:00 under UTC.
            p.setText(R.id.orderCreateTimeTextView, getContext().getString(R.string.order_time) + ":" +
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(order.getCreateTime())));
            p.setText(R.id.orderPayTextView, getContext().getString(R.string.payment_method) + ":" +
                    OrderTasksKt.payTypeLabel(order.getPayType()));

            // A pay time of 0 hides the payment time line. The else branch must show it again
            // because rows are reused, and a previous order may have hidden it.
            if (order.getPayTime() == 0) {
                p.setGone(R.id.orderPayTimeTextView, true);
            } else {
                p.setGone(R.id.orderPayTimeTextView, false);
                p.setText(R.id.orderPayTimeTextView, getContext().getString(R.string.payment_time) + ":" +
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(order.getPayTime())));

            }

            // Currency.getInstance needs an ISO 4217 code such as USD and throws
            // IllegalArgumentException otherwise. The symbol depends on the default locale, so
            // 12.5 in USD may print as $12.5 or US$12.5.
            Currency currency = Currency.getInstance(order.getCurrency());
            String currencySymbol = currency.getSymbol();
            p.setText(R.id.orderActualPriceTextView, currencySymbol + order.getActualPrice());

            // Each known status sets the label, its color and the visibility of the divider and
            // both buttons, so a reused row does not keep another order's buttons. Status 101
            // shows a cancel button plus pay, 102 and 103 show only delete, and 501 shows neither.
            switch (order.getOrderStatus()) {
                case 101: {

                    p.setText(R.id.orderStatusTextView, R.string.waiting_for_payment);
                    p.setTextColor(R.id.orderStatusTextView, getContext().getColor(R.color.handheld_orange));
                    p.setText(R.id.actionDelete, R.string.cancel_order);
                    p.setGone(R.id.line, false);
                    p.setGone(R.id.actionDelete, false);
                    p.setGone(R.id.actionPay, false);
                }
                break;
                case 102: {
                    p.setText(R.id.orderStatusTextView, R.string.user_cancelled_payment);
                    p.setTextColor(R.id.orderStatusTextView, getContext().getColor(R.color.primaryTextColor));
                    p.setText(R.id.actionDelete, R.string.delete_order);
                    p.setGone(R.id.line, false);
                    p.setGone(R.id.actionDelete, false);
                    p.setGone(R.id.actionPay, true);
                }
                break;
                case 103: {
                    p.setText(R.id.orderStatusTextView, R.string.payment_timeout);
                    p.setTextColor(R.id.orderStatusTextView, getContext().getColor(R.color.primaryTextColor));
                    p.setText(R.id.actionDelete, R.string.delete_order);
                    p.setGone(R.id.line, false);
                    p.setGone(R.id.actionDelete, false);
                    p.setGone(R.id.actionPay, true);
                }
                break;
                case 501: {
                    p.setText(R.id.orderStatusTextView, R.string.successful_transactions);
                    p.setTextColor(R.id.orderStatusTextView, getContext().getColor(R.color.primaryTextColor));
                    p.setGone(R.id.line, true);
                    p.setGone(R.id.actionDelete, true);
                    p.setGone(R.id.actionPay, true);
                }
                break;
                default:
                    p.setText(R.id.orderStatusTextView, "");
            }
        }


    }
}
