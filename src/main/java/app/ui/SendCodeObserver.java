package app.ui;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.EmailCodeResult;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.SmsCodeResult;
import com.jalreza.trdog.ui.app.SendCodeFragment;

import logging.Logger2;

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
                    sendCodeFragment.showLoading();
                    return;
                }
                if (loadState instanceof LoadState.Success) {
                    sendCodeFragment.hideLoading();
                    return;
                }
                if (!(loadState instanceof LoadState.Error)) {
                    Logger2.noWhenBranchMatched();
                    return;
                }
                sendCodeFragment.hideLoading();
                Context context = sendCodeFragment.getContext();
                if (context == null) {
                    return;
                }
                com.bumptech.glide.f_2.Y(context, loadState.getCode());
                return;
            case 1:
                if (!((Boolean) obj).booleanValue()) {
                    com.bumptech.glide.f_2.a0(sendCodeFragment, R.string.account_does_not_exist);
                    return;
                }
                return;
            case 2:
                SmsCodeResult smsCodeResult = (SmsCodeResult) obj;
                com.bumptech.glide.f_2.a0(sendCodeFragment, R.string.sent_successfully);
                sendCodeFragment.randomCode = smsCodeResult.getRandomCode();
                sendCodeFragment.navigateToVerifyCode();
                return;
            default:
                EmailCodeResult emailCodeResult = (EmailCodeResult) obj;
                com.bumptech.glide.f_2.a0(sendCodeFragment, R.string.sent_successfully);
                sendCodeFragment.randomCode = emailCodeResult.getRandomCode();
                sendCodeFragment.navigateToVerifyCode();
                return;
        }
    }
}
