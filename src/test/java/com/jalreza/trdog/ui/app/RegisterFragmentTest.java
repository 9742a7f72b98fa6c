/*
 * Covers registration from the login screen. The first test picks region +355, requests a code,
 * and reads it back from server.sentCode by the full number. It then fills the form and registers,
 * returning to login with the account filled in and able to log in. The second test walks through
 * each refusal the register form gives in order: no code requested, empty code, passwords that
 * differ, consent unticked, and the server's 5004 for a wrong code. It ends with the login offered
 * for an e-mail that already has an account.
 */
package com.jalreza.trdog.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalreza.trdog.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Register with a code and a region; the login screen comes back filled in. */
public class RegisterFragmentTest extends AccountTestBase {

    @Test
    public void registersWithTheSentCodeInThePickedRegionAndLogsIn() {
        openLogin();
        tap(R.id.phoneCodeText);
        // Waits until the region list shows +355 before tapping it.
        until(() -> current(main) instanceof RegionPickFragment && screenText().contains("+355"));
        tapText("+355");
        until(() -> current(main) instanceof LoginFragment);
        // The picked region comes back as the login form's prefix.
        assertEquals("+355", ((TextView) main.findViewById(R.id.phoneCodeText)).getText().toString());
        tap(R.id.actionToRegister);
        type(R.id.accountEt, "691234567");
        tap(R.id.actionGetCode);
        untilToast(app.getString(R.string.sent_successfully));
        // The code is looked up by the region prefix 355 followed by the 9 typed digits.
        type(R.id.codeEt, server.sentCode("355691234567"));
        type(R.id.passwordEt, "abc123");
        type(R.id.passwordEt2, "abc123");
        // The radio button is the privacy consent, and registering is refused without it.
        tap(R.id.radiobutton);
        tap(R.id.actionRegister);
        until(() -> current(main) instanceof LoginFragment);
        assertEquals(app.getString(R.string.registration_success), ShadowToast.getTextOfLatestToast());
        // Back on login, the account field holds the number without its prefix.
        assertEquals("691234567", ((EditText) main.findViewById(R.id.accountEt)).getText().toString());
        tap(R.id.actionLogin);
        until(() -> current(main) instanceof AccountFragment);
        assertTrue(screenText(), screenText().startsWith("691234567|"));
    }

    @Test
    public void refusesAWrongCodeAndOffersLoginForAnExistingAccount() {
        server.addAccount("dog@example.com", "abc123", "email");
        openLogin();
        tap(R.id.actionToRegister);
        type(R.id.accountEt, "13700000000");
        // No code has been requested yet, so register asks for one first.
        tap(R.id.actionRegister);
        assertEquals(app.getString(R.string.please_get_the_verification_code_and_register), ShadowToast.getTextOfLatestToast());
        tap(R.id.actionGetCode);
        untilToast(app.getString(R.string.sent_successfully));
        tap(R.id.actionRegister);
        assertEquals(app.getString(R.string.please_enter_verification_code), ShadowToast.getTextOfLatestToast());
        // A code the server never sent, with a password mismatch set up so the form stops before
        // sending.
        type(R.id.codeEt, "000000x");
        type(R.id.passwordEt, "abc123");
        type(R.id.passwordEt2, "abc124");
        tap(R.id.actionRegister);
        assertEquals(app.getString(R.string.password_twice_verity_reminder), ShadowToast.getTextOfLatestToast());
        type(R.id.passwordEt2, "abc123");
        tap(R.id.actionRegister);
        assertEquals(app.getString(R.string.privacy_check_reminder), ShadowToast.getTextOfLatestToast());
        tap(R.id.radiobutton);
        tap(R.id.actionRegister);
        // With the local checks passed, the server refuses the code with 5004 and the register
        // screen stays.
        untilToast(app.getString(R.string.request_failed_code, 5004));
        assertTrue(current(main) instanceof RegisterFragment);

        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        type(R.id.accountEt, "dog@example.com");
        tap(R.id.actionGetCode);
        String offer = app.getString(R.string.account_already_exists_do_you_go_to_log_in);
        // Polls until a dialog exists and shows the offer, because it appears only after the
        // server replies.
        until(() -> latestDialog() != null && texts(latestDialog().getWindow().getDecorView()).contains(offer));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        assertTrue(current(main) instanceof LoginFragment);
        // Accepting the offer carries the address over to the login form.
        assertEquals("dog@example.com", ((EditText) main.findViewById(R.id.accountEt)).getText().toString());
    }
}
