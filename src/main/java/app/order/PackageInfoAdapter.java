/*
 * Binds package offers into list rows and keeps one row marked as chosen. convert fills each row
 * from a PackageInfo: currency-prefixed prices, a tinted renewal badge, the selection styling and
 * a validity label. setSelectedPosition records a new choice and refreshes both the previous row
 * and the new one. convert then compares each row's layout position with selectedPosition to
 * decide which look the row gets.
 */
package app.order;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PackageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;
import java.util.Currency;
import java.util.List;

public final class PackageInfoAdapter extends BaseQuickAdapter {
    /**
     * Row that was highlighted before the latest setSelectedPosition call. It starts at 0, like
     * selectedPosition, so row 0 is drawn as selected until another choice is made.
     */
    public int lastPosition;
    public int selectedPosition;

    public PackageInfoAdapter() {
        super(R.layout.item_package_layout, null);
    }

    /**
     * Rebinds the old row first so it loses its highlight, then the new row. For example, moving
     * from 0 to 3 rebinds rows 0 and 3 and leaves lastPosition at 3.
     */
    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
        notifyItemChanged(this.lastPosition);
        int i2 = this.selectedPosition;
        notifyItemChanged(i2);
        this.lastPosition = i2;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        BaseViewHolder adapterViewHolder = holder;
        PackageInfo packageInfo = (PackageInfo) obj;
        if (packageInfo != null) {
            // Currency.getInstance expects an ISO 4217 code and throws IllegalArgumentException
            // for an unknown one, so a bad currency field aborts binding of this row.
            Currency instance = Currency.getInstance(packageInfo.getCurrency());
            instance.getClass();
            String symbol = instance.getSymbol();
            symbol.getClass();
            adapterViewHolder.setText(R.id.actualPriceTextView, symbol + packageInfo.getActualPrice());
            // The second price is shown only when it differs from the actual price; when the two
            // are equal, setGone removes it from the layout.
            if (packageInfo.getActualPrice() == packageInfo.getGoodsPrice()) {
                adapterViewHolder.setGone(R.id.goodsPriceTextView, true);
            } else {
                adapterViewHolder.setGone(R.id.goodsPriceTextView, false);
                Currency instance2 = Currency.getInstance(packageInfo.getCurrency());
                instance2.getClass();
                String symbol2 = instance2.getSymbol();
                symbol2.getClass();
                adapterViewHolder.setText(R.id.goodsPriceTextView, symbol2 + packageInfo.getGoodsPrice());
                ((TextView) adapterViewHolder.getView(R.id.goodsPriceTextView)).getPaint().setFlags(16);
            }
            Drawable drawable = getContext().getDrawable(R.drawable.ic_package_renew_type_bg);
            drawable.getClass();
            // mutate gives this drawable its own state, so tinting it with the package colour does
            // not recolour the same drawable used by other rows.
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            // Color.parseColor throws IllegalArgumentException if the colour string cannot be
            // parsed.
            gradientDrawable.setColor(Color.parseColor(packageInfo.getColor()));
            ((TextView) adapterViewHolder.getView(R.id.packageRenewTypeTextView)).setBackground(gradientDrawable);
            // The renewal badge is shown only for renewal type 1.
            adapterViewHolder.setVisible(R.id.packageRenewTypeTextView, packageInfo.getPackageRenewType() == 1);
            if (adapterViewHolder.getLayoutPosition() == this.selectedPosition) {
                adapterViewHolder.getView(R.id.bgView).setBackgroundResource(R.drawable.order_package_bg_view_sele);
                ((ImageView) adapterViewHolder.getView(R.id.selectedView)).setImageResource(R.drawable.order_selected_orange);
            } else {
                adapterViewHolder.getView(R.id.bgView).setBackgroundResource(R.drawable.order_package_bg_view);
                ((ImageView) adapterViewHolder.getView(R.id.selectedView)).setImageResource(R.drawable.order_unselected_orange);
            }
            // Over 30 days, validity is shown in whole months using integer division, so 45 days
            // gives 1 and 90 gives 3. Thirty days or fewer is shown as a plain day count, and the
            // early return keeps the two formats exclusive.
            if (packageInfo.getTotalDay() > 30) {
                String string = getContext().getString(R.string.how_many_month_validity);
                string.getClass();
                adapterViewHolder.setText(R.id.validityTextView, String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(packageInfo.getTotalDay() / 30)}, 1)));
                return;
            }
            String string2 = getContext().getString(R.string.how_many_days_validity);
            string2.getClass();
            adapterViewHolder.setText(R.id.validityTextView, String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(packageInfo.getTotalDay())}, 1)));
        }
    }
}
