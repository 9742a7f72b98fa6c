/*
 * Walks through a forgotten password by e-mail: send a code, verify it, set a new password and log
 * in with it. A right code moves on by itself to the reset screen. Reset returns to a login form
 * already filled with the address and the new password. The second test shows that an unknown
 * address is refused on the send-code screen. It also shows that a code differing in its last
 * digit keeps the verify screen open.
 */
package com.jalreza.trdog.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.R;
import com.wynsbin.vciv.VerificationCodeInputView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password: send a code, verify it, set a new password, log in with it. */
public class ResetPasswordFragmentTest extends AccountTestBase {

    /**
     * Only starts the send. Callers wait for the outcome themselves.
     */
    private void forgotPasswordByEmail(String email) {
        openLogin();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        type(R.id.accountEt, email);
        tap(R.id.actionForgetPw);
        tap(R.id.actionSendCode);
    }

    private void enterCode(String code) {
        ((VerificationCodeInputView) main.findViewById(R.id.vciv_code)).editText.setText(code);
        idle(500);
    }

    @Test
    public void resetsThePasswordWithTheSentCodeAndLogsInWithTheNewOne() {
        server.addAccount("dog@example.com", "old123", "email");
        forgotPasswordByEmail("dog@example.com");
        until(() -> current(main) instanceof VerifyCodeFragment);
        assertTrue(screenText(), screenText().contains(app.getString(R.string.send_code_to_email_reminder)));
        enterCode(server.sentCode("dog@example.com"));
        // A right code leads straight to the new-password screen.
        assertTrue(current(main) instanceof ResetPasswordFragment);
        type(R.id.passwordEt, "new123");
        type(R.id.passwordEt2, "new123");
        tap(R.id.actionReset);
        until(() -> current(main) instanceof LoginFragment);
        assertEquals(app.getString(R.string.password_reset_complete), ShadowToast.getTextOfLatestToast());
        assertEquals("dog@example.com", ((EditText) main.findViewById(R.id.accountEt)).getText().toString());
        assertEquals("new123", ((EditText) main.findViewById(R.id.passwordEt)).getText().toString());
        tap(R.id.actionLogin);
        until(() -> current(main) instanceof AccountFragment);
        assertTrue(screenText(), screenText().startsWith("dog@example.com|"));
    }

    @Test
    public void refusesAnUnknownAccountAndAWrongCode() {
        forgotPasswordByEmail("cat@example.com");
        // An address the server doesn't know is refused, and the send-code screen stays.
        untilToast(app.getString(R.string.account_does_not_exist));
        assertTrue(current(main) instanceof SendCodeFragment);

        server.addAccount("dog@example.com", "old123", "email");
        // The account field is on the send-code screen itself, so the second try is made there.
        type(R.id.accountEt, "dog@example.com");
        tap(R.id.actionSendCode);
        until(() -> current(main) instanceof VerifyCodeFragment);
        String code = server.sentCode("dog@example.com");
        // Changes only the last digit to make a wrong code: a final 0 becomes 1, and anything else
        // becomes 0, so 123456 gives 123450.
        enterCode(code.substring(0, code.length() - 1) + (code.endsWith("0") ? "1" : "0"));
        assertEquals(app.getString(R.string.verification_code_error), ShadowToast.getTextOfLatestToast());
        assertTrue(current(main) instanceof VerifyCodeFragment);
    }
}
