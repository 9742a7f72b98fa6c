/*
 * Shows the packages offered for the current country and lets the user pick one and confirm it.
 * onViewCreated wires the toolbar, country selector, package list and confirm button, and fills
 * the country header from CountryUtils. It also subscribes two observers to the shared
 * OrderManagementViewModel and requests orders once per fragment instance. Results from other
 * screens arrive through this destination's SavedStateHandle under "COUNTRY_OR_REGION" and
 * "LOGIN_SUCCESS". Confirming reads the adapter's selected position and opens a dialog whose OK
 * button passes the package on, together with the eligible devices when the renew type is 1.
 */
package com.jalreza.trdog.ui.sim;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.appcompat.app.AlertDialog;

import app.ui.EventDispatcher;
import app.ui.DialogClickListener2;
import app.ui.ObserverFunctionAdapter;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.barking.FragmentSupplier;
import app.barking.ViewModelFactorySupplier;
import app.barking.ViewModelStoreSupplier;
import app.databinding.FragmentPackageListBinding;
import app.net.tls.Closeables;
import app.order.OrderManagementViewModel;
import app.order.PackageConfirmClickListener;
import app.order.PackageInfoAdapter;
import app.order.PackageListBindingFactory;
import app.order.PackageListSelectionHandler;
import app.order.PackageListStateObserver;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.core.os.BundleCompat;
import app.order.OrderTasksKt;
import com.jalreza.trdog.utils.CountryUtils;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PackageInfo;
import com.jalreza.trdog.entity.SimCombo;

import androidx.lifecycle.ViewModelLazy;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import kotlin.reflect.KProperty;


import handlers.FragmentClickListener;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.navigation.NavBackStackEntry;

import androidx.navigation.fragment.NavHostFragment;

