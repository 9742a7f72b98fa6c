/*
 * Fills each row of the SIM package list from a SimPackage. A row shows a title made of the
 * country name and package kind, total and used days with a matching progress bar, a status label,
 * and activation, expiry and purchase times. The status string decides how used days are computed:
 * "-1" counts every day, "0" counts none, and any other value derives them from the service end
 * date and the current time. Zero start or end dates are shown as not activated instead of being
 * formatted.
 */
package app.order;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.SimPackage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.Date;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SimPackageAdapter extends BaseQuickAdapter {
    public SimPackageAdapter() {
        super(R.layout.item_package_info, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        BaseViewHolder adapterViewHolder = holder;
        SimPackage simPackage = (SimPackage) obj;
        if (simPackage != null) {
            // Renewal type 1 is labelled as a trial; otherwise the month count is total days
            // divided by 30 with the remainder dropped, so 365 days gives 12.
            String string = simPackage.getPackageRenewType() == 1 ? getContext().getString(R.string.trial_pack) : String.format(getContext().getString(R.string.how_many_month_package), Arrays.copyOf(new Object[]{Integer.valueOf(simPackage.getTotalDay() / 30)}, 1));
            string.getClass();
            String country = simPackage.getCountry();
            country.getClass();
            String language = Locale.getDefault().getLanguage();
            language.getClass();
            String lowerCase = language.toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            // The country name is rendered in the device's current language; for example, language
            // "en" with country "DE" displays "Germany". The getClass call above makes a null
            // country fail before this point.
            Locale of = new Locale(lowerCase, country);
            adapterViewHolder.setText(R.id.simPackageNameTextView, of.getDisplayCountry() + "-" + string);
            String string2 = getContext().getString(R.string.total);
            String string3 = getContext().getString(R.string.days);
            string3.getClass();
            adapterViewHolder.setText(R.id.dayLimitTextView, string2 + String.format(string3, Arrays.copyOf(new Object[]{Integer.valueOf(simPackage.getTotalDay())}, 1)));
            ((ProgressBar) adapterViewHolder.getView(R.id.dayProgress)).setMax(simPackage.getTotalDay());
            // The progress bar's maximum was set to the total day count just above, so each branch
            // below fills it with the days used. Intrinsics.areEqual tolerates null, so a null
            // status falls through to the in-use branch.
            String status = simPackage.getStatus();
            if (Intrinsics.areEqual(status, "-1")) {
                adapterViewHolder.setText(R.id.statusTextView, getContext().getString(R.string.expired));
                adapterViewHolder.setTextColor(R.id.statusTextView, Color.parseColor("#FF4B3B"));
                // An expired package reports every day as used and fills the bar completely.
                int totalDay = simPackage.getTotalDay();
                String string4 = getContext().getString(R.string.used);
                String string5 = getContext().getString(R.string.days);
                string5.getClass();
                adapterViewHolder.setText(R.id.dayUsageTextView, string4 + String.format(string5, Arrays.copyOf(new Object[]{Integer.valueOf(totalDay)}, 1)));
                ((ProgressBar) adapterViewHolder.getView(R.id.dayProgress)).setProgress(totalDay);
            } else if (Intrinsics.areEqual(status, "0")) {
                adapterViewHolder.setText(R.id.statusTextView, getContext().getString(R.string.not_used));
                adapterViewHolder.setTextColor(R.id.statusTextView, Color.parseColor("#FF4B3B"));
                // A package not yet used reports 0 days and an empty bar.
                int i2 = 0;
                String string6 = getContext().getString(R.string.used);
                String string7 = getContext().getString(R.string.days);
                string7.getClass();
                adapterViewHolder.setText(R.id.dayUsageTextView, string6 + String.format(string7, Arrays.copyOf(new Object[]{Integer.valueOf(i2)}, 1)));
                ((ProgressBar) adapterViewHolder.getView(R.id.dayProgress)).setProgress(i2);
            } else {
                // The in-use state takes black from resources instead of the red used by the other
                // two states.
                adapterViewHolder.setText(R.id.statusTextView, getContext().getString(R.string.in_use));
                adapterViewHolder.setTextColorRes(R.id.statusTextView, R.color.black);
                // Days used = total days minus the whole days left until the service ends
                long serviceStartDate = simPackage.getServiceStartDate() == 0 ? 0L : simPackage.getTotalDay() - (simPackage.getServiceEndDate() - System.currentTimeMillis()) / 86400000;
                // Example: with 30 total days and the end date 10.5 days away, the millisecond gap
                // divided by 86400000 truncates to 10, so 20 days are shown. A zero start date
                // gives 0. The long is narrowed to int only for the bar.
                String string8 = getContext().getString(R.string.used);
                String string9 = getContext().getString(R.string.days);
                string9.getClass();
                adapterViewHolder.setText(R.id.dayUsageTextView, string8 + String.format(string9, Arrays.copyOf(new Object[]{Long.valueOf(serviceStartDate)}, 1)));
                ((ProgressBar) adapterViewHolder.getView(R.id.dayProgress)).setProgress((int) serviceStartDate);
            }
            // Start and end dates are treated as unset when they are 0, and each is then labelled
            // as not activated.
            if (simPackage.getServiceStartDate() == 0) {
                adapterViewHolder.setText(R.id.activationTextView, getContext().getString(R.string.activation_time) + ":" + getContext().getString(R.string.not_activated));
            } else {
                String string10 = getContext().getString(R.string.activation_time);
                long serviceStartDate2 = simPackage.getServiceStartDate();
                // A fresh SimpleDateFormat in the default locale formats the millisecond value in
                // the device's default time zone.
                adapterViewHolder.setText(R.id.activationTextView, string10 + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(serviceStartDate2)));
            }
            if (simPackage.getServiceEndDate() == 0) {
                adapterViewHolder.setText(R.id.invalidTextView, getContext().getString(R.string.expiration_time) + ":" + getContext().getString(R.string.not_activated));
            } else {
                String string11 = getContext().getString(R.string.expiration_time);
                long serviceEndDate = simPackage.getServiceEndDate();
                adapterViewHolder.setText(R.id.invalidTextView, string11 + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(serviceEndDate)));
            }
            // Purchase time has no zero check, so a create time of 0 is formatted as the epoch
            // instant.
            adapterViewHolder.setText(R.id.purchaseTextView, getContext().getString(R.string.purchase_time) + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(simPackage.getCreateTime())));
        }
    }
}
