package app.order;

import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.jalreza.trdog.ui.sim.PackageListFragment;

import java.util.Locale;

import backstack.BackStackEntry;
import command.ControlCommandItem;
import dialog.ImageLoadUtils;
import navigation.NavigationHelper;
import phone.PhoneCodeProvider;

// action 0: a country or region was picked, otherwise: result of the login.
public final class PackageListSelectionHandler implements za.l_2 {

    public final int action;

    public final PackageListFragment fragment;

    public PackageListSelectionHandler(PackageListFragment packageListFragment, int action) {
        this.action = action;
        this.fragment = packageListFragment;
    }

    @Override
    public final Object a(Object obj) {
        // Both branches return this same object.
        Object result = la.m_2.a;
        PackageListFragment packageListFragment = this.fragment;
        switch (this.action) {
            case 0:
                String region = (String) obj;
                ControlCommandItem[] controlCommandItemArr = PackageListFragment.bindingProperties;
                e_2.K(new Object[]{ImageLoadUtils.join("COUNTRY_OR_REGION:::", region)});
                // A null region throws here, before countryCode is changed.
                region.getClass();
                packageListFragment.countryCode = region;
                PhoneCodeProvider phoneCodeProviderD = PhoneCodeProvider.getInstance();
                // Locale.ROOT keeps casing independent of the device language; "in" becomes "IN"
                // even under a Turkish default, which would otherwise yield a dotted capital I.
                Locale locale = Locale.ROOT;
                String upperCase = region.toUpperCase(locale);
                upperCase.getClass();
                int phoneCode = phoneCodeProviderD.getPhoneCode(upperCase);
                TextView textView = packageListFragment.getBinding().areaCodeTextView;
                textView.setText("+" + phoneCode);
                TextView textView2 = packageListFragment.getBinding().areaTextView;
                String language = Locale.getDefault().getLanguage();
                language.getClass();
                String lowerCase = language.toLowerCase(locale);
                lowerCase.getClass();
                // The country name is in the device language. With region "de" and an English
                // default, the text reads "Germany(DE)".
                String displayCountry = Locale.of(lowerCase, region).getDisplayCountry();
                displayCountry.getClass();
                String upperCase2 = region.toUpperCase(locale);
                upperCase2.getClass();
                textView2.setText(displayCountry + "(" + upperCase2 + ")");
                packageListFragment.getBinding().nationalFlagTextView.setText(e_2.i0(region));
                // The refetch reads the field set above, so the list matches the region shown.
                packageListFragment.getViewModel().fetchOrders(packageListFragment.countryCode);
                return result;
            default:
                Boolean loggedIn = (Boolean) obj;
                ControlCommandItem[] controlCommandItemArr2 = PackageListFragment.bindingProperties;
                // A false login result does nothing, not even a refetch.
                if (loggedIn.booleanValue()) {
                    // If the back stack entry or its saved state is missing, only the
                    // LOGIN_SUCCESS write is skipped; the refetch still runs.
                    BackStackEntry currentEntry = NavigationHelper.findNavController(packageListFragment).backStack.currentEntry();
                    if (currentEntry != null) {
                        androidx.lifecycle.t0_2 savedState = currentEntry.getSavedStateHandle();
                        if (savedState != null) {
                            savedState.b(Boolean.FALSE, "LOGIN_SUCCESS");
                        }
                    }
                    packageListFragment.getViewModel().fetchOrders(packageListFragment.countryCode);
                }
                return result;
        }
    }
}
