/*
 * Reacts to registration-screen values, with type choosing how each value is read: 0 is a
 * registration-success flag, 1 an SMS code result, 2 an email code result, 3 an account-exists
 * flag, and any other type a load state. On success, the account type, account and password are
 * handed to the previous navigation entry and the screen goes back. A sent code starts the
 * fragment's countdown and records which channel sent it, and load states drive the fragment's
 * progress dialog.
 */
package app.ui;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.EmailCodeResult;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.SmsCodeResult;
import com.jalreza.trdog.ui.app.RegisterFragment;

import androidx.appcompat.app.AlertDialog;
import kotlin.NoWhenBranchMatchedException;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavBackStackEntry;
import androidx.fragment.app.FragmentActivity;

public final class RegisterStateObserver implements Observer {
   /**
    * Set at construction; it must match what the observed source emits, because each branch casts
    * value without checking its type.
    */
   public final int type;
   public final RegisterFragment fragment;

   public RegisterStateObserver(RegisterFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      RegisterFragment registerFragment;
      switch(this.type) {
      case 0:
         registerFragment = this.fragment;
         // A false value does nothing, and a null value throws NullPointerException on unboxing.
         if (((Boolean)value).booleanValue()) {
            ExpansionKt.showToast(registerFragment, R.string.registration_success);
            // Hands the new credentials back to the previous screen.
            NavBackStackEntry entry = NavHostFragment.findNavController(registerFragment).getPreviousBackStackEntry();
            if (entry != null) {
               SavedStateHandle handle = entry.getSavedStateHandle();
               if (handle != null) {
                  handle.set("ACCOUNT_TYPE", registerFragment.accountType);
               }
            }

            entry = NavHostFragment.findNavController(registerFragment).getPreviousBackStackEntry();
            if (entry != null) {
               SavedStateHandle handle = entry.getSavedStateHandle();
               if (handle != null) {
                  handle.set("ACCOUNT", registerFragment.account);
               }
            }

            entry = NavHostFragment.findNavController(registerFragment).getPreviousBackStackEntry();
            if (entry != null) {
               SavedStateHandle handle = entry.getSavedStateHandle();
               if (handle != null) {
                  handle.set("PASSWORD", registerFragment.password);
               }
            }

            FragmentActivity activity = registerFragment.getActivity();
            if (activity != null) {
               activity.onBackPressed();
            }
         }
         break;
      case 1:
         SmsCodeResult smsResult = (SmsCodeResult)value;
         smsResult.getClass();
         registerFragment = this.fragment;
         ExpansionKt.showToast(registerFragment, R.string.sent_successfully);
         // Only one code result is kept: storing the SMS result clears any earlier email result,
         // and case 2 does the reverse.
         registerFragment.startCountdown();
         registerFragment.smsCodeResult = smsResult;
         registerFragment.emailCodeResult = null;
         break;
      case 2:
         EmailCodeResult emailResult = (EmailCodeResult)value;
         emailResult.getClass();
         registerFragment = this.fragment;
         ExpansionKt.showToast(registerFragment, R.string.sent_successfully);
         registerFragment.startCountdown();
         registerFragment.smsCodeResult = null;
         registerFragment.emailCodeResult = emailResult;
         break;
      case 3:
         boolean accountExists = (Boolean)value;
         registerFragment = this.fragment;
         // The dialog is dismissed whether or not the account exists; only true opens the prompt,
         // whose positive button is handled by DialogClickListener with kind 1.
         registerFragment.dismissDialog();
         if (accountExists) {
            Context context = registerFragment.getContext();
            if (context != null) {
               AlertDialog.Builder builder = new AlertDialog.Builder(context);
               builder.setMessage(R.string.account_already_exists_do_you_go_to_log_in);
               builder.setNegativeButton(R.string.cancel, new DialogDismissListener(4));
               builder.setPositiveButton(R.string.ok, new DialogClickListener(registerFragment, 1));
               builder.show();
            }
         }
         break;
      default:
         LoadState state = (LoadState)value;
         // Dereferencing makes a null state throw NullPointerException before the dialog changes.
         state.getClass();
         // Loading shows the dialog, Success and Error dismiss it, and Error also shows a toast
         // built from the state's code; any other LoadState subtype throws
         // NoWhenBranchMatchedException.
         boolean loading = state instanceof LoadState.Loading;
         registerFragment = this.fragment;
         if (loading) {
            registerFragment.showDialog();
         } else if (state instanceof LoadState.Success) {
            registerFragment.dismissDialog();
         } else if (state instanceof LoadState.Error) {
            registerFragment.dismissDialog();
            Context context = registerFragment.getContext();
            if (context != null) {
               ExpansionKt.showErrorToast(context, state.getCode());
            }
         } else {
            throw new NoWhenBranchMatchedException();
         }
      }

   }
}
