/*
 * Runs the account manager against the test server that AccountTestBase provides. One test changes
 * the password, then deletes the account through the verification-code flow, and confirms the
 * server refuses a later login. The other logs out and checks that the account row then asks the
 * user to log in first. Both tests check that the locally stored account is gone afterwards.
 */
package com.jalreza.trdog.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AccountEntity;
import com.jalreza.trdog.objectbox.ObjectBox;

import com.jalreza.trdog.ui.map.AMapFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** The account screen, the account manager (change password, log out) and deleting the account. */
public class AccountManagerFragmentTest extends AccountTestBase {

    /**
     * Returns the locally stored account, or null when none is stored; after deletion or logout
     * the tests expect null.
     */
    private AccountEntity stored() {
        return ObjectBox.boxStore.boxFor(AccountEntity.class).query().build().findFirst();
    }

    @Test
    public void changesThePasswordThenDeletesTheAccountWithTheSentCode() {
        // The server holds the number with the 86 country code, while the user types it without
        // the code.
        server.addAccount("8613800000001", "abc123", "phone");
        logIn("13800000001", "abc123");
        tap(R.id.itemAccount);
        tap(R.id.actionChangePassword);
        type(R.id.passwordEt, "xyz789");
        type(R.id.passwordEt2, "xyz789");
        tap(R.id.actionReset);
        until(() -> current(main) instanceof AccountManagerFragment);
        // A successful change returns to the account manager and shows the completion toast.
        assertEquals(app.getString(R.string.password_change_complete), ShadowToast.getTextOfLatestToast());

        tap(R.id.actionDelete);
        tap(R.id.actionNext);
        assertTrue(screenText(), screenText().contains("13800000001"));
        tap(R.id.actionConfirm);
        // Confirming before a code has been requested only shows a toast prompting for the code.
        assertEquals(app.getString(R.string.please_get_the_verification_code), ShadowToast.getTextOfLatestToast());
        tap(R.id.actionGetCode);
        untilToast(app.getString(R.string.sent_successfully));
        // A wrong code makes the server answer with code 5004, which the toast shows; after that,
        // the test types the code the server recorded as sent.
        type(R.id.codeEt, "x");
        tap(R.id.actionConfirm);
        untilToast(app.getString(R.string.request_failed_code, 5004));
        type(R.id.codeEt, server.sentCode("8613800000001"));
        tap(R.id.actionConfirm);
        untilToast(app.getString(R.string.account_deleted_successfully));
        assertNull(stored());
        // back on the home map, and the server no longer has the account
        until(() -> current(main) instanceof AMapFragment);
        tap(R.id.tabFeature);
        tapText(app.getString(R.string.account));
        tap(R.id.actionToLogin);
        type(R.id.accountEt, "13800000001");
        type(R.id.passwordEt, "xyz789");
        tap(R.id.actionLogin);
        // The new password is refused with NO_ACCOUNT, which proves the deletion reached the
        // server and not only the local store.
        untilToast(app.getString(R.string.request_failed_code, AppServer.NO_ACCOUNT));
    }

    @Test
    public void logsOutAndAsksToLogInBeforeTheAccountManager() {
        server.addAccount("8613800000002", "abc123", "phone");
        logIn("13800000002", "abc123");
        tap(R.id.itemAccount);
        tap(R.id.actionLogout);
        untilToast(app.getString(R.string.account_has_been_logged_out));
        assertNull(stored());
        assertTrue(current(main) instanceof AccountFragment);
        // screenText joins the screen's texts with "|", so the first text shown must be the
        // not-logged-in label.
        assertTrue(screenText(), screenText().startsWith(app.getString(R.string.not_logged_in) + "|"));
        tap(R.id.itemAccount);
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.not_logged_in_account_go_to_log_in)));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button must lead to the login screen.
        idle(500);
        assertTrue(current(main) instanceof LoginFragment);
    }
}
