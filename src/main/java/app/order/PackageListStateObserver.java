/*
 * Updates the package list screen from two streams, chosen by the action code. Code 0 receives the
 * package list and toggles the empty-content text and the adapter's contents. Any other code
 * receives LoadState and drives the swipe-refresh indicator. An Error with code 5042 opens a
 * dialog wired to PackageDialogClickListener, and other errors show a toast only when the fragment
 * still has a context.
 */
package app.order;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.ui.sim.PackageListFragment;

import java.util.List;

import kotlin.reflect.KProperty;
import androidx.appcompat.app.AlertDialog;

// action 0: the loaded package list, otherwise: state of the loading.
public final class PackageListStateObserver implements Observer {

    public final int action;

    public final PackageListFragment fragment;

    public PackageListStateObserver(PackageListFragment packageListFragment, int action) {
        this.action = action;
        this.fragment = packageListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                List list = (List) obj;
                KProperty[] controlCommandItemArr = PackageListFragment.$$delegatedProperties;
                list.getClass();
                // An empty result shows the empty text. The adapter is given the empty
                // list, so its previous items are cleared.
                if (list.isEmpty()) {
                    // 0 is View.VISIBLE.
                    this.fragment.getBinding().emptyContentTextView.setVisibility(0);
                    this.fragment.getAdapter().setList(list);
                    return;
                } else {
                    // 8 is View.GONE. The list is set before position 0 is selected, so the first
                    // item exists when it is chosen.
                    this.fragment.getBinding().emptyContentTextView.setVisibility(8);
                    this.fragment.getAdapter().setList(list);
                    this.fragment.getAdapter().setSelectedPosition(0);
                    return;
                }
            default:
                LoadState loadState = (LoadState) obj;
                KProperty[] controlCommandItemArr2 = PackageListFragment.$$delegatedProperties;
                loadState.getClass();
                if (loadState instanceof LoadState.Loading) {
                    this.fragment.getBinding().swipeRefreshLayout.setRefreshing(true);
                    return;
                }
                if (loadState instanceof LoadState.Success) {
                    this.fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // Only Loading, Success and Error are expected. Any other LoadState subtype throws
                // NoWhenBranchMatchedException.
                if (!(loadState instanceof LoadState.Error)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                this.fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                // 5042: the login has expired
                if (loadState.getCode() != 5042) {
                    Context context = this.fragment.getContext();
                    if (context != null) {
                        ExpansionKt.showErrorToast(context, loadState.getCode());
                        return;
                    }
                    return;
                }
                Context context2 = this.fragment.getContext();
                if (context2 != null) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context2);
                    alertDialogBuilder.setTitle(R.string.hint);
                    alertDialogBuilder.setMessage(R.string.the_account_login_status_has_expired_do_you_want_to_log_in_again);
                    // "No" passes 1, which takes the listener's default branch and goes back.
                    // "Yes" passes 0, which opens login.
                    alertDialogBuilder.setNegativeButton(R.string.no, new PackageDialogClickListener(this.fragment, 1));
                    alertDialogBuilder.setPositiveButton(R.string.yes, new PackageDialogClickListener(this.fragment, 0));
                    alertDialogBuilder.show();
                    return;
                }
                return;
        }
    }
}
