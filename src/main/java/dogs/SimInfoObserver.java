/*
 * Feeds SimInfoFragment's view from observed values: kind 0 copies the SIM list into the
 * fragment's simInfos and its adapter, and any other kind drives the swipe-refresh spinner from
 * the request's LoadState, showing a toast on error.
 */
package dogs;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.ui.dog.SimInfoFragment;

import java.util.List;

/**
 * Observers of SimInfoFragment: kind 0 takes the SIM list, kind 1 the state of its request.
 */
public final class SimInfoObserver implements Observer {
    public final SimInfoFragment fragment;
    public final int kind;

    public SimInfoObserver(SimInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        SimInfoFragment fragment = this.fragment;
        // Only 0 is matched; every other kind is read as a LoadState.
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                ExpansionKt.myLog("sim info result:" + list.size());
                // Pull to refresh only while no card is listed.
                fragment.getBinding().swipeRefreshLayout.setEnabled(list.isEmpty());
                // onItemClick and navigateToSubmitOrder read simInfos and the adapter's items.
                fragment.simInfos.clear();
                // simInfos is emptied and refilled, keeping its own instance, which is then what
                // the adapter is given.
                fragment.simInfos.addAll(list);
                // With no adapter yet, only simInfos is updated.
                if (fragment.adapter != null) {
                    fragment.adapter.setList(fragment.simInfos);
                }
                return;
            }
            default: {
                // States other than Loading, Success and Error change nothing.
                if (obj instanceof LoadState.Loading) {
                    fragment.getBinding().swipeRefreshLayout.setRefreshing(true);
                } else if (obj instanceof LoadState.Success) {
                    fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                } else if (obj instanceof LoadState.Error) {
                    // 1004: the server's call limit was reached.
                    if (((LoadState.Error) obj).getCode() == 1004) {
                        ExpansionKt.showToast(fragment, "调用次数超出限额，请稍后再试！");
                    } else {
                        ExpansionKt.showToast(fragment, "系统错误，请稍后再试！");
                    }
                    // The spinner stops on every error, after the toast, whatever the code.
                    fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                }
                return;
            }
        }
    }
}
