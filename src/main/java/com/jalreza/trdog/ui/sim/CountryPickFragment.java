/*
 * Region picker that shows the current region from CountryUtils with its name, code, calling code
 * and flag, and lists the available regions in a RegionAdapter. The region list loads on the IO
 * dispatcher in a coroutine tied to the view's lifecycle, and typing in the search field is
 * handled by an InputTextWatcher. Tapping the current-region row writes that region's code into
 * the previous back stack entry's saved state and then goes back.
 */
package com.jalreza.trdog.ui.sim;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwnerKt;

import app.databinding.FragmentCountryPickBinding;
import app.net.tls.Closeables;
import app.order.CountryPickBindingFactory;
import app.order.RegionAdapter;
import app.ui.EventDispatcher;
import app.order.OrderTasksKt;
import app.ui.input.InputTextWatcher;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.utils.CountryUtils;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import handlers.FragmentClickListener;

import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.navigation.NavBackStackEntry;

import com.google.i18n.phonenumbers.PhoneNumberUtil;


import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

public final class CountryPickFragment extends BaseFragment implements View.OnClickListener {
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(CountryPickFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentCountryPickBinding;", 0)};
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, CountryPickBindingFactory.INSTANCE);
    public final ArrayList countries = new ArrayList();
    /**
     * Default lazy, so a single RegionAdapter is created on the first getAdapter call and reused
     * for the recycler view and its click listener.
     */
    public final Lazy adapter = LazyKt.lazy(() -> new RegionAdapter());

    public CountryPickFragment() {
        super(R.layout.fragment_country_pick);
    }

    public final FragmentCountryPickBinding getBinding() {
        return (FragmentCountryPickBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    public final RegionAdapter getAdapter() {
        return (RegionAdapter) this.adapter.getValue();
    }

    @Override
    public final void onClick(View view) {
        // Hand the current region back to the previous screen, then go back
        NavBackStackEntry previousEntry = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
        if (previousEntry != null) {
            SavedStateHandle savedStateHandle = previousEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
                // Writes the code CountryUtils holds at tap time; when there is no previous entry
                // nothing is written, but back navigation still happens.
                savedStateHandle.set("COUNTRY_OR_REGION", CountryUtils.INSTANCE.getCountryCode());
            }
        }
        FragmentActivity it = getActivity();
        if (it != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = it.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                // Going through the dispatcher lets any enabled back callbacks run before the
                // activity's default back behaviour.
                onBackPressedDispatcher.onBackPressed();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout constraintLayout = getBinding().contentLayout;
        Closeables.applyInsets(constraintLayout);
        getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(10, this));
        TextView textView = getBinding().currentCountryTextView;
        Locale of = new Locale(CountryUtils.INSTANCE.getLanguage(), CountryUtils.INSTANCE.getCountryCode());
        String displayCountry = of.getDisplayCountry();
        String upperCase = CountryUtils.INSTANCE.getCountryCode().toUpperCase(java.util.Locale.ROOT);
        // Shown as the display name followed by the upper-case code in brackets, for example
        // "France(FR)".
        textView.setText(displayCountry + "(" + upperCase + ")");
        PhoneNumberUtil countryCodeProvider = PhoneNumberUtil.getInstance();
        String upperCase2 = CountryUtils.INSTANCE.getCountryCode().toUpperCase(java.util.Locale.ROOT);
        // libphonenumber expects an upper-case region code; for example "fr" becomes "FR" and
        // shows "+33", while an unknown region returns 0 and shows "+0".
        getBinding().callingCodeTextView.setText("+" + countryCodeProvider.getCountryCodeForRegion(upperCase2));
        getBinding().countryFlagTextView.setText(OrderTasksKt.countryFlag(CountryUtils.INSTANCE.getCountryCode()));
        getBinding().currentCountryLayout.setOnClickListener(this);
        getBinding().searchEditText.addTextChangedListener(new InputTextWatcher(2, this));
        getBinding().countryRecyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener(new EventDispatcher(15, this));
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        // The load runs off the main thread in the view's lifecycle scope, so it is cancelled when
        // the view is destroyed.
        BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> OrderTasksKt.loadCountries(this, cont));
    }
}
