/*
 * Shows one SIM combo's device, its IMEI and a list of SIM packages, and starts buying a package.
 * The combo is picked from the DEVICE_LIST argument by SELECTED_POSITION; the header shows either
 * a handheld label and image or the combo's own name and picture, and the IMEI, with one leading
 * zero removed, drives an updateOrderStatus query on the view model. The buy button first checks
 * for a stored account in ObjectBox: with one it marks the combo selected and passes the combos of
 * network type "001" on to the package list, without one it asks the user to log in. A
 * LOGIN_SUCCESS result returned through the back stack entry is observed for the lifetime of the
 * view.
 */
package com.jalreza.trdog.ui.sim;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.ui.base.BaseFragment;

import app.ui.ObserverFunctionAdapter;
import app.net.tls.Closeables;
import callbacks.FragmentCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import androidx.core.os.BundleCompat;
import androidx.appcompat.content.res.AppCompatResources;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.bumptech.glide.request.RequestOptions;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AccountEntity;
import com.jalreza.trdog.entity.SimCombo;

import app.databinding.FragmentPackageInfoBinding;

import androidx.appcompat.app.AlertDialog;

import handlers.FragmentClickListener;


import io.objectbox.BoxStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.ui.DialogDismissListener;
import app.ui.TabSelectedHandler;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavBackStackEntry;

import app.order.OrderManagementViewModel;
import app.order.PackageInfoBindingFactory;
import app.order.PackageInfoDialogListener;
import app.order.PackageInfoObserver;
import app.order.SimPackageAdapter;

import kotlin.reflect.KProperty;

import app.barking.FragmentSupplier;
import app.barking.ViewModelFactorySupplier;
import app.barking.ViewModelStoreSupplier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.text.StringsKt;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import com.jalreza.trdog.objectbox.ObjectBox;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.lifecycle.ViewModelLazy;