public final class PackageListFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Single-entry array describing the binding property; getBinding passes entry 0 to the
     * delegate, so the index and this array must stay in step.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(PackageListFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentPackageListBinding;", 0)};

    /**
     * View-binding delegate built from PackageListBindingFactory; read only through getBinding, so
     * views are reached only while the fragment has a view.
     */
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, PackageListBindingFactory.INSTANCE);

    /**
     * Adapter is built on the first getAdapter call, so the RecyclerView, the click handlers and
     * onClick all share one instance for the fragment's life.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(() -> new PackageInfoAdapter());

    /**
     * Resolved lazily on the first getViewModel call; the constructor builds it from store,
     * factory and extras producers that share one storeOwner lazy.
     */
    public final ViewModelLazy viewModel;

    /**
     * Country used for fetchOrders and for the country name in the confirmation dialogs; read from
     * CountryUtils once at construction, while the header in onViewCreated reads CountryUtils
     * again.
     */
    public String countryCode;

    /**
     * Set after the first fetch; the fragment instance outlives its view, so rebuilding the view
     * does not request the orders again.
     */
    public boolean initialized;


    /**
     * Created once and reused on every view recreation; the index 0 picks its behaviour inside
     * PackageListStateObserver, and onViewCreated binds it to deleteState.
     */
    public final PackageListStateObserver packagesObserver;

    /**
     * Same observer class with index 1, bound to loadState in onViewCreated.
     */
    public final PackageListStateObserver messageObserver;

    public PackageListFragment() {
        super(R.layout.fragment_package_list);
        FragmentSupplier ownerProducer = new FragmentSupplier(16, this);
        FragmentSupplier storeOwnerProducer = new FragmentSupplier(17, ownerProducer);
        // LazyThreadSafetyMode.NONE does no locking; the store and extras producers both read this
        // one lazy, so they resolve the same owner.
        Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerProducer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(OrderManagementViewModel.class);
        ViewModelStoreSupplier storeProducer = new ViewModelStoreSupplier(storeOwner, 16);
        ViewModelStoreSupplier extrasProducer = new ViewModelStoreSupplier(storeOwner, 17);
        ViewModelFactorySupplier factoryProducer = new ViewModelFactorySupplier(this, storeOwner, 8);
        // Nothing is created here; ViewModelLazy builds or fetches the ViewModel only when
        // getValue is first called.
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.countryCode = CountryUtils.INSTANCE.getCountryCode();
        this.packagesObserver = new PackageListStateObserver(this, 0);
        this.messageObserver = new PackageListStateObserver(this, 1);
    }

    public final OrderManagementViewModel getViewModel() {
        return (OrderManagementViewModel) this.viewModel.getValue();
    }

    public final PackageInfoAdapter getAdapter() {
        return (PackageInfoAdapter) this.adapter$delegate.getValue();
    }

    public final FragmentPackageListBinding getBinding() {
        return (FragmentPackageListBinding) this.binding.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout clRoot = getBinding().clRoot;
        Closeables.applyInsets(clRoot);
        getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(15, this));
        getBinding().areaSelectBg.setOnClickListener(this);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener(this);
        // Registering the radiobutton id routes taps on it to onItemChildClick; otherwise only
        // taps on the row would change the selection.
        getAdapter().addChildClickViewIds(R.id.radiobutton);
        getAdapter().setOnItemChildClickListener(this);
        getBinding().actionConfirm.setOnClickListener(this);
        TextView textView = getBinding().areaTextView;
        String languageCode = CountryUtils.INSTANCE.getLanguage();
        String countryCode = CountryUtils.INSTANCE.getCountryCode();
        // Country name in the CountryUtils language followed by the upper-cased code, e.g.
        // language "en" and code "de" give "Germany(DE)".
        String displayCountry = new Locale(languageCode, countryCode).getDisplayCountry();
        String countryCode2 = CountryUtils.INSTANCE.getCountryCode();
        String upperCase = countryCode2.toUpperCase(Locale.ROOT);
        textView.setText(displayCountry + "(" + upperCase + ")");
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String countryCode3 = CountryUtils.INSTANCE.getCountryCode();
        String upperCase2 = countryCode3.toUpperCase(Locale.ROOT);
        // libphonenumber maps the upper-cased region to its calling code, e.g. "DE" gives 49,
        // shown as "+49"; an unknown region yields 0 and shows "+0".
        int callingCode = phoneUtil.getCountryCodeForRegion(upperCase2);
        getBinding().areaCodeTextView.setText("+" + callingCode);
        getBinding().nationalFlagTextView.setText(OrderTasksKt.countryFlag(CountryUtils.INSTANCE.getCountryCode()));
        getBinding().swipeRefreshLayout.setOnRefreshListener(new EventDispatcher(18, this));
        // Both observers use the view lifecycle, so they are removed when the view is destroyed
        // and added again in the next onViewCreated without piling up.
        getViewModel().deleteState.observe(getViewLifecycleOwner(), this.packagesObserver);
        getViewModel().loadState.observe(getViewLifecycleOwner(), this.messageObserver);

        // Guarded by initialized so only the first view creation triggers fetchOrders for
        // this.countryCode.
        if (!this.initialized) {
            getViewModel().fetchOrders(this.countryCode);
            this.initialized = true;
        }

        // getLiveData returns the LiveData for the key in this entry's handle, creating it if
        // absent; values stored there are handed to PackageListSelectionHandler index 0.
        NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (navBackStackEntry != null) {
            SavedStateHandle savedStateHandle = navBackStackEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
                MutableLiveData<String> liveData = savedStateHandle.getLiveData("COUNTRY_OR_REGION");
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                PackageListSelectionHandler countryObserver = new PackageListSelectionHandler(this, 0);
                liveData.observe(viewLifecycleOwner, new ObserverFunctionAdapter(countryObserver, 4));
            }
        }

        // Same mechanism for the "LOGIN_SUCCESS" flag, handled by PackageListSelectionHandler
        // index 1.
        NavBackStackEntry navBackStackEntry2 = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (navBackStackEntry2 != null) {
            SavedStateHandle savedStateHandle = navBackStackEntry2.getSavedStateHandle();
            if (savedStateHandle != null) {
                MutableLiveData<Boolean> liveData = savedStateHandle.getLiveData("LOGIN_SUCCESS");
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                PackageListSelectionHandler loginObserver = new PackageListSelectionHandler(this, 1);
                liveData.observe(viewLifecycleOwner, new ObserverFunctionAdapter(loginObserver, 4));
            }
        }
    }

    @Override
    public final void onClick(View v) {
        String string;
        String string2;
        // A null view leaves the id null, so neither branch runs and the click is ignored.
        Integer numValueOf = v != null ? Integer.valueOf(v.getId()) : null;
        if (numValueOf != null && numValueOf.intValue() == R.id.areaSelectBg) {
            NavHostFragment.findNavController(this).navigate(R.id.action_package_list_to_country_pick, null);
            return;
        }
        if (numValueOf != null && numValueOf.intValue() == R.id.actionConfirm) {
            // An empty list has no selected row to read, so a toast is shown instead of indexing
            // into the data.
            if (getAdapter().getData().isEmpty()) {
                ExpansionKt.showToast(this, R.string.there_are_currently_no_packages_in_this_area);
                return;
            }
            // selectedPosition is whatever onItemClick or onItemChildClick last set on the
            // adapter.
            PackageInfo packageInfo = (PackageInfo) getAdapter().getData().get(getAdapter().selectedPosition);
            // Renew type 1 needs devices from the "DEVICE_LIST" argument; if the arguments or the
            // list are missing, or there is no context, no dialog is shown.
            if (packageInfo.getPackageRenewType() == 1) {
                Bundle arguments = getArguments();
                ArrayList<SimCombo> deviceList;
                if (arguments != null && (deviceList = BundleCompat.getParcelableArrayList(arguments, "DEVICE_LIST", SimCombo.class)) != null) {
                    // Only devices with SIM status 0 can take the trial pack.
                    ArrayList arrayList = new ArrayList();
                    for (SimCombo simCombo : deviceList) {
                        if (simCombo.getSimStatus() == 0) {
                            arrayList.add(simCombo);
                        }
                    }
                    if (arrayList.isEmpty()) {
                        ExpansionKt.showToast(this, R.string.there_are_no_devices_matching_this_plan);
                        return;
                    }

                    Context context = getContext();
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        String string3 = context.getString(R.string.confirm_package_reminder);
                        // Country name comes from this.countryCode rendered in the device's
                        // default language.
                        String displayCountry = new Locale(Locale.getDefault().getLanguage().toLowerCase(Locale.ROOT), this.countryCode).getDisplayCountry();
                        String string4 = getString(R.string.trial_pack);
                        // The reminder template gets a single argument, country name plus "-" plus
                        // the trial pack label.
                        String msg = String.format(string3, Arrays.copyOf(new Object[]{displayCountry + "-" + string4}, 1));
                        builder.setTitle(getString(R.string.hint));
                        builder.setMessage(msg);
                        builder.setNegativeButton(R.string.cancel, null);
                        // The OK listener receives the package, this fragment and only the devices
                        // that passed the status filter.
                        builder.setPositiveButton(R.string.ok, new PackageConfirmClickListener(packageInfo, this, arrayList));
                        builder.show();
                        return;
                    }

                }

            } else {
                Context context2 = getContext();
                if (context2 != null) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(context2);
                    // Under 30 days the length is given in days, otherwise in whole months by
                    // integer division, e.g. 29 shows 29 days, 45 shows 1 month and 90 shows 3
                    // months.
                    if (packageInfo.getTotalDay() < 30) {
                        string = getString(R.string.how_many_day_package);
                        string2 = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(packageInfo.getTotalDay())}, 1));
                    } else {
                        int totalDay = packageInfo.getTotalDay() / 30;
                        string = getString(R.string.how_many_month_package);
                        string2 = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(totalDay)}, 1));
                    }
                    String string32 = context2.getString(R.string.confirm_package_reminder);
                    String displayCountry2 = new Locale(Locale.getDefault().getLanguage().toLowerCase(Locale.ROOT), this.countryCode).getDisplayCountry();
                    String msg2 = String.format(string32, Arrays.copyOf(new Object[]{displayCountry2 + "-" + string2}, 1));
                    builder2.setTitle(getString(R.string.hint));
                    builder2.setMessage(msg2);
                    builder2.setNegativeButton(R.string.cancel, null);
                    // This branch passes no device list; the listener gets only the package and
                    // this fragment.
                    builder2.setPositiveButton(R.string.ok, new DialogClickListener2(2, packageInfo, this));
                    builder2.show();
                }
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseItemAdapter, View view, int i) {
        // Row taps and radiobutton taps (onItemChildClick) both just move the adapter's single
        // selected position.
        getAdapter().setSelectedPosition(i);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseItemAdapter, View view, int i) {
        getAdapter().setSelectedPosition(i);
    }
}
