package com.jalreza.trdog.ui.sim;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.s_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.v0_2;

import app.databinding.FragmentCountryPickBinding;
import app.net.tls.Closeables;
import app.order.CountryPickBindingFactory;
import app.order.RegionAdapter;
import app.ui.EventDispatcher;
import app.ui.FragmentTaskCoroutine;
import app.ui.input.InputTextWatcher;

import base.BaseFragment;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.jalreza.trdog.R;

import kb.BuildersKt;
import coroutines.CountdownRunnable;

import dispatchers.CacheMode;
import dispatchers.DialogClickListener;

import handlers.FragmentClickListener;

import helpers.NavigationHelper;

import java.util.ArrayList;
import java.util.Locale;

import lazy.LazyAdapter;

import navigation.BackStackEntry;

import phone.PhoneCodeProvider;

import placeholders.Placeholder;

import properties.ControlCommandItem;

import reflection.PropertyReference1;

import tasks.FragmentActivity;
import tasks.OnBackPressedDispatcher;

import viewbinding.ViewContainer;

/**
 * Region picker. It shows the current region with its calling code and flag, above a searchable
 * region list.
 */
public final class CountryPickFragment extends BaseFragment implements View.OnClickListener {
    public static final ControlCommandItem[] delegatedProperties = {new PropertyReference1(CountryPickFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentCountryPickBinding;", 0)};
    public final ViewContainer binding = f_2.l0(this, CountryPickBindingFactory.INSTANCE);
    public final ArrayList countries = new ArrayList();
    public final LazyAdapter adapter = new LazyAdapter(new Placeholder(10));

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
        BackStackEntry previousEntry = NavigationHelper.findNavController(this).getPreviousBackStackEntry();
        // Without a previous back-stack entry nothing is handed back, but back is still
        // dispatched.
        if (previousEntry != null) {
            t0_2 savedStateHandle = previousEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
                // The key must match the one the previous screen reads back.
                savedStateHandle.b(NavigationHelper.getCountryCode(), "COUNTRY_OR_REGION");
            }
        }
        FragmentActivity it = getActivity();
        if (it != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = it.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.c();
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
        Locale of = Locale.of(NavigationHelper.getLanguage(), NavigationHelper.getCountryCode());
        String displayCountry = of.getDisplayCountry();
        // Upper-cased with Locale.ROOT so the code does not follow locale-specific case rules such
        // as Turkish dotted i. Under an English default, "de" shows as "Germany(DE)".
        String upperCase = NavigationHelper.getCountryCode().toUpperCase(java.util.Locale.ROOT);
        textView.setText(displayCountry + "(" + upperCase + ")");
        PhoneCodeProvider countryCodeProvider = PhoneCodeProvider.getInstance();
        String upperCase2 = NavigationHelper.getCountryCode().toUpperCase(java.util.Locale.ROOT);
        // The lookup takes the upper-case region code, and the result is shown after a "+".
        getBinding().callingCodeTextView.setText("+" + countryCodeProvider.getCountryCodeForRegion(upperCase2));
        getBinding().countryFlagTextView.setText(e_2.i0(NavigationHelper.getCountryCode()));
        // Only this layout gets the fragment as its click listener, so onClick always means
        // keeping the current region.
        getBinding().currentCountryLayout.setOnClickListener(this);
        getBinding().searchEditText.addTextChangedListener(new InputTextWatcher(2, this));
        getBinding().countryRecyclerView.setAdapter(getAdapter());
        // getAdapter returns the same lazily created adapter that was just set on the list.
        getAdapter().onItemClickListener = new EventDispatcher(15, this);
        s_2 lifecycleScope = v0_2.e(getViewLifecycleOwner());
        CacheMode dispatcher = BuildersKt.a;
        // Started from the view's lifecycle owner, not the fragment's.
        CountdownRunnable.launch(lifecycleScope, DialogClickListener.dispatcher, new FragmentTaskCoroutine(this, null, 10), 2);
    }
}
