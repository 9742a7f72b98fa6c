/*
 * Reacts to observed values for an account screen, and the constructor's type picks how each value
 * is read. Type 0 reads it as a LoadState: Loading shows the fragment's dialog, and Success and
 * Error both dismiss it. Any other type reads it as a Version. A parsed number of 130 or less only
 * shows an up-to-date toast. A larger one opens a confirm dialog whose message can list release
 * notes parsed from a JSON array.
 */
package app.ui;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.Version;
import com.jalreza.trdog.ui.app.AccountFragment;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.appcompat.app.AlertDialog;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.NoWhenBranchMatchedException;

public final class AccountDataObserver implements Observer {
    /**
     * Fixed at construction; 0 selects the load-state branch and every other value selects the
     * version branch.
     */
    public final int type;
    public final AccountFragment fragment;

    public AccountDataObserver(AccountFragment accountFragment, int type) {
        this.type = type;
        this.fragment = accountFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                {
                    LoadState loadState = (LoadState) value;
                    AccountFragment accountFragment = this.fragment;
                    if (loadState instanceof LoadState.Loading) {
                        accountFragment.showDialog();
                        return;
                    }
                    if (loadState instanceof LoadState.Success) {
                        accountFragment.dismissDialog();
                        return;
                    } else if (loadState instanceof LoadState.Error) {
                        accountFragment.dismissDialog();
                        return;
                    } else {
                        // A LoadState that is none of the three handled subtypes ends here with an
                        // exception.
                        throw new NoWhenBranchMatchedException();
                    }
                }
            default:
                {
                    Version version = (Version) value;
                    AccountFragment accountFragment = this.fragment;
                    // A non-numeric string makes parseInt throw. For example, "131" passes the
                    // check and opens the dialog, while "130" only shows the toast.
                    int parseInt = Integer.parseInt(version.getChina());
                    if (parseInt <= 130) {
                        ExpansionKt.showToast(accountFragment, R.string.the_current_version_is_the_latest_version);
                        return;
                    }
                    // A detached fragment has no context, so nothing is shown in that case.
                    Context context = accountFragment.getContext();
                    if (context != null) {
                        StringBuilder builder = new StringBuilder();
                        String versionInfo = version.getVersionInfo();
                        if (versionInfo != null) {
                            try {
                                // Backslashes are stripped before parsing, so escaped quotes
                                // inside the array become plain ones. Each entry is appended with
                                // a trailing newline, so two entries give two lines. A parse
                                // failure leaves the builder empty, and the plain prompt is shown.
                                JSONArray array = new JSONArray(versionInfo.replace("\\", ""));
                                int length = array.length();
                                for (int i = 0; i < length; i++) {
                                    builder.append(array.get(i) + "\n");
                                }
                            } catch (JSONException ignored) {
                            }
                        }
                        String message;
                        if (builder.length() > 0) {
                            message = accountFragment.getString(R.string.new_version_available_do_you_want_to_update) + "\n\n" + builder;
                        } else {
                            message = accountFragment.getString(R.string.new_version_available_do_you_want_to_update);
                        }
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        alertDialogBuilder.setMessage(message);
                        alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogDismissListener(2));
                        // The positive listener is given both the fragment and the version being
                        // offered.
                        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogClickListener2(0, accountFragment, version));
                        alertDialogBuilder.show();
                        return;
                    }
                    return;
                }
        }
    }
}
