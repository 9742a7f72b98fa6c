/*
 * Reacts to the delete-account fragment's live data, with index choosing which stream this
 * instance handles. Index 0 follows a LoadState. Loading shows the progress dialog, Error closes
 * it and shows an error toast for the code, and Success closes it and, for the deleteAccount
 * message, toasts and unwinds the navigation back stack. Index 1 and any other value receive an
 * SMS or an email code result, toast that it was sent and start the fragment's countdown.
 */
package app.ui;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.EmailCodeResult;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.SmsCodeResult;
import com.jalreza.trdog.ui.app.DeleteAccountConfirmFragment;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class DeleteAccountObserver implements Observer {
    // Selects which live data this observer handles.
    public final int index;
    public final DeleteAccountConfirmFragment fragment;

    public DeleteAccountObserver(DeleteAccountConfirmFragment deleteAccountConfirmFragment, int i) {
        this.index = i;
        this.fragment = deleteAccountConfirmFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.index;
        DeleteAccountConfirmFragment deleteAccountConfirmFragment = this.fragment;
        switch (i) {
            case 0:
                // LoadState is handled as Loading, Success or Error. Any other subtype throws
                // NoWhenBranchMatchedException.
                LoadState loadState = (LoadState) obj;
                if (loadState instanceof LoadState.Loading) {
                    deleteAccountConfirmFragment.showDialog();
                    return;
                }
                if (loadState instanceof LoadState.Success) {
                    deleteAccountConfirmFragment.dismissDialog();
                    // Only a Success whose message equals deleteAccount navigates. Any other
                    // Success message just closes the dialog.
                    if (Intrinsics.areEqual(loadState.getMsg(), "deleteAccount")) {
                        ExpansionKt.showToast(deleteAccountConfirmFragment, R.string.account_deleted_successfully);
                        // Pops four destinations inclusively, in this order, and each call removes
                        // that destination and everything above it. A destination not on the back
                        // stack makes that call return false and change nothing.
                        NavHostFragment.findNavController(deleteAccountConfirmFragment).popBackStack(R.id.navigation_delete_account, true);
                        NavHostFragment.findNavController(deleteAccountConfirmFragment).popBackStack(R.id.navigation_account_manager, true);
                        NavHostFragment.findNavController(deleteAccountConfirmFragment).popBackStack(R.id.navigation_account, true);
                        NavHostFragment.findNavController(deleteAccountConfirmFragment).popBackStack(R.id.navigation_features, true);
                        return;
                    }
                    return;
                }
                if (!(loadState instanceof LoadState.Error)) {
                    throw new NoWhenBranchMatchedException();
                }
                deleteAccountConfirmFragment.dismissDialog();
                Context context = deleteAccountConfirmFragment.getContext();
                // Without a Context, for example after the fragment is detached, the dialog is
                // still closed but no error toast appears.
                if (context == null) {
                    return;
                }
                ExpansionKt.showErrorToast(context, loadState.getCode());
                return;
            case 1:
                // Index 1 takes an SMS code result and higher indexes an email one. Both branches
                // act the same way, and the cast only enforces the value's type.
                SmsCodeResult smsCodeResult = (SmsCodeResult) obj;
                ExpansionKt.showToast(deleteAccountConfirmFragment, R.string.sent_successfully);
                deleteAccountConfirmFragment.startCountdown();
                return;
            default:
                EmailCodeResult emailCodeResult = (EmailCodeResult) obj;
                ExpansionKt.showToast(deleteAccountConfirmFragment, R.string.sent_successfully);
                deleteAccountConfirmFragment.startCountdown();
                return;
        }
    }
}
