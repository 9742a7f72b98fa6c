/*
 * Shows one SIM card's details from a SimInfo passed in the arguments, and offers a renewal
 * action. onCreateView inflates the layout, checks each required view by id and only then creates
 * the binding. onViewCreated reads that binding, so it must run after onCreateView, as the
 * fragment lifecycle ensures. onViewCreated wires the toolbar and renewal button, watches the
 * LOGIN_SUCCESS key in the current back stack entry's saved state, and fills the views. Operator,
 * status and data rows appear only for the SPRUCE card type, and two values read through
 * DataStoreUtils decide whether the days-to-expiry row is visible.
 */
package com.jalreza.trdog.ui.dog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.Intrinsics;

import com.jalreza.trdog.ui.base.BaseFragment;

import app.ui.ObserverFunctionAdapter;
import callbacks.NavigationCallback;

import androidx.viewbinding.ViewBindings;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;
import com.jalreza.trdog.utils.DataStoreUtils;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.SimInfo;

import com.jalreza.trdog.databinding.FragmentSimDetailBinding;

import app.barking.SimDetailClickListener;


import app.map.MapImageUtils;

import kotlin.text.StringsKt;

import app.net.tls.Closeables;

public final class SimDetailFragment extends BaseFragment {
    /**
     * Set only in onCreateView. Each read in onViewCreated checks it and throws
     * UninitializedPropertyAccessException through Intrinsics if it is still null. The field is
     * public and this class never clears it when the view is destroyed.
     */
    public FragmentSimDetailBinding binding;

    public SimDetailFragment() {
        super(R.layout.fragment_sim_detail);
    }

