/*
 * Tests login against the server object of the test base. A phone login stores the account with
 * its type and area code, and the stand-alone login activity finishes once logged in. A wrong
 * password shows the server's error code and keeps the form open. The form's own checks refuse bad
 * input before anything is sent. server.addAccount takes the full account id, a password and a
 * type.
 */
package com.jalreza.trdog.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AccountEntity;
import com.jalreza.trdog.objectbox.ObjectBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log in by phone or e-mail and password, from the account screen. */
public class LoginFragmentTest extends AccountTestBase {

    @Test
    public void logsInByPhoneAndTheAccountScreenShowsTheAccount() {
        // The phone account is keyed by 86 plus the 11 typed digits, which is why the stored area
        // code is 86.
        server.addAccount("8613800000000", "abc123", "phone");
        logIn("13800000000", "abc123");
        assertEquals(app.getString(R.string.login_successful), ShadowToast.getTextOfLatestToast());
        // The account screen starts with the account name. The full screen text is the failure
        // message.
        assertTrue(screenText(), screenText().startsWith("13800000000|"));
        AccountEntity stored = ObjectBox.boxStore.boxFor(AccountEntity.class).query().build().findFirst();
        assertEquals("phone", stored.getAccountType());
        assertEquals(Integer.valueOf(86), stored.getAreaCode());
    }

    /** A login that expired (the server's 5042) opens the login in its own activity, which closes once logged in. */
    @Test
    public void logsInAgainInTheLoginActivity() {
        server.addAccount("8613800000000", "abc123", "phone");
        // setup takes the activity through create, start and resume. The idle lets its views
        // settle before the fields are looked up.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(500);
        ((EditText) login.findViewById(R.id.accountEt)).setText("13800000000");
        ((EditText) login.findViewById(R.id.passwordEt)).setText("abc123");
        login.findViewById(R.id.actionLogin).performClick();
        untilToast(app.getString(R.string.login_successful));
        // isFinishing proves the activity called finish after the successful login.
        assertTrue(login.isFinishing());
        assertEquals("13800000000", ObjectBox.boxStore.boxFor(AccountEntity.class).query().build().findFirst().getLocalAccount());
    }

    @Test
    public void refusesAWrongPasswordWithTheServersCode() {
        server.addAccount("dog@example.com", "abc123", "email");
        openLogin();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        type(R.id.accountEt, "dog@example.com");
        type(R.id.passwordEt, "abc124");
        tap(R.id.actionLogin);
        // The server answers the wrong password with code 5003, which the toast shows, and the
        // screen stays on the login form.
        untilToast(app.getString(R.string.request_failed_code, 5003));
        assertTrue(current(main) instanceof LoginFragment);
        type(R.id.passwordEt, "abc123");
        tap(R.id.actionLogin);
        // The same form then accepts the right password.
        until(() -> current(main) instanceof AccountFragment);
        assertTrue(screenText(), screenText().startsWith("dog@example.com|"));
    }

    @Test
    public void checksThePhoneEmailAndPasswordBeforeSending() {
        openLogin();
        // Each tap stops at the first failing check, so the fields are filled one step at a time.
        // An empty phone is refused first, then 8 digits are refused, and 9 digits pass on to the
        // missing password.
        tap(R.id.actionLogin);
        assertEquals(app.getString(R.string.please_enter_phone_number), ShadowToast.getTextOfLatestToast());
        type(R.id.accountEt, "12345678");
        tap(R.id.actionLogin);
        assertEquals(app.getString(R.string.phone_number_format_is_incorrect), ShadowToast.getTextOfLatestToast());
        type(R.id.accountEt, "123456789");
        tap(R.id.actionLogin);
        assertEquals(app.getString(R.string.please_enter_the_password), ShadowToast.getTextOfLatestToast());
        // All three are refused: five characters, letters only, and one containing a space. The
        // password itself is the assertion message.
        for (String weak : new String[] {"abc12", "abcdef", "abc 123"}) {
            type(R.id.passwordEt, weak);
            tap(R.id.actionLogin);
            assertEquals(weak, app.getString(R.string.password_format_reminder), ShadowToast.getTextOfLatestToast());
        }
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Emptied so the e-mail checks run in order: first a missing address, then an address with
        // no domain suffix.
        type(R.id.accountEt, "");
        tap(R.id.actionLogin);
        assertEquals(app.getString(R.string.please_input_your_email), ShadowToast.getTextOfLatestToast());
        type(R.id.accountEt, "dog@example");
        tap(R.id.actionLogin);
        assertEquals(app.getString(R.string.email_format_is_incorrect), ShadowToast.getTextOfLatestToast());
        assertTrue(current(main) instanceof LoginFragment);
    }
}
