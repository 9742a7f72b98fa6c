/*
 * Shows a three-column grid of SIM entries passed in through fragment arguments, lets the user
 * tick or untick entries, and keeps a total price (selected count times unit price) in a text
 * view. onCreateView builds the binding. onViewCreated then wires the controls and adapter,
 * applies the initial selection from the arguments, subscribes four view-model observers and a
 * login-result listener, and starts loading order info. selectedSims is shared by the argument
 * setup, onItemClick and updatePrice, and always holds the same SimInfo objects the adapter shows.
 * updatePrice changes nothing until unitPrice is non-null.
 */
package com.jalreza.trdog.ui.order;

import callbacks.ResultCallback;
import app.ui.ObserverFunctionAdapter;
import app.net.tls.Closeables;

import app.ui.ViewTypeAdapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelLazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.core.os.BundleCompat;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;
import app.order.GridSpacingDecoration;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.SimInfo;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.barking.FragmentSupplier;
import app.barking.ViewModelStoreSupplier;
import app.barking.ViewModelFactorySupplier;


import app.listener.OrderViewModel;
import app.listener.SubmitOrderClickListener;
import app.listener.OrderLiveDataObserver;
import app.listener.OrderInfoLoadKt;
import app.listener.ErrorLoadStateAction;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import com.jalreza.trdog.expansion.ExpansionKt;

import app.databinding.ButtonFormBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Implements OnItemClickListener so the grid adapter reports taps back to onItemClick.
 */