    /**
     * Writes FROM_SIM_DETAIL into the fragment's own arguments bundle and passes that same bundle
     * as the navigation arguments, so the flag also remains in this fragment's arguments. With no
     * arguments the flag is skipped and navigation proceeds with null.
     */
    public final void navigateToSubmitOrder() {
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                bundle.putBoolean("FROM_SIM_DETAIL", true);
            }
            // Both IllegalStateException (no NavController found) and IllegalArgumentException
            // (action not valid from the current destination) are caught and ignored, so a failed
            // navigation has no visible effect.
            NavHostFragment.findNavController(this).navigate(R.id.action_sim_detail_to_submit_order, getArguments());
        } catch (IllegalStateException | IllegalArgumentException e) {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException before inflating if inflater is null.
        inflater.getClass();
        // Inflated with attachToRoot false, so the view comes back detached and is not added to
        // container here.
        View view = inflater.inflate(R.layout.fragment_sim_detail, container, false);
        // The order of ids below decides which missing view gets reported. i is reassigned just
        // before each lookup, so the first absent view in this sequence is the one named.
        int i = R.id.activeDateTitle;
        // Title views like this one are only checked for presence and never kept. Views that later
        // get text, colour or visibility changes are held in locals.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.activeDateTitle) != null) {
            i = R.id.activeDateView;
            TextView activeDateView = (TextView) ViewBindings.findChildViewById(view, R.id.activeDateView);
            if (activeDateView != null) {
                i = R.id.cardView;
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cardView) != null) {
                    i = R.id.comStatusTitle;
                    TextView comStatusTitle = (TextView) ViewBindings.findChildViewById(view, R.id.comStatusTitle);
                    if (comStatusTitle != null) {
                        i = R.id.comStatusView;
                        TextView comStatusView = (TextView) ViewBindings.findChildViewById(view, R.id.comStatusView);
                        if (comStatusView != null) {
                            i = R.id.dataLimitTitle;
                            TextView dataLimitTitle = (TextView) ViewBindings.findChildViewById(view, R.id.dataLimitTitle);
                            if (dataLimitTitle != null) {
                                i = R.id.dataLimitView;
                                TextView dataLimitView = (TextView) ViewBindings.findChildViewById(view, R.id.dataLimitView);
                                if (dataLimitView != null) {
                                    i = R.id.dataUsageTitle;
                                    TextView dataUsageTitle = (TextView) ViewBindings.findChildViewById(view, R.id.dataUsageTitle);
                                    if (dataUsageTitle != null) {
                                        i = R.id.dataUsageView;
                                        TextView dataUsageView = (TextView) ViewBindings.findChildViewById(view, R.id.dataUsageView);
                                        if (dataUsageView != null) {
                                            i = R.id.daysLeftToExpireTitle;
                                            TextView daysLeftToExpireTitle = (TextView) ViewBindings.findChildViewById(view, R.id.daysLeftToExpireTitle);
                                            if (daysLeftToExpireTitle != null) {
                                                i = R.id.daysLeftToExpireView;
                                                TextView daysLeftToExpireView = (TextView) ViewBindings.findChildViewById(view, R.id.daysLeftToExpireView);
                                                if (daysLeftToExpireView != null) {
                                                    i = R.id.dogIccidTitle;
                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.dogIccidTitle) != null) {
                                                        i = R.id.dogIccidView;
                                                        TextView dogIccidView = (TextView) ViewBindings.findChildViewById(view, R.id.dogIccidView);
                                                        if (dogIccidView != null) {
                                                            i = R.id.dogImeiTitle;
                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.dogImeiTitle) != null) {
                                                                i = R.id.dogImeiView;
                                                                TextView dogImeiView = (TextView) ViewBindings.findChildViewById(view, R.id.dogImeiView);
                                                                if (dogImeiView != null) {
                                                                    // The root is cast to RelativeLayout at this point,
                                                                    // so a layout with another root type fails with
                                                                    // ClassCastException once the lookups before it
                                                                    // succeed.
                                                                    RelativeLayout root = (RelativeLayout) view;
                                                                    i = R.id.operatorsTitle;
                                                                    TextView operatorsTitle = (TextView) ViewBindings.findChildViewById(view, R.id.operatorsTitle);
                                                                    if (operatorsTitle != null) {
                                                                        i = R.id.operatorsView;
                                                                        TextView operatorsView = (TextView) ViewBindings.findChildViewById(view, R.id.operatorsView);
                                                                        if (operatorsView != null) {
                                                                            i = R.id.serviceStartDateTitle;
                                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.serviceStartDateTitle) != null) {
                                                                                i = R.id.serviceStartDateView;
                                                                                TextView serviceStartDateView = (TextView) ViewBindings.findChildViewById(view, R.id.serviceStartDateView);
                                                                                if (serviceStartDateView != null) {
                                                                                    i = R.id.simCardTypeTitle;
                                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.simCardTypeTitle) != null) {
                                                                                        i = R.id.simCardTypeView;
                                                                                        TextView simCardTypeView = (TextView) ViewBindings.findChildViewById(view, R.id.simCardTypeView);
                                                                                        if (simCardTypeView != null) {
                                                                                            i = R.id.simInfoTitle;
                                                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.simInfoTitle) != null) {
                                                                                                i = R.id.simInfoView;
                                                                                                TextView simInfoView = (TextView) ViewBindings.findChildViewById(view, R.id.simInfoView);
                                                                                                if (simInfoView != null) {
                                                                                                    i = R.id.toRenewal;
                                                                                                    AppCompatButton toRenewal = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.toRenewal);
                                                                                                    if (toRenewal != null) {
                                                                                                        i = R.id.toolbar;
                                                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                                        if (toolbar != null) {
                                                                                                            // The locals found above serve only the null checks.
                                                                                                            // The binding returned by bind is what onViewCreated
                                                                                                            // reads.
                                                                                                            this.binding = FragmentSimDetailBinding.bind(root);
                                                                                                            root.getClass();
                                                                                                            return root;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing, with i naming it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // Every access to binding repeats this null check. Getting null here means onViewCreated
        // ran without onCreateView having set the field.
        FragmentSimDetailBinding it = this.binding;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The root is read from the binding and passed to Closeables.applyInsets before any
        // listener or content is set.
        RelativeLayout root = it.getRoot();
        root.getClass();
        Closeables.applyInsets(root);
        FragmentSimDetailBinding it2 = this.binding;
        if (it2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The toolbar navigation listener and the renewal button listener are both
        // SimDetailClickListener, told apart by the second argument: 0 here and 1 for the button.
        it2.toolbar.setNavigationOnClickListener(new SimDetailClickListener(this, 0));
        FragmentSimDetailBinding it3 = this.binding;
        if (it3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        it3.toRenewal.setOnClickListener(new SimDetailClickListener(this, 1));
        // getCurrentBackStackEntry returns null when the back stack is empty; in that case no
        // login observer is registered.
        NavBackStackEntry navBackStackEntry$iv = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (navBackStackEntry$iv != null) {
            SavedStateHandle savedStateHandle$iv = navBackStackEntry$iv.getSavedStateHandle();
            if (savedStateHandle$iv != null) {
                // getLiveData creates the LOGIN_SUCCESS entry if it is absent. A value later set
                // under that key in this entry's saved state then reaches the observer while the
                // view is active.
                MutableLiveData<Boolean> loginSuccessLiveData = savedStateHandle$iv.getLiveData("LOGIN_SUCCESS");
                // Observing with the view lifecycle owner ties the subscription to this view. It
                // ends when the view is destroyed and is registered again on the next
                // onViewCreated.
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                NavigationCallback handlerScope = new NavigationCallback(5, this);
                // A NavigationCallback built with 5 and this fragment is wrapped by
                // ObserverFunctionAdapter with 6 so it can serve as the Observer.
                loginSuccessLiveData.observe(viewLifecycleOwner, new ObserverFunctionAdapter(handlerScope, 6));
            }
        }
        // Missing arguments or a missing SIM_INFO entry skip all of the filling below, and every
        // field keeps what the layout defines.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getParcelable returns null when the key is absent, and the check below handles that
            // case.
            SimInfo simInfo = (SimInfo) arguments.getParcelable("SIM_INFO");
            if (simInfo != null) {
                String imei = simInfo.getImei();
                // Drop a leading "0" from the IMEI before showing it
                if (StringsKt.startsWith(simInfo.getImei(), "0", false)) {
                    // substring(1, length) removes exactly one character. "0123" becomes "123",
                    // but "00123" becomes "0123", because only the first zero is checked and
                    // dropped.
                    String imeiSubString = simInfo.getImei().substring(1, simInfo.getImei().length());
                    imei = imeiSubString;
                }
                FragmentSimDetailBinding it4 = this.binding;
                if (it4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                it4.dogImeiView.setText(imei);
                FragmentSimDetailBinding it5 = this.binding;
                if (it5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The ICCID is shown unchanged, without the leading-zero trimming applied to the
                // IMEI.
                it5.dogIccidView.setText(simInfo.getIccid());
                // Only the SPRUCE card type makes the operator, communication status, data limit
                // and data usage rows visible and fills them. For any other type, nothing here
                // touches those rows, so they keep the visibility set in the layout.
                if (Intrinsics.areEqual(simInfo.getCardType(), "SPRUCE")) {
                    FragmentSimDetailBinding it6 = this.binding;
                    if (it6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 0 is View.VISIBLE; the 8 used further down is View.GONE.
                    it6.operatorsTitle.setVisibility(0);
                    FragmentSimDetailBinding it7 = this.binding;
                    if (it7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it7.operatorsView.setVisibility(0);
                    FragmentSimDetailBinding it8 = this.binding;
                    if (it8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it8.operatorsView.setText(simInfo.getOperators());
                    FragmentSimDetailBinding it9 = this.binding;
                    if (it9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it9.comStatusTitle.setVisibility(0);
                    FragmentSimDetailBinding it10 = this.binding;
                    if (it10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it10.comStatusView.setVisibility(0);
                    FragmentSimDetailBinding it11 = this.binding;
                    if (it11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it11.comStatusView.setText(simInfo.getComStatusText());
                    FragmentSimDetailBinding it12 = this.binding;
                    if (it12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A status of 100 shows the text in black; any other value shows it in red.
                    it12.comStatusView.setTextColor(simInfo.getComStatus() == 100 ? requireContext().getColor(R.color.black) : requireContext().getColor(R.color.red));
                    FragmentSimDetailBinding it13 = this.binding;
                    if (it13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it13.dataLimitTitle.setVisibility(0);
                    FragmentSimDetailBinding it14 = this.binding;
                    if (it14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it14.dataLimitView.setVisibility(0);
                    FragmentSimDetailBinding it15 = this.binding;
                    if (it15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // getDataLimit is cast to long before the multiply, so the product is computed
                    // in 64-bit arithmetic. For example, a limit of 3000000 gives 3072000000,
                    // which would overflow an int. The result goes to formatByteSize with 0 as its
                    // first argument.
                    it15.dataLimitView.setText(MapImageUtils.formatByteSize(0, ((long) simInfo.getDataLimit()) * 1024));
                    FragmentSimDetailBinding it16 = this.binding;
                    if (it16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it16.dataUsageTitle.setVisibility(0);
                    FragmentSimDetailBinding it17 = this.binding;
                    if (it17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it17.dataUsageView.setVisibility(0);
                    FragmentSimDetailBinding it18 = this.binding;
                    if (it18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Scaled by 1024 in long arithmetic, the same way as the data limit.
                    it18.dataUsageView.setText(MapImageUtils.formatByteSize(0, ((long) simInfo.getDataUsage()) * 1024));
                }
                FragmentSimDetailBinding it19 = this.binding;
                if (it19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The status text is set for every card type, after the SPRUCE-only block.
                it19.simInfoView.setText(simInfo.getStatusText());
                String cardType = simInfo.getCardType();
                // Intrinsics.areEqual accepts null, so a null card type falls to the last branch.
                // SPRUCE shows "0", SHOWMAC shows "1", and anything else shows "-1".
                if (Intrinsics.areEqual(cardType, "SPRUCE")) {
                    FragmentSimDetailBinding it20 = this.binding;
                    if (it20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it20.simCardTypeView.setText("0");
                } else if (Intrinsics.areEqual(cardType, "SHOWMAC")) {
                    FragmentSimDetailBinding it21 = this.binding;
                    if (it21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it21.simCardTypeView.setText("1");
                } else {
                    FragmentSimDetailBinding it22 = this.binding;
                    if (it22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it22.simCardTypeView.setText("-1");
                }
                FragmentSimDetailBinding it23 = this.binding;
                if (it23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The active date and service start date are shown exactly as SimInfo returns
                // them, with no formatting here.
                it23.activeDateView.setText(simInfo.getActiveDate());
                FragmentSimDetailBinding it24 = this.binding;
                if (it24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                it24.serviceStartDateView.setText(simInfo.getServiceStartDate());
                FragmentSimDetailBinding it25 = this.binding;
                if (it25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The colour is set before the visibility decision, so it applies even if the row
                // is hidden next. For example, 20 days gives orange, while 30 or more gives black.
                it25.daysLeftToExpireView.setTextColor(simInfo.getExDay() < 30 ? requireContext().getColor(R.color.handheld_orange) : requireContext().getColor(R.color.black));
                // A day count of zero or below hides both expiry views without reading either
                // setting.
                if (simInfo.getExDay() > 0) {
                    // Defaults of "60" and "0" are passed to getSyncData. Any returned text that
                    // is not an integer makes Integer.parseInt throw NumberFormatException out of
                    // onViewCreated.
                    int configDays = Integer.parseInt(DataStoreUtils.getSyncData("SIM_CARD_EXPIRATION_REMINDER_DAYS", "60"));
                    // With switch 0 and threshold 60, 45 days shows the row and 90 days hides it.
                    // With switch 1, 90 days shows it. Any other switch value, such as 2, always
                    // hides it.
                    int switchDays = Integer.parseInt(DataStoreUtils.getSyncData("SWITCH_SHOW_SIM_CARD_DAYS", "0"));
                    // Switch 0 shows the remaining days only near expiry, switch 1 always shows them
                    if ((switchDays == 0 && simInfo.getExDay() < configDays) || switchDays == 1) {
                        FragmentSimDetailBinding it26 = this.binding;
                        if (it26 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        it26.daysLeftToExpireTitle.setVisibility(0);
                        FragmentSimDetailBinding it27 = this.binding;
                        if (it27 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        it27.daysLeftToExpireView.setVisibility(0);
                        FragmentSimDetailBinding it28 = this.binding;
                        if (it28 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The text is the day count followed by a fixed suffix, so 45 days gives
                        // "45" with that suffix appended.
                        it28.daysLeftToExpireView.setText(simInfo.getExDay() + "天后到期");
                        return;
                    }
                    FragmentSimDetailBinding it29 = this.binding;
                    if (it29 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Reached when the switch check fails while the day count is still positive;
                    // both expiry views are hidden.
                    it29.daysLeftToExpireTitle.setVisibility(8);
                    FragmentSimDetailBinding it30 = this.binding;
                    if (it30 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    it30.daysLeftToExpireView.setVisibility(8);
                    return;
                }
                FragmentSimDetailBinding it31 = this.binding;
                if (it31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both views are hidden here as well, because a day count at or below zero skips
                // the settings entirely.
                it31.daysLeftToExpireTitle.setVisibility(8);
                FragmentSimDetailBinding it32 = this.binding;
                if (it32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                it32.daysLeftToExpireView.setVisibility(8);
            }
        }
    }
}
