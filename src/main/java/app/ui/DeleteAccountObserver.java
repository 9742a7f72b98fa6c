package app.ui;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.EmailCodeResult;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.SmsCodeResult;
import com.jalreza.trdog.ui.app.DeleteAccountConfirmFragment;

import commands.ControlCommandItem;
import helpers.NavigationHelper;
import internal.Intrinsics;
import logging.Logger2;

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
                LoadState loadState = (LoadState) obj;
                ControlCommandItem[] commandItems = DeleteAccountConfirmFragment.commandItems;
                if (loadState instanceof LoadState.Loading) {
                    deleteAccountConfirmFragment.showLoading();
                    return;
                }
                if (loadState instanceof LoadState.Success) {
                    deleteAccountConfirmFragment.hideLoading();
                    if (Intrinsics.areEqual(loadState.getMsg(), "deleteAccount")) {
                        com.bumptech.glide.f_2.a0(deleteAccountConfirmFragment, R.string.account_deleted_successfully);
                        NavigationHelper.findNavController(deleteAccountConfirmFragment).e(R.id.navigation_delete_account, true);
                        NavigationHelper.findNavController(deleteAccountConfirmFragment).e(R.id.navigation_account_manager, true);
                        NavigationHelper.findNavController(deleteAccountConfirmFragment).e(R.id.navigation_account, true);
                        NavigationHelper.findNavController(deleteAccountConfirmFragment).e(R.id.navigation_features, true);
                        return;
                    }
                    return;
                }
                if (!(loadState instanceof LoadState.Error)) {
                    Logger2.noWhenBranchMatched();
                    return;
                }
                deleteAccountConfirmFragment.hideLoading();
                Context context = deleteAccountConfirmFragment.getContext();
                if (context == null) {
                    return;
                }
                com.bumptech.glide.f_2.Y(context, loadState.getCode());
                return;
            case 1:
                SmsCodeResult smsCodeResult = (SmsCodeResult) obj;
                ControlCommandItem[] smsCommandItems = DeleteAccountConfirmFragment.commandItems;
                com.bumptech.glide.f_2.a0(deleteAccountConfirmFragment, R.string.sent_successfully);
                deleteAccountConfirmFragment.startCountdown();
                return;
            default:
                EmailCodeResult emailCodeResult = (EmailCodeResult) obj;
                ControlCommandItem[] emailCommandItems = DeleteAccountConfirmFragment.commandItems;
                com.bumptech.glide.f_2.a0(deleteAccountConfirmFragment, R.string.sent_successfully);
                deleteAccountConfirmFragment.startCountdown();
                return;
        }
    }
}
