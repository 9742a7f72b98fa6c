package com.jalreza.trdog.ui.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AccountEntity;
import com.jalreza.trdog.objectbox.ObjectBox;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

/** The account screens as the user reaches them: home map, features, the account row; logged out at the start. */
public abstract class AccountTestBase extends AppTestBase {
    protected MainActivity main;

    @Before
    public void loggedOut() {
        ObjectBox.boxStore.boxFor(AccountEntity.class).removeAll();
    }

    protected void openAccount() {
        main = startApp();
        tap(R.id.tabFeature);
        tapText(app.getString(R.string.account));
    }

    protected void openLogin() {
        openAccount();
        tap(R.id.actionToLogin);
    }

    protected void logIn(String phone, String password) {
        openLogin();
        type(R.id.accountEt, phone);
        type(R.id.passwordEt, password);
        tap(R.id.actionLogin);
        until(() -> current(main) instanceof AccountFragment);
    }

    protected void tap(int id) {
        main.findViewById(id).performClick();
        idle(500);
    }

    protected void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    protected String screenText() {
        return String.join("|", texts(current(main).requireView()));
    }

    /** Taps the view (or the list row) that shows this text. */
    protected void tapText(String text) {
        View hit = find(current(main).requireView(), text);
        if (hit == null) {
            throw new AssertionError("no view shows " + text + ": " + screenText());
        }
        while (hit.getParent() instanceof View && !(hit.getParent() instanceof RecyclerView) && !hit.hasOnClickListeners()) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
        idle(500);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Runs the main looper, its clock going with the server's answers, until done holds (10 s at most). */
    protected void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + (main == null ? "" : current(main).getClass().getSimpleName() + ": " + screenText())
                        + ", toast: " + ShadowToast.getTextOfLatestToast());
            }
            looper.poll(100);
            idle(100);
        }
        idle(500);
    }

    /** Waits for the toast with this text. */
    protected void untilToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