public final class PackageInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the binding property reference that getBinding hands to the view binding delegate.
     */
    public static final KProperty[] delegatedProperties;
    public final ViewBindingDelegate bindingDelegate = ExpansionKt.viewBinding(this, PackageInfoBindingFactory.INSTANCE);
    public final ViewModelLazy viewModelLazy;
    public final Lazy adapterLazy;
    /**
     * Empty until onViewCreated reads the selected combo; the stored value lacks the single
     * leading "0" that removePrefix strips.
     */
    public String imei;
    public final PackageInfoObserver cancelObserver;
    public final PackageInfoObserver loadObserver;

    static {
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(PackageInfoFragment.class, "binding",
                "getBinding()Lcom/jalreza/trdog/databinding/FragmentPackageInfoBinding;", 0);
        delegatedProperties = new KProperty[]{bindingProperty};
    }

    public PackageInfoFragment() {
        super(R.layout.fragment_package_info);
        FragmentSupplier ownerSupplier = new FragmentSupplier(14, this);
        FragmentSupplier storeOwnerSupplier = new FragmentSupplier(15, ownerSupplier);
        Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerSupplier);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(OrderManagementViewModel.class);
        ViewModelStoreSupplier storeSupplier = new ViewModelStoreSupplier(storeOwner, 14);
        ViewModelStoreSupplier extrasSupplier = new ViewModelStoreSupplier(storeOwner, 15);
        ViewModelFactorySupplier factorySupplier = new ViewModelFactorySupplier(this, storeOwner, 7);
        // The view model is created or fetched only on the first getViewModel call, from the
        // supplied store, factory and extras.
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
        // Created once per fragment instance on first access and reused for every view it builds.
        this.adapterLazy = LazyKt.lazy(() -> new SimPackageAdapter());
        this.imei = "";
        this.cancelObserver = new PackageInfoObserver(this, 0);
        this.loadObserver = new PackageInfoObserver(this, 1);
    }

    public final FragmentPackageInfoBinding getBinding() {
        KProperty property = delegatedProperties[0];
        return (FragmentPackageInfoBinding) this.bindingDelegate.getValue(this, property);
    }

    public final OrderManagementViewModel getViewModel() {
        return (OrderManagementViewModel) this.viewModelLazy.getValue();
    }

    public final void navigateToPackageList() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments or no DEVICE_LIST the method does nothing.
            ArrayList parcelableList = BundleCompat.getParcelableArrayList(arguments, "DEVICE_LIST", SimCombo.class);
            if (parcelableList != null) {
                BaseBundle selectionArguments = getArguments();
                // SELECTED_POSITION defaults to 0 when the key is absent; it must index into
                // DEVICE_LIST or ArrayList.get throws.
                SimCombo simCombo = (SimCombo) parcelableList.get(selectionArguments != null ? selectionArguments.getInt("SELECTED_POSITION") : 0);
                if (simCombo != null) {
                    // The selected combo is marked before filtering, so it keeps the flag only if
                    // it also has network type "001".
                    simCombo.setSelected(true);
                }
                Bundle bundle = new Bundle();
                // Only combos of network type "001" are passed on.
                ArrayList arrayList = new ArrayList();
                for (Object obj : parcelableList) {
                    // For example, a list of three combos where only the first and third have
                    // network type "001" passes those two on, in their original order.
                    if (Intrinsics.areEqual(((SimCombo) obj).getNetworkType(), "001")) {
                        arrayList.add(obj);
                    }
                }
                bundle.putParcelableArrayList("DEVICE_LIST", arrayList);
                NavHostFragment.findNavController(this).navigate(R.id.action_package_info_to_package_list, bundle);
                return;
            }
            return;
        }
    }

    @Override
    public final void onClick(View view) {
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        // A null view gives a null id and is ignored, as is any view other than actionToBuy.
        if (num != null && num.intValue() == R.id.actionToBuy) {
            BoxStore boxStore = ObjectBox.boxStore;
            if (boxStore != null) {
                // A stored account means the user is logged in and goes straight to the package
                // list.
                AccountEntity accountEntity = ObjectBox.INSTANCE.getAccount();
                if (accountEntity != null) {
                    navigateToPackageList();
                    return;
                }
                Context context = getContext();
                // A detached fragment has no context, so the login prompt is skipped.
                if (context != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.hint);
                    builder.setMessage(R.string.not_logged_in_account_go_to_log_in);
                    builder.setNegativeButton(R.string.no, new DialogDismissListener(12));
                    builder.setPositiveButton(R.string.yes, new PackageInfoDialogListener(this, 0));
                    builder.show();
                    return;
                }
                return;
            }
            // Reached only when ObjectBox.boxStore is still null; the Kotlin runtime throws
            // UninitializedPropertyAccessException, and the throw below never runs.
            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ConstraintLayout container = getBinding().container;
        Closeables.applyWindowInsets(container);
        getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(14, this));
        getBinding().actionToBuy.setOnClickListener(this);
        RecyclerView recyclerView = getBinding().recyclerView;
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter comes from the fragment-scoped lazy, so a recreated view reuses the same
        // instance.
        getBinding().recyclerView.setAdapter((SimPackageAdapter) this.adapterLazy.getValue());
        getBinding().tabLayout.addOnTabSelectedListener(new TabSelectedHandler(6, this));
        // Both observers are bound to the view lifecycle and are removed when the view is
        // destroyed.
        getViewModel().loadState.observe(getViewLifecycleOwner(), this.loadObserver);
        getViewModel().cancelState.observe(getViewLifecycleOwner(), this.cancelObserver);
        Bundle arguments = getArguments();
        if (arguments != null) {
            ArrayList parcelableList = BundleCompat.getParcelableArrayList(arguments, "DEVICE_LIST", SimCombo.class);
            if (parcelableList != null) {
                BaseBundle selectionArguments = getArguments();
                SimCombo simCombo = (SimCombo) parcelableList.get(selectionArguments != null ? selectionArguments.getInt("SELECTED_POSITION") : 0);
                // Type 1 gets a fixed label and image; every other type shows the combo's own name
                // and picture.
                if (simCombo.getType() == 1) {
                    TextView textView = getBinding().deviceName;
                    Context context = getContext();
                    textView.setText(context != null ? context.getString(R.string.handheld) : null);
                    getBinding().deviceImage.setImageResource(R.drawable.order_qy512_handeld);
                } else {
                    getBinding().deviceName.setText(simCombo.getDogName());
                    // An empty local image name falls back to the built-in dog drawable tinted
                    // with the combo's color, which must be a string Color.parseColor accepts,
                    // such as "#RRGGBB".
                    if (simCombo.getLocalImage().length() == 0) {
                        Context context2 = getContext();
                        if (context2 != null) {
                            Drawable drawable = AppCompatResources.getDrawable(context2, R.drawable.dog);
                            Objects.requireNonNull(drawable);
                            drawable.setTint(Color.parseColor(simCombo.getColor()));
                            getBinding().deviceImage.setImageDrawable(drawable);
                        }
                    } else {
                        RequestManager requestManager = Glide.with(this);
                        Context context3 = getContext();
                        String str = null;
                        if (context3 != null) {
                            File filesDir = context3.getFilesDir();
                            if (filesDir != null) {
                                str = filesDir.getAbsolutePath();
                            }
                        }
                        String str2 = File.separator;
                        // The picture is read from files/image/<local image name> under the app's
                        // files directory and cropped to a circle with a 4 px border in the
                        // combo's color.
                        requestManager.load(new File(str + str2 + "image" + str2 + simCombo.getLocalImage())).apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(4, Color.parseColor(simCombo.getColor())))).into(getBinding().deviceImage);
                    }
                }
                // removePrefix strips at most one leading "0": "0123" becomes "123", "00123"
                // becomes "0123".
                this.imei = StringsKt.removePrefix(simCombo.getImei(), "0");
                getBinding().imeiText.setText("IMEI:" + this.imei);
                // The query runs once per created view, using the trimmed IMEI.
                getViewModel().updateOrderStatus(2, this.imei);
            }
        }
        NavBackStackEntry entry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (entry != null) {
            SavedStateHandle savedStateHandle = entry.getSavedStateHandle();
            if (savedStateHandle != null) {
                // Picks up a LOGIN_SUCCESS result left on this entry by the login flow started
                // from the buy prompt.
                MutableLiveData loginData = savedStateHandle.getLiveData("LOGIN_SUCCESS");
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                FragmentCallback loginCallback = new FragmentCallback(14, this);
                loginData.observe(viewLifecycleOwner, new ObserverFunctionAdapter(loginCallback, 13));
            }
        }
    }
}
