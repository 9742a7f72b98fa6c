/*
 * Pushes values into LoginFragment's views. Action 0 picks the login tab from a mode string, 1 and
 * 2 fill the account and password fields, and any other action stores and shows a country code.
 * Every path reads fragment.binding and throws UninitializedPropertyAccessException when it is
 * null. So invoke must run only while the fragment's view binding is set.
 */
package app.ui;

import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.ui.app.LoginFragment;
import app.databinding.FragmentLoginBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.android.material.tabs.TabLayout.Tab;

public final class LoginUpdater implements Function1 {
    public final int action;
    public final LoginFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                // areEqual accepts null, so null or any text other than "phone" selects the second
                // tab.
                if (Intrinsics.areEqual((String) obj, "phone")) {
                    FragmentLoginBinding fragmentLoginBinding2 = this.fragment.binding;
                    if (fragmentLoginBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TabLayout tabLayout = fragmentLoginBinding2.tabLayout;
                    Tab tab = tabLayout.getTabAt(0);
                    // If TabSelectedHandler kind 0 listens on this layout, selecting a tab makes
                    // it clear the input field, so text written by kind 1 before a tab change
                    // would not survive it.
                    tabLayout.selectTab(tab, true);
                } else {
                    FragmentLoginBinding fragmentLoginBinding3 = this.fragment.binding;
                    if (fragmentLoginBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TabLayout tabLayout2 = fragmentLoginBinding3.tabLayout;
                    Tab tab2 = tabLayout2.getTabAt(1);
                    tabLayout2.selectTab(tab2, true);
                }
                return Unit.INSTANCE;
            case 1:
                // obj must be a String or null; any other type throws ClassCastException.
                String str = (String) obj;
                FragmentLoginBinding fragmentLoginBinding4 = this.fragment.binding;
                if (fragmentLoginBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentLoginBinding4.input.setText(str);
                return Unit.INSTANCE;
            case 2:
                String str2 = (String) obj;
                FragmentLoginBinding fragmentLoginBinding5 = this.fragment.binding;
                if (fragmentLoginBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentLoginBinding5.passwordEt.setText(str2);
                return Unit.INSTANCE;
            default:
                // A null argument throws NullPointerException when it is unboxed on the next line.
                Integer integer = (Integer) obj;
                int intValue = integer;
                LoginFragment loginFragment = this.fragment;
                // The field is written before the binding check, so it holds the new code even
                // when that check throws.
                loginFragment.countryCode = intValue;
                FragmentLoginBinding fragmentLoginBinding6 = loginFragment.binding;
                if (fragmentLoginBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Example: 44 is shown as "+44".
                fragmentLoginBinding6.countryCode.setText("+" + integer);
                return Unit.INSTANCE;
        }
    }

    public LoginUpdater(LoginFragment loginFragment, int i) {
        this.action = i;
        this.fragment = loginFragment;
    }
}
