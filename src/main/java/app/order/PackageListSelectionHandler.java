/*
 * A callback with two roles chosen by the action code. Code 0 takes a picked region code, stores
 * it on the package list fragment, fills the dial code, display name and flag views, and reloads
 * packages for that region. Any other code takes a login result and, only when it is true, clears
 * the LOGIN_SUCCESS flag on the current back stack entry and reloads packages for the stored
 * region. Both paths return Unit.
 */
package app.order;

import android.widget.TextView;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.ui.sim.PackageListFragment;

import java.util.Locale;

import androidx.navigation.NavBackStackEntry;
import kotlin.reflect.KProperty;
import androidx.navigation.fragment.NavHostFragment;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

// action 0: a country or region was picked, otherwise: result of the login.
public final class PackageListSelectionHandler implements kotlin.jvm.functions.Function1 {

    public final int action;

    public final PackageListFragment fragment;

    public PackageListSelectionHandler(PackageListFragment packageListFragment, int action) {
        this.action = action;
        this.fragment = packageListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result = kotlin.Unit.INSTANCE;
        PackageListFragment packageListFragment = this.fragment;
        switch (this.action) {
            case 0:
                String region = (String) obj;
                KProperty[] controlCommandItemArr = PackageListFragment.$$delegatedProperties;
                ExpansionKt.myLog("COUNTRY_OR_REGION:::" + region);
                region.getClass();
                // Stored before any view update, so the fetch below and later confirm clicks use
                // the new region.
                packageListFragment.countryCode = region;
                PhoneNumberUtil phoneCodeProviderD = PhoneNumberUtil.getInstance();
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps the case mapping independent of the device language, and the
                // phone number library expects an upper-case region code.
                String upperCase = region.toUpperCase(locale);
                upperCase.getClass();
                // For example, region "us" becomes "US", yields 1 and is shown as "+1". The
                // library returns 0 for a region it does not recognise, which would show "+0".
                int phoneCode = phoneCodeProviderD.getCountryCodeForRegion(upperCase);
                TextView textView = packageListFragment.getBinding().areaCodeTextView;
                textView.setText("+" + phoneCode);
                TextView textView2 = packageListFragment.getBinding().areaTextView;
                String language = Locale.getDefault().getLanguage();
                language.getClass();
                String lowerCase = language.toLowerCase(locale);
                lowerCase.getClass();
                // The country name comes out in the default display locale, and the upper-case
                // code is then appended. On an English device, region "us" shows as "United
                // States(US)".
                String displayCountry = new Locale(lowerCase, region).getDisplayCountry();
                displayCountry.getClass();
                String upperCase2 = region.toUpperCase(locale);
                upperCase2.getClass();
                textView2.setText(displayCountry + "(" + upperCase2 + ")");
                packageListFragment.getBinding().nationalFlagTextView.setText(OrderTasksKt.countryFlag(region));
                packageListFragment.getViewModel().fetchOrders(packageListFragment.countryCode);
                return result;
            default:
                Boolean loggedIn = (Boolean) obj;
                KProperty[] controlCommandItemArr2 = PackageListFragment.$$delegatedProperties;
                if (loggedIn.booleanValue()) {
                    NavBackStackEntry currentEntry = NavHostFragment.findNavController(packageListFragment).getCurrentBackStackEntry();
                    if (currentEntry != null) {
                        androidx.lifecycle.SavedStateHandle savedState = currentEntry.getSavedStateHandle();
                        if (savedState != null) {
                            // Setting the flag back to false means a later read of LOGIN_SUCCESS
                            // on this entry does not pick up the same login again.
                            savedState.set("LOGIN_SUCCESS", Boolean.FALSE);
                        }
                    }
                    packageListFragment.getViewModel().fetchOrders(packageListFragment.countryCode);
                }
                // A false login result changes nothing and triggers no fetch.
                return result;
        }
    }
}
