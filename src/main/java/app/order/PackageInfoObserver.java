/*
 * Reacts to observed values for the package-info screen, with kind choosing what the value is.
 * Kind 0 receives the list of SIM packages, hands it to the fragment's lazily created
 * SimPackageAdapter and toggles the empty-state text. Any other kind receives a LoadState and
 * drives the pull-to-refresh spinner, a re-login prompt or an error toast.
 */
package app.order;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.ui.sim.PackageInfoFragment;

import java.util.List;

import kotlin.reflect.KProperty;
import androidx.appcompat.app.AlertDialog;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class PackageInfoObserver implements Observer<Object> {
    public final int kind;
    public final PackageInfoFragment fragment;

    public PackageInfoObserver(PackageInfoFragment packageInfoFragment, int i) {
        this.kind = i;
        this.fragment = packageInfoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                KProperty[] controlCommandItemArr = PackageInfoFragment.delegatedProperties;
                PackageInfoFragment packageInfoFragment = this.fragment;
                list.getClass();
                ((SimPackageAdapter) packageInfoFragment.adapterLazy.getValue()).setList(list);
                // 8 is View.GONE and 0 is View.VISIBLE, so the no-package text appears only when
                // the list is empty.
                packageInfoFragment.getBinding().noPackageInfo.setVisibility(!list.isEmpty() ? 8 : 0);
                return;
            default:
                LoadState loadState = (LoadState) obj;
                KProperty[] controlCommandItemArr2 = PackageInfoFragment.delegatedProperties;
                PackageInfoFragment packageInfoFragment2 = this.fragment;
                loadState.getClass();
                if (loadState instanceof LoadState.Loading) {
                    packageInfoFragment2.getBinding().swipeRefreshLayout.setRefreshing(true);
                    return;
                }
                if (loadState instanceof LoadState.Success) {
                    packageInfoFragment2.getBinding().swipeRefreshLayout.setRefreshing(false);
                    // After a successful load the refresh gesture is disabled, so pulling the list
                    // down no longer starts another refresh.
                    packageInfoFragment2.getBinding().swipeRefreshLayout.setEnabled(false);
                    return;
                } else if (loadState instanceof LoadState.Error) {
                    packageInfoFragment2.getBinding().swipeRefreshLayout.setRefreshing(false);
                    // Code 5042 gets a yes/no dialog instead of a toast: "no" uses listener kind 1
                    // to go back, and "yes" uses kind 2 to open login. A null context, as after
                    // detaching, means no dialog is shown.
                    if (loadState.getCode() == 5042) {
                        Context context = packageInfoFragment2.getContext();
                        if (context != null) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                            alertDialogBuilder.setTitle(R.string.hint);
                            alertDialogBuilder.setMessage(R.string.the_account_login_status_has_expired_do_you_want_to_log_in_again);
                            alertDialogBuilder.setNegativeButton(R.string.no, new PackageInfoDialogListener(packageInfoFragment2, 1));
                            alertDialogBuilder.setPositiveButton(R.string.yes, new PackageInfoDialogListener(packageInfoFragment2, 2));
                            alertDialogBuilder.show();
                        }
                        return;
                    }
                    // Every other error code goes to showErrorToast, again only while the fragment
                    // still has a context.
                    Context context2 = packageInfoFragment2.getContext();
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
        }
    }
}
