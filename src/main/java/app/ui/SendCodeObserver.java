/*
 * Reacts to the send-code fragment's live data, with index choosing which stream this instance
 * handles. Index 0 maps a LoadState onto the progress dialog and, on Error, an error toast. Index
 * 1 shows the account-does-not-exist toast when the Boolean is false. Index 2 and above take an
 * SMS or an email code result, toast success, store its randomCode on the fragment and navigate to
 * code verification.
 */
package app.ui;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.EmailCodeResult;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.SmsCodeResult;
import com.jalreza.trdog.ui.app.SendCodeFragment;

import kotlin.NoWhenBranchMatchedException;

public final class SendCodeObserver implements Observer {
    // Selects which live data this observer handles.
    public final int index;
    public final SendCodeFragment fragment;

    public SendCodeObserver(SendCodeFragment sendCodeFragment, int i) {
        this.index = i;
        this.fragment = sendCodeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.index;
        SendCodeFragment sendCodeFragment = this.fragment;
        switch (i) {
            case 0:
                LoadState loadState = (LoadState) obj;
                if (loadState instanceof LoadState.Loading) {
                    sendCodeFragment.showDialog();
                    return;
                }
                // Success only closes the dialog; navigation happens in the code-result branches.
                if (loadState instanceof LoadState.Success) {
                    sendCodeFragment.dismissDialog();
                    return;
                }
                // Any LoadState other than the three handled subtypes throws
                // NoWhenBranchMatchedException.
                if (!(loadState instanceof LoadState.Error)) {
                    throw new NoWhenBranchMatchedException();
                }
                sendCodeFragment.dismissDialog();
                Context context = sendCodeFragment.getContext();
                if (context == null) {
                    return;
                }
                ExpansionKt.showErrorToast(context, loadState.getCode());
                return;
            case 1:
                // Unboxing throws NullPointerException if null is emitted. A true value produces
                // no action.
                if (!((Boolean) obj).booleanValue()) {
                    ExpansionKt.showToast(sendCodeFragment, R.string.account_does_not_exist);
                    return;
                }
                return;
            case 2:
                SmsCodeResult smsCodeResult = (SmsCodeResult) obj;
                ExpansionKt.showToast(sendCodeFragment, R.string.sent_successfully);
                // randomCode is stored before navigating, so the fragment already holds it when
                // navigateToVerifyCode runs.
                sendCodeFragment.randomCode = smsCodeResult.getRandomCode();
                sendCodeFragment.navigateToVerifyCode();
                return;
            default:
                EmailCodeResult emailCodeResult = (EmailCodeResult) obj;
                ExpansionKt.showToast(sendCodeFragment, R.string.sent_successfully);
                sendCodeFragment.randomCode = emailCodeResult.getRandomCode();
                sendCodeFragment.navigateToVerifyCode();
                return;
        }
    }
}
