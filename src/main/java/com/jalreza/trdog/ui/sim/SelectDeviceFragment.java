/*
 * Lets the user choose which SIM devices a package applies to and keeps a running count and total
 * price. The arguments carry "COUNTRY_OR_REGION", "PACKAGE_INFO" and "DEVICE_LIST". onViewCreated
 * fills the package name and unit price, loads the devices into SimComboAdapter and counts those
 * already selected. Item clicks and select-all change selectedCount and then call updateSummary to
 * redraw the button and total. Settling either navigates to checkout with the selected devices or,
 * for renew type 1, asks for confirmation through SelectDeviceDialogListener.
 */
package com.jalreza.trdog.ui.sim;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.appcompat.app.AlertDialog;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.barking.FragmentSupplier;
import app.barking.ViewModelFactorySupplier;
import app.barking.ViewModelStoreSupplier;
import app.databinding.FragmentSelectDeviceBinding;
import app.net.tls.Closeables;
import app.order.OrderManagementViewModel;
import app.order.SelectDeviceBindingFactory;
import app.order.SelectDeviceDialogListener;
import app.order.SelectDeviceObserver;
import app.order.SimComboAdapter;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.core.os.BundleCompat;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PackageInfo;
import com.jalreza.trdog.entity.SimCombo;
import com.jalreza.trdog.entity.SingleLiveEvent;

import androidx.lifecycle.ViewModelLazy;


import kotlin.reflect.KProperty;


import handlers.FragmentClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.navigation.fragment.NavHostFragment;

public final class SelectDeviceFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener, View.OnClickListener {

    /**
     * Single-entry array describing the binding property; getBinding reads entry 0, so the two
     * must stay in step.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(SelectDeviceFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentSelectDeviceBinding;", 0)};

    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, SelectDeviceBindingFactory.INSTANCE);

    /**
     * Built on the first getAdapter call, giving one SimComboAdapter per fragment that is shared
     * by the RecyclerView, the click handlers and updateSummary.
     */
    public final Lazy adapter$delegate;

    public final ViewModelLazy viewModel;

    /**
     * Device list kept for the fragment's life; filled from the arguments on the first view
     * creation and handed back to the adapter when the view is rebuilt.
     */
    public final ArrayList selectedDevices;

    /**
     * Number of selected devices; it starts from the isSelected flags in the arguments and is
     * changed by clicks and select-all, and updateSummary relies on it matching the ticked rows.
     */
    public int selectedCount;


    public final SelectDeviceObserver packagesObserver;

    public final SelectDeviceObserver messageObserver;

    public SelectDeviceFragment() {
        super(R.layout.fragment_select_device);
        this.adapter$delegate = LazyKt.lazy(() -> new SimComboAdapter());
        FragmentSupplier ownerProducer = new FragmentSupplier(18, this);
        FragmentSupplier storeOwnerProducer = new FragmentSupplier(19, ownerProducer);
        // LazyThreadSafetyMode.NONE does no locking; the store and extras producers share this
        // lazy, so both resolve the same owner.
        Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerProducer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(OrderManagementViewModel.class);
        ViewModelStoreSupplier storeProducer = new ViewModelStoreSupplier(storeOwner, 18);
        ViewModelStoreSupplier extrasProducer = new ViewModelStoreSupplier(storeOwner, 19);
        ViewModelFactorySupplier factoryProducer = new ViewModelFactorySupplier(this, storeOwner, 9);
        // ViewModelLazy defers creating the ViewModel until getValue is first called.
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.selectedDevices = new ArrayList<>();
        this.packagesObserver = new SelectDeviceObserver(this, 0);
        this.messageObserver = new SelectDeviceObserver(this, 1);
    }

    public final SimComboAdapter getAdapter() {
        return (SimComboAdapter) this.adapter$delegate.getValue();
    }

    public final FragmentSelectDeviceBinding getBinding() {
        return (FragmentSelectDeviceBinding) this.binding.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout clRoot = getBinding().clRoot;
        Closeables.applyInsets(clRoot);
        getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(16, this));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener(this);
        // Registering checkView routes taps on the check mark to onItemChildClick, which toggles
        // the row the same way a row tap does.
        getAdapter().addChildClickViewIds(R.id.checkView);
        getAdapter().setOnItemChildClickListener(this);
        getBinding().actionSettleAccounts.setOnClickListener(this);
        getBinding().selectAllImageView.setOnClickListener(this);
        getBinding().allSelect.setOnClickListener(this);

