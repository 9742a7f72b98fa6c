/*
 * Observes values for the select-device screen, with kind choosing how each value is read. Kind 0
 * takes a LoadState and shows or hides the fragment's loading indicator. On error it prompts a
 * fresh login for code 5042 and shows a toast for any other code. Other kinds take a PrePayInfo,
 * pack its order fields plus fixed values into a Bundle, show a trial-enabled toast and navigate
 * to the order-detail destination.
 */
package app.order;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.PackageInfo;
import com.jalreza.trdog.entity.PrePayInfo;
import com.jalreza.trdog.ui.sim.SelectDeviceFragment;

import kotlin.reflect.KProperty;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class SelectDeviceObserver implements Observer<Object> {
    public final int kind;
    public final SelectDeviceFragment fragment;

    public SelectDeviceObserver(SelectDeviceFragment selectDeviceFragment, int i) {
        this.kind = i;
        this.fragment = selectDeviceFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PackageInfo packageInfo;
        switch (this.kind) {
            case 0:
                LoadState loadState = (LoadState) obj;
                KProperty[] controlCommandItemArr = SelectDeviceFragment.$$delegatedProperties;
                SelectDeviceFragment selectDeviceFragment = this.fragment;
                loadState.getClass();
                if (loadState instanceof LoadState.Loading) {
                    selectDeviceFragment.showLoading();
                    return;
                }
                if (loadState instanceof LoadState.Success) {
                    // Success and Error both hide the indicator that Loading showed, so a load
                    // that ends either way clears it.
                    selectDeviceFragment.hideLoading();
                    return;
                } else if (loadState instanceof LoadState.Error) {
                    selectDeviceFragment.hideLoading();
                    // Code 5042 opens a dialog whose buttons use SelectDeviceDialogListener kinds
                    // 1 ("no") and 2 ("yes"). With no context, as after detaching, no dialog
                    // appears.
                    if (loadState.getCode() == 5042) {
                        Context context = selectDeviceFragment.getContext();
                        if (context != null) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                            alertDialogBuilder.setTitle(R.string.hint);
                            alertDialogBuilder.setMessage(R.string.the_account_login_status_has_expired_do_you_want_to_log_in_again);
                            alertDialogBuilder.setNegativeButton(R.string.no, new SelectDeviceDialogListener(selectDeviceFragment, 1));
                            alertDialogBuilder.setPositiveButton(R.string.yes, new SelectDeviceDialogListener(selectDeviceFragment, 2));
                            alertDialogBuilder.show();
                        }
                        return;
                    }
                    Context context2 = selectDeviceFragment.getContext();
                    if (context2 != null) {
                        ExpansionKt.showErrorToast(context2, loadState.getCode());
                        return;
                    }
                    return;
                } else {
                    // A LoadState that is none of Loading, Success or Error ends here with an
                    // exception.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            default:
                PrePayInfo prePayInfo = (PrePayInfo) obj;
                KProperty[] controlCommandItemArr2 = SelectDeviceFragment.$$delegatedProperties;
                SelectDeviceFragment selectDeviceFragment2 = this.fragment;
                prePayInfo.getClass();
                Bundle bundle = new Bundle();
                bundle.putInt("ORDER_ID", prePayInfo.getOrderId());
                // The status and pay type are fixed values rather than values read from
                // prePayInfo. The order-detail screen receives them exactly as given.
                bundle.putInt("ORDER_STATUS", 501);
                bundle.putString("ORDER_SN", prePayInfo.getOrderSn());
                bundle.putLong("ORDER_CREATE_TIME", prePayInfo.getCreateTime());
                bundle.putString("ORDER_PAY_TYPE", "stripe");
                Bundle arguments2 = selectDeviceFragment2.getArguments();
                // Currency is read from the PackageInfo parcelable this fragment was opened with.
                // If the arguments or that entry are absent, null is stored under ORDER_CURRENCY.
                bundle.putString("ORDER_CURRENCY", (arguments2 == null || (packageInfo = (PackageInfo) arguments2.getParcelable("PACKAGE_INFO")) == null) ? null : packageInfo.getCurrency());
                // The actual price is stored as 0.0 and the pay time as the current clock time,
                // whatever the prepay response contains.
                bundle.putDouble("ORDER_ACTUAL_PRICE", 0.0d);
                bundle.putLong("ORDER_PAY_TIME", System.currentTimeMillis());
                bundle.putBoolean("FROM_SELECT_DEVICE", true);
                ExpansionKt.showToast(selectDeviceFragment2, R.string.trial_package_is_enabled);
                // navigate throws if the current destination has no such action. Unlike the
                // package-info dialog listener, nothing here catches that exception.
                NavHostFragment.findNavController(selectDeviceFragment2).navigate(R.id.action_select_device_to_order_detail2, bundle);
                return;
        }
    }
}
