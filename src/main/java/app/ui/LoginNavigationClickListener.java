/*
 * Handles a dialog button press on the account screen. It dismisses the dialog and then moves the
 * fragment's NavController along the account-to-login action.
 */
package app.ui;

import android.content.DialogInterface;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.app.AccountFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class LoginNavigationClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AccountFragment fragment;

    public LoginNavigationClickListener(AccountFragment accountFragment, int kind) {
        this.kind = kind;
        this.fragment = accountFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every kind value ends in the same dismiss and navigate steps.
        switch (this.kind) {
            case 0:
                AccountFragment accountFragment = this.fragment;
                // Dismissing first closes the dialog even if the navigation that follows fails.
                dialogInterface.dismiss();
                try {
                    // findNavController throws IllegalStateException when no NavController is
                    // reachable from the fragment. navigate throws IllegalArgumentException when
                    // the action cannot be used from the current destination. Both are caught, so
                    // the press then only closes the dialog.
                    NavHostFragment.findNavController(accountFragment).navigate(R.id.action_account_to_login, null);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    // navigation failures are ignored
                }
                return;
            default:
                AccountFragment accountFragment2 = this.fragment;
                dialogInterface.dismiss();
                try {
                    NavHostFragment.findNavController(accountFragment2).navigate(R.id.action_account_to_login, null);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    // navigation failures are ignored
                }
                return;
        }
    }
}
