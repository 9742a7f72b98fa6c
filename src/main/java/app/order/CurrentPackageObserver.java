/*
 * Observes two LiveData streams for the current-package fragment, chosen by the index given at
 * construction. Index 0 handles LoadState changes by toggling the swipe-refresh spinner and
 * reporting errors. For errors it shows a toast, or, for code 5042, a dialog whose buttons are
 * handled by ExpiredDialogClickListener. Any other index treats the value as the item list: it
 * reveals the buy button and hands the list to the fragment's adapter.
 */
package app.order;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.R;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.ui.sim.CurrentPackageInfoFragment;

import kotlin.reflect.KProperty;
import androidx.appcompat.app.AlertDialog;

import java.util.List;

public final class CurrentPackageObserver implements Observer {
    /**
     * Any value other than 0 selects the list branch.
     */
    public final int i;
    public final CurrentPackageInfoFragment fragment;

    public CurrentPackageObserver(CurrentPackageInfoFragment currentPackageInfoFragment, int i) {
        this.i = i;
        this.fragment = currentPackageInfoFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.i;
        CurrentPackageInfoFragment currentPackageInfoFragment = this.fragment;
        switch (i) {
            case 0:
                LoadState loadState = (LoadState) obj;
                KProperty[] controlCommandItemArr = CurrentPackageInfoFragment.properties;
                loadState.getClass();
                // Loading turns the spinner on, and Success and Error both turn it off, so each
                // state leaves it in a defined position.
                if (loadState instanceof LoadState.Loading) {
                    currentPackageInfoFragment.getBinding2().refreshLayout.setRefreshing(true);
                    return;
                }
                if (loadState instanceof LoadState.Success) {
                    currentPackageInfoFragment.getBinding2().refreshLayout.setRefreshing(false);
                    return;
                }
                // A LoadState that is none of the three handled types throws
                // NoWhenBranchMatchedException instead of being ignored.
                if (!(loadState instanceof LoadState.Error)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                currentPackageInfoFragment.getBinding2().refreshLayout.setRefreshing(false);
                // When the fragment is detached, getContext returns null and the error is dropped
                // silently, both for the toast and for the dialog below.
                if (loadState.getCode() != 5042) {
                    Context context = currentPackageInfoFragment.getContext();
                    if (context != null) {
                        ExpansionKt.showErrorToast(context, loadState.getCode());
                        return;
                    }
                    return;
                }
                // The login session has expired: offer to log in again.
                Context context2 = currentPackageInfoFragment.getContext();
                if (context2 != null) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(context2);
                    alert.setTitle(R.string.hint);
                    alert.setMessage(R.string.the_account_login_status_has_expired_do_you_want_to_log_in_again);
                    // Index 1 makes the No button go back, and index 2 falls to the listener's
                    // default branch, so Yes navigates to the login screen.
                    alert.setNegativeButton(R.string.no, new ExpiredDialogClickListener(currentPackageInfoFragment, 1));
                    alert.setPositiveButton(R.string.yes, new ExpiredDialogClickListener(currentPackageInfoFragment, 2));
                    alert.show();
                    return;
                }
                return;
            default:
                List list = (List) obj;
                KProperty[] controlCommandItemArr2 = CurrentPackageInfoFragment.properties;
                list.getClass();
                // Visibility 0 is View.VISIBLE, so the buy button appears once the first list
                // arrives and stays visible.
                currentPackageInfoFragment.getBinding2().actionToBuy.setVisibility(0);
                currentPackageInfoFragment.getAdapter().setList(list);
                return;
        }
    }
}