        String string = getArguments() != null ? getArguments().getString("COUNTRY_OR_REGION") : null;
        Bundle arguments = getArguments();
        PackageInfo packageInfo = arguments != null ? (PackageInfo) arguments.getParcelable("PACKAGE_INFO") : null;

        // Without a country argument there is no locale, so neither the package name nor the
        // adapter's unit price is set.
        Locale locale = string != null ? new Locale(Locale.getDefault().getLanguage().toLowerCase(Locale.ROOT), string) : null;
        if (locale != null) {
            String displayCountry = locale.getDisplayCountry();
            if (packageInfo != null) {
                if (packageInfo.getPackageRenewType() == 1) {
                    TextView textView = getBinding().packageNameText;
                    String string2 = getString(R.string.trial_pack);
                    textView.setText(displayCountry + "-" + string2);
                } else {
                    String string3 = packageInfo.getTotalDay() < 30 ? getString(R.string.how_many_day_package) : getString(R.string.how_many_month_package);
                    // The same figure picks the unit: 20 days shows 20 days, and 60 days shows 2
                    // months by integer division.
                    int totalDay = packageInfo.getTotalDay() < 30 ? packageInfo.getTotalDay() : packageInfo.getTotalDay() / 30;
                    String strFormat = String.format(string3, Arrays.copyOf(new Object[]{Integer.valueOf(totalDay)}, 1));
                    getBinding().packageNameText.setText(displayCountry + "-" + strFormat);
                }
                SimComboAdapter adapter = getAdapter();
                // Currency.getInstance throws IllegalArgumentException when the package's currency
                // code is not a known ISO 4217 code.
                Currency currency = Currency.getInstance(packageInfo.getCurrency());
                StringBuilder sbAppend = new StringBuilder().append(currency.getSymbol());
                // "%.2f" uses the default locale, so 9.5 becomes "9.50", or "9,50" in locales with
                // a comma decimal separator.
                String strFormat2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(packageInfo.getActualPrice())}, 1));
                // Unit price string stored on the adapter for its rows, e.g. a "$" symbol and 9.5
                // give "$9.50".
                adapter.actualPriceText = sbAppend.append(strFormat2).toString();
                // The goods price is formatted but never shown.
                currency.getSymbol();
                String strFormat3 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(packageInfo.getGoodsPrice())}, 1));
            }
        }

        // The list is empty only before the first fill, so a rebuilt view reuses selectedDevices
        // instead of reading the arguments and recounting.
        if (this.selectedDevices.isEmpty()) {
            Bundle arguments2 = getArguments();
            if (arguments2 != null) {
                ArrayList<SimCombo> list = BundleCompat.getParcelableArrayList(arguments2, "DEVICE_LIST", SimCombo.class);
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        if (((SimCombo) it.next()).isSelected()) {
                            // Counts devices that arrive already selected, so the settle button
                            // and total are right before any click.
                            this.selectedCount++;
                        }
                    }

                    getAdapter().setList(list);
                    this.selectedDevices.clear();
                    this.selectedDevices.addAll(list);
                }
            }
        } else {
            getAdapter().setList(this.selectedDevices);
        }

        // The select-all icon is on only when every selectable device is selected, e.g. 3 of 3.
        getBinding().selectAllImageView.setSelected(this.selectedCount == getAdapter().getSelectableCount());
        updateSummary();

        ((OrderManagementViewModel) this.viewModel.getValue()).loadState.observe(getViewLifecycleOwner(), this.packagesObserver);

        SingleLiveEvent messageEvent = ((OrderManagementViewModel) this.viewModel.getValue()).messageEvent;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        messageEvent.observe(viewLifecycleOwner, this.messageObserver);
    }

    /**
     * Recomputes the select-all icon, the button label with the count, and the total as unit price
     * times count.
     */
    public final void updateSummary() {
        Bundle arguments = getArguments();
        PackageInfo packageInfo = arguments != null ? (PackageInfo) arguments.getParcelable("PACKAGE_INFO") : null;
        if (packageInfo != null) {
            getBinding().selectAllImageView.setSelected(this.selectedCount == getAdapter().getSelectableCount());
            getBinding().actionSettleAccounts.setText(getString(R.string.settlement) + "(" + this.selectedCount + ")");
            // Total is unit price times count, e.g. 4.99 × 3 = 14.97, shown after the currency
            // symbol as "14.97".
            double actualPrice = packageInfo.getActualPrice() * ((double) this.selectedCount);
            Currency currency = Currency.getInstance(packageInfo.getCurrency());
            TextView textView = getBinding().totalPriceText;
            StringBuilder sbAppend = new StringBuilder().append(currency.getSymbol());
            String strFormat = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(actualPrice)}, 1));
            textView.setText(sbAppend.append(strFormat).toString());
        }
    }

    @Override
    public final void onClick(View v) {
        Integer numValueOf = v != null ? Integer.valueOf(v.getId()) : null;
        // The settle button falls through to the checkout logic; select-all and its label share
        // the toggle, and any other id or a null view returns.
        if (numValueOf == null || numValueOf.intValue() != R.id.actionSettleAccounts) {
            if ((numValueOf == null || numValueOf.intValue() != R.id.selectAllImageView) && (numValueOf == null || numValueOf.intValue() != R.id.allSelect)) {
                return;
            }
            // The new state is the opposite of the icon's previous state, and every data item is
            // set to it whether or not it was selected before.
            boolean wasSelected = getBinding().selectAllImageView.isSelected();
            getBinding().selectAllImageView.setSelected(!wasSelected);

            for (Object item : getAdapter().getData()) {
                ((SimCombo) item).setSelected(!wasSelected);
            }
            // Refresh every row after toggling all selections.
            BaseQuickAdapter adapter = getAdapter();
            int itemCount = getAdapter().getSelectableCount();
            adapter.notifyItemRangeChanged(0, itemCount);
            // After toggling, the count is 0 when clearing, or the adapter's selectable count when
            // selecting all.
            this.selectedCount = wasSelected ? 0 : getAdapter().getSelectableCount();
            updateSummary();
            return;
        }
        // Nothing can be settled without a selected device, so a toast is shown instead.
        if (this.selectedCount == 0) {
            ExpansionKt.showToast(this, R.string.please_select_a_device);
            return;
        }
        Bundle arguments = getArguments();
        PackageInfo packageInfo = arguments != null ? (PackageInfo) arguments.getParcelable("PACKAGE_INFO") : null;
        // A missing package or any renew type other than 1 goes straight to checkout; renew type 1
        // asks for confirmation first.
        if (packageInfo == null || packageInfo.getPackageRenewType() != 1) {
            Bundle bundle = new Bundle();
            ArrayList<SimCombo> selectedList = new ArrayList<>();
            for (Object item : getAdapter().getData()) {
                SimCombo simCombo = (SimCombo) item;
                if (simCombo.isSelected()) {
                    selectedList.add(simCombo);
                }
            }
            // Only devices whose isSelected flag is set are passed on, while the package and
            // country arguments are forwarded unchanged.
            bundle.putParcelableArrayList("DEVICE_LIST", new ArrayList<>(selectedList));
            Bundle arguments2 = getArguments();
            bundle.putParcelable("PACKAGE_INFO", arguments2 != null ? (PackageInfo) arguments2.getParcelable("PACKAGE_INFO") : null);
            Bundle arguments3 = getArguments();
            bundle.putString("COUNTRY_OR_REGION", arguments3 != null ? arguments3.getString("COUNTRY_OR_REGION") : null);
            NavHostFragment.findNavController(this).navigate(R.id.action_select_device_to_checkout, bundle);
            return;
        }
        // Renew type 1 path; without a context no dialog is shown and nothing happens.
        Context context = getContext();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.hint));
            builder.setMessage(getString(R.string.confirm_test_reminder));
            builder.setNegativeButton(R.string.no, null);
            builder.setPositiveButton(R.string.yes, new SelectDeviceDialogListener(this, 0));
            builder.show();
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseItemAdapter, View view, int i) {
        ((SimCombo) getAdapter().getData().get(i)).setSelected(!((SimCombo) getAdapter().getData().get(i)).isSelected());
        baseItemAdapter.notifyItemChanged(i);
        // The count follows the new state, e.g. with 2 selected, ticking a third gives 3 and
        // unticking one gives 1.
        this.selectedCount = ((SimCombo) getAdapter().getData().get(i)).isSelected() ? this.selectedCount + 1 : this.selectedCount - 1;
        updateSummary();
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseItemAdapter, View view, int i) {
        ((SimCombo) getAdapter().getData().get(i)).setSelected(!((SimCombo) getAdapter().getData().get(i)).isSelected());
        baseItemAdapter.notifyItemChanged(i);
        this.selectedCount = ((SimCombo) getAdapter().getData().get(i)).isSelected() ? this.selectedCount + 1 : this.selectedCount - 1;
        updateSummary();
    }
}
