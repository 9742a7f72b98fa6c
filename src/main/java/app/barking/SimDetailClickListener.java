/*
 * Click handler for SimDetailFragment. Variant 0 acts as the back button. Any other variant goes
 * on to ordering only for a logged-in account, and otherwise asks whether to go and log in. The
 * account check goes through ObjectBox, so ObjectBox.boxStore must be set before a click on that
 * path.
 */
package app.barking;

import android.content.Context;
import android.view.View;

import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AccountEntity;
import com.jalreza.trdog.ui.dog.SimDetailFragment;

import io.objectbox.BoxStore;

import androidx.appcompat.app.AlertDialog;
import app.ui.DialogClickListener;
import app.ui.DialogDismissListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class SimDetailClickListener implements View.OnClickListener {
    public final int variant;
    public final SimDetailFragment fragment;

    public SimDetailClickListener(SimDetailFragment simDetailFragment, int i6) {
        this.variant = i6;
        this.fragment = simDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int i6 = this.variant;
        SimDetailFragment simDetailFragment = this.fragment;
        switch (i6) {
            case 0:
                // getActivity is null once the fragment is detached, and the click is then
                // ignored.
                FragmentActivity activity = simDetailFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                // This only checks that boxStore is set before the account is read through
                // ObjectBox.INSTANCE. An unset store ends in
                // throwUninitializedPropertyAccessException.
                BoxStore boxStore = ObjectBox.boxStore;
                if (boxStore != null) {
                    AccountEntity accountEntity = ObjectBox.INSTANCE.getAccount();
                    // A null account counts as logged out. Yes hands off to DialogClickListener
                    // variant 2, and No to DialogDismissListener variant 7.
                    if (accountEntity == null) {
                        Context context = simDetailFragment.getContext();
                        // With no context the dialog cannot be built, and the click does nothing.
                        if (context != null) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                            alertDialogBuilder.setTitle(R.string.hint);
                            alertDialogBuilder.setMessage(R.string.not_logged_in_account_go_to_log_in);
                            alertDialogBuilder.setNegativeButton(R.string.no, new DialogDismissListener(7));
                            alertDialogBuilder.setPositiveButton(R.string.yes, new DialogClickListener(simDetailFragment, 2));
                            alertDialogBuilder.show();
                            return;
                        }
                        return;
                    }
                    simDetailFragment.navigateToSubmitOrder();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                throw null;
        }
    }
}