public final class SubmitOrderFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Assigned only in onViewCreated; reads before that throw through
     * throwUninitializedPropertyAccessException.
     */
    public ViewTypeAdapter adapter;

    /**
     * The view model is not created here; it is resolved from its owner on the first getValue
     * call.
     */
    public final ViewModelLazy viewModel;

    /**
     * Set only in onCreateView, so every use checks it and throws the uninitialized-property error
     * when it is null.
     */
    public ButtonFormBinding binding;

    /**
     * Null means no unit price yet, and updatePrice then leaves totalPrice and the label
     * unchanged.
     */
    public Float unitPrice;
    /**
     * Example: three selected SIMs at a unit price of 12.5 give 37.5, shown as "¥ 37.50".
     */
    public float totalPrice;
    /**
     * Holds the same SimInfo instances as the adapter data, so checking an entry and listing it
     * here stay in step.
     */
    public final ArrayList<SimInfo> selectedSims;

    /**
     * The layout id is passed to the superclass, but onCreateView is overridden and inflates the
     * same layout itself.
     */
    public SubmitOrderFragment() {
        super(R.layout.fragment_submit_order);
        FragmentSupplier fragmentSupplier = new FragmentSupplier(4,this);
        FragmentSupplier fragmentSupplier2 = new FragmentSupplier(5,fragmentSupplier);
        // LazyThreadSafetyMode.NONE adds no synchronization, so the owner is resolved without
        // locking on first access.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,fragmentSupplier2);
        // The store, factory and extras suppliers all read the one ownerLazy, so they resolve
        // against a single shared owner.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderViewModel.class),new ViewModelStoreSupplier(ownerLazy,4),new ViewModelFactorySupplier(this,ownerLazy,2),new ViewModelStoreSupplier(ownerLazy,5));
        this.selectedSims = new ArrayList<>();
    }

    /**
     * Each call after the first returns the cached view model held by the ViewModelLazy.
     */
    public final OrderViewModel getViewModel() {
        return (OrderViewModel) this.viewModel.getValue();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dereferences the inflater, so a null inflater fails here with a NullPointerException.
        inflater.getClass();
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_submit_order, container, false);
        // missingId always names the view being looked up, so the exception below reports the
        // first absent one.
        int missingId = R.id.actionSubmitOrder;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.actionSubmitOrder);
        if (appCompatButton != null) {
            missingId = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(inflate, R.id.bottomView);
            if (bottomView != null) {
                missingId = R.id.lumpSumTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.lumpSumTextView);
                if (textView != null) {
                    // The root is a ConstraintLayout and is passed twice into the binding, as root
                    // view and as a child slot.
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    missingId = R.id.rechargePriceBg;
                    View rechargePriceBg = ViewBindings.findChildViewById(inflate, R.id.rechargePriceBg);
                    if (rechargePriceBg != null) {
                        missingId = R.id.rechargePriceTextView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.rechargePriceTextView);
                        if (textView2 != null) {
                            missingId = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
                            if (recyclerView != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                if (toolbar != null) {
                                    this.binding = new ButtonFormBinding(constraintLayout, appCompatButton, bottomView, textView, constraintLayout, rechargePriceBg, textView2, recyclerView, toolbar);
                                    constraintLayout.getClass();
                                    return constraintLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message ends with the resource name of
        // that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // Superclass setup runs before any of the binding is used.
        super.onViewCreated(view, savedInstanceState);
        ButtonFormBinding buttonFormBinding = this.binding;
        if (buttonFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = buttonFormBinding.rootView;
        constraintLayout.getClass();
        Closeables.setupInsets(constraintLayout);

        ButtonFormBinding buttonFormBinding2 = this.binding;
        if (buttonFormBinding2 != null) {
            // The toolbar and the button use the same listener class, told apart only by the int
            // argument 0 or 1.
            buttonFormBinding2.toolbar.setNavigationOnClickListener(new SubmitOrderClickListener(this, 0));

            ButtonFormBinding buttonFormBinding3 = this.binding;
            if (buttonFormBinding3 != null) {
                buttonFormBinding3.buttonFirst.setOnClickListener(new SubmitOrderClickListener(this, 1));

                ButtonFormBinding buttonFormBinding4 = this.binding;
                if (buttonFormBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = (RecyclerView) buttonFormBinding4.recyclerView;
                getContext();
                // Three columns per row in the SIM grid.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                ButtonFormBinding buttonFormBinding5 = this.binding;
                if (buttonFormBinding5 != null) {
                    ItemAnimator itemAnimator = ((RecyclerView) buttonFormBinding5.recyclerView).getItemAnimator();
                    // Turning off change animations makes notifyItemChanged in onItemClick redraw
                    // the tapped cell in place, without a cross-fade.
                    if (itemAnimator instanceof SimpleItemAnimator) {
                        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                    }

                    ButtonFormBinding buttonFormBinding6 = this.binding;
                    if (buttonFormBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) buttonFormBinding6.recyclerView).addItemDecoration(new GridSpacingDecoration());

                    ViewTypeAdapter viewTypeAdapter = new ViewTypeAdapter(3, 9, null);
                    adapter = viewTypeAdapter;

                    ButtonFormBinding buttonFormBinding7 = this.binding;
                    if (buttonFormBinding7 != null) {
                        ((RecyclerView) buttonFormBinding7.recyclerView).setAdapter(viewTypeAdapter);
                        BaseQuickAdapter itemAdapter = adapter;
                        if (itemAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        // Item taps are sent to onItemClick on this fragment.
                        itemAdapter.setOnItemClickListener(this);
                        ArrayList<SimInfo> availableSims;
                        // The fragment instance can outlive its view, so the selection is cleared
                        // before a rebuilt view applies it again.
                        selectedSims.clear();
                        Bundle arguments = getArguments();
                        if (arguments != null) {
                            SimInfo singleSim;
                            ArrayList<SimInfo> arrayList;
                            // With no SIM_INFO_LIST, the adapter gets no data and nothing is
                            // selected.
                            availableSims = BundleCompat.getParcelableArrayList(arguments, "SIM_INFO_LIST", SimInfo.class);
                            if (availableSims != null) {
                                singleSim = (SimInfo) BundleCompat.getParcelable(arguments, "SIM_INFO", SimInfo.class);
                                // A fresh ArrayList is given to the adapter, but its elements are
                                // the same SimInfo objects that are marked below.
                                arrayList = new ArrayList<>(availableSims);
                                // No single SIM given: all entries are selected, so three SIMs
                                // give three checked cells and a selectedSims size of 3.
                                if (singleSim == null) {
                                    for (SimInfo simInfo : arrayList) {
                                        simInfo.setChecked(true);
                                    }
                                    selectedSims.addAll(arrayList);
                                } else {
                                    for (SimInfo simInfo2 : arrayList) {
                                        // Matching is by ICCID with a null-safe comparison, so
                                        // each entry sharing the given ICCID is selected and all
                                        // others are unticked.
                                        if (Intrinsics.areEqual(simInfo2.getIccid(), singleSim.getIccid())) {
                                            simInfo2.setChecked(true);
                                            selectedSims.add(simInfo2);
                                        } else {
                                            simInfo2.setChecked(false);
                                        }
                                    }
                                }
                                ViewTypeAdapter adapterInstance = adapter;
                                if (adapterInstance == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                // The list goes to the adapter only after the checked flags are
                                // set, so the first draw shows the right state.
                                adapterInstance.setList(arrayList);
                            }
                        }
                        // Observing with the view lifecycle owner detaches these observers when
                        // the view is destroyed, so a recreated view adds no duplicates.
                        getViewModel().detailEvents.observe(getViewLifecycleOwner(), this.balanceObserver);
                        getViewModel().detailError.observe(getViewLifecycleOwner(), this.stateObserver);
                        getViewModel().confirmState.observe(getViewLifecycleOwner(), this.priceObserver);
                        getViewModel().listError.observe(getViewLifecycleOwner(), this.simListObserver);
                        // Listen for a login result handed back through the current back stack entry.
                        NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
                        if (backStackEntry != null) {
                            SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                            if (savedStateHandle != null) {
                                // A result stored under LOGIN_SUCCESS in this entry's saved state
                                // reaches the callback while the view is alive.
                                LiveData getLiveData = savedStateHandle.getLiveData("LOGIN_SUCCESS");
                                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                                ResultCallback keepStateCallback = new ResultCallback(12,this);
                                getLiveData.observe(viewLifecycleOwner, new ObserverFunctionAdapter(keepStateCallback,11));
                            }
                        }
                        OrderViewModel viewModel = getViewModel();
                        // Runs orderInfoLoad in the view model's launcher, with
                        // ErrorLoadStateAction for failures and a no-op completion.
                        ExpansionKt.launch(viewModel,
                                (scope, cont) -> OrderInfoLoadKt.orderInfoLoad(viewModel, cont),
                                new ErrorLoadStateAction(viewModel,2),
                                () -> Unit.INSTANCE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final OrderLiveDataObserver simListObserver;

    {
        // Instance initializers run during construction, so every observer exists before
        // onViewCreated subscribes it.
        simListObserver = new OrderLiveDataObserver(this, 0);
    }

    /**
     * Recomputes the total from the current selection size; it is called after each tap and needs
     * the binding to exist.
     */
    public final void updatePrice() {
        Float f2 = this.unitPrice;
        if(f2 != null) {
            // Float product of count and unit price; with no selection the total is 0 and the
            // label shows "¥ 0.00".
            this.totalPrice = selectedSims.size() * f2.floatValue();
            ButtonFormBinding buttonFormBinding = this.binding;
            if (buttonFormBinding != null) {
                // String.format uses the default locale, so the decimal separator follows device
                // settings; %.2f rounds to two places.
                buttonFormBinding.labelFirst.setText("¥ ".concat(String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(this.totalPrice)}, 1))));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }


    public final OrderLiveDataObserver priceObserver;
    {
        priceObserver = new OrderLiveDataObserver(this, 1);
    }

    public final OrderLiveDataObserver balanceObserver;
    {
        balanceObserver = new OrderLiveDataObserver(this, 2);
    }

    public final OrderLiveDataObserver stateObserver;
    {
        stateObserver = new OrderLiveDataObserver(this, 3);
    }


    /**
     * The adapter parameter hides the field of the same name; the field is used for data and the
     * parameter for the refresh.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseQuickAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // position indexes the adapter's data list, which is the list built in onViewCreated.
        SimInfo simInfo = (SimInfo) currentAdapter.getData().get(position);

        // A tap flips the entry: checked entries leave selectedSims, unchecked ones join it.
        if (simInfo.getChecked()) {
            BaseQuickAdapter adapterInstance = this.adapter;
            if (adapterInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            ((SimInfo) adapterInstance.getData().get(position)).setChecked(false);
            // List removal matches by equals, dropping the first matching element.
            selectedSims.remove(simInfo);
        } else {
            BaseQuickAdapter adapterInstance2 = this.adapter;
            if (adapterInstance2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            ((SimInfo) adapterInstance2.getData().get(position)).setChecked(true);
            selectedSims.add(simInfo);
        }

        // Redraws only the tapped cell, using the adapter that reported the click.
        adapter.notifyItemChanged(position);
        // Updates the total with the new selection count.
        updatePrice();
    }
}
