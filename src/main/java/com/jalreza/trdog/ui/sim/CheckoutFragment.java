/*
 * Shows a checkout summary for one data package bought for a list of devices, lets the user choose
 * between Stripe and PayPal, and confirms the order through a dialog. onViewCreated reads the
 * PACKAGE_INFO, DEVICE_LIST and COUNTRY_OR_REGION arguments, fills currency and totalPrice, and
 * builds one priced row per device group plus a scrolling IMEI list. onClick keeps paymentMethod
 * and the two selector views in step. PayPal outcomes arrive through EventBus in resultPaypal, but
 * only between onStart and onStop. Success asks the view model to request payment using the order
 * number held in messageEvent; any other outcome goes through navigateToOrderDetail.
 */
package com.jalreza.trdog.ui.sim;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.order.OrderBackPressedCallback;

import app.barking.FragmentSupplier;
import app.barking.ViewModelFactorySupplier;
import app.barking.ViewModelStoreSupplier;
import app.databinding.FragmentCheckoutBinding;
import app.net.tls.Closeables;
import app.order.CheckoutBindingFactory;
import app.order.CheckoutDialogClickListener;
import app.order.CheckoutStateObserver;
import app.order.OrderManagementViewModel;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.expansion.ViewBindingDelegate;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PackageInfo;
import com.jalreza.trdog.entity.PrePayInfo;
import com.jalreza.trdog.entity.SimCombo;
import com.jalreza.trdog.entity.eventbus.PaypalResult;
import com.jalreza.trdog.entity.eventbus.PaypalStatus;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import handlers.FragmentClickListener;

import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.reflect.KProperty;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedDispatcher;

import kotlin.text.StringsKt;

import androidx.lifecycle.ViewModelLazy;

public final class CheckoutFragment extends BaseFragment implements View.OnClickListener {
    /**
     * getBinding passes element 0 to the binding delegate, so this array must keep the binding
     * property reference at index 0.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(CheckoutFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentCheckoutBinding;", 0)};
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, CheckoutBindingFactory.INSTANCE);
    /**
     * Registered with the dispatcher in onCreate using this fragment as lifecycle owner, so it is
     * removed when the fragment is destroyed.
     */
    public final OrderBackPressedCallback backPressedCallback = new OrderBackPressedCallback(this, 3, false);
    /**
     * Stays empty, and totalPrice stays 0.0, unless both PACKAGE_INFO and DEVICE_LIST arguments
     * are present; navigateToOrderDetail sends whatever these hold at that moment.
     */
    public String currency = "";
    public double totalPrice = 0.0d;
    /**
     * Becomes true on the first tap of the submit button, even if no dialog can be shown, and
     * stays true for the life of this instance.
     */
    public boolean submitClicked = false;
    public final ViewModelLazy viewModel;
    /**
     * Attached to the view model's loadState in onViewCreated; paypalStatusObserver below is
     * attached to actionState.
     */
    public final CheckoutStateObserver prePayObserver = new CheckoutStateObserver(this, 0);
    public final CheckoutStateObserver paypalStatusObserver = new CheckoutStateObserver(this, 1);
    /**
     * Defaults to "stripe" to match the Stripe selector being marked selected in onViewCreated;
     * sent onward as ORDER_PAY_TYPE.
     */
    public String paymentMethod = "stripe";

    public CheckoutFragment() {
        super(R.layout.fragment_checkout);
        FragmentSupplier ownerSupplier = new FragmentSupplier(6, this);
        FragmentSupplier storeOwnerSupplier = new FragmentSupplier(7, ownerSupplier);
        // The store, extras and factory suppliers all read this one lazy owner, so they resolve
        // against the same store; NONE mode adds no locking, so first access must come from a
        // single thread.
        Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerSupplier);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(OrderManagementViewModel.class);
        ViewModelStoreSupplier storeSupplier = new ViewModelStoreSupplier(storeOwner, 6);
        ViewModelStoreSupplier extrasSupplier = new ViewModelStoreSupplier(storeOwner, 7);
        ViewModelFactorySupplier factorySupplier = new ViewModelFactorySupplier(this, storeOwner, 3);
        // The view model is not created here; ViewModelLazy builds or fetches it on the first
        // getViewModel call.
        this.viewModel = new ViewModelLazy(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
    }

    public final FragmentCheckoutBinding getBinding() {
        return (FragmentCheckoutBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    public final OrderManagementViewModel getViewModel() {
        return (OrderManagementViewModel) this.viewModel.getValue();
    }

    /**
     * Does nothing while messageEvent holds no PrePayInfo. backTarget is stored as ORDER_STATUS,
     * and only the value 501 also adds ORDER_PAY_TIME as the current time; the 101 passed by
     * resultPaypal adds no pay time.
     */
    public final void navigateToOrderDetail(int backTarget) {
        PrePayInfo prePayInfo = (PrePayInfo) getViewModel().messageEvent.getValue();
        if (prePayInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("ORDER_ID", prePayInfo.getOrderId());
            bundle.putInt("ORDER_STATUS", backTarget);
            bundle.putString("ORDER_SN", prePayInfo.getOrderSn());
            bundle.putLong("ORDER_CREATE_TIME", prePayInfo.getCreateTime());
            bundle.putString("ORDER_PAY_TYPE", this.paymentMethod);
            bundle.putString("ORDER_CURRENCY", this.currency);
            bundle.putDouble("ORDER_ACTUAL_PRICE", this.totalPrice);
            if (backTarget == 501) {
                bundle.putLong("ORDER_PAY_TIME", System.currentTimeMillis());
            }
            // Flags the order detail screen that it was opened from checkout.
            bundle.putBoolean("FROM_CHECK_OUT", true);
            NavHostFragment.findNavController(this).navigate(R.id.action_checkout_order_detail2, bundle);
        }
    }

    @Override
    public final void onClick(View view) {
        // A null view leaves id null, and a null id falls through every branch without doing
        // anything.
        Integer id = null;
        if (view != null) {
            id = view.getId();
        }

        if (id == null || id != R.id.actionSubmitOrder) {
            // The selector, logo and label of each method all choose the same method, so any of
            // the three can be tapped.
            if ((id != null && id == R.id.stripeSelectedView) || ((id != null && id == R.id.stripeLogoImageView) || (id != null && id == R.id.stripeTextView))) {
                this.paymentMethod = "stripe";
                getBinding().stripeSelectedView.setSelected(true);
                // The other selector is set to the opposite of this one, which is false, so only
                // one method ever shows as selected.
                getBinding().paypalSelectedView.setSelected(getBinding().stripeSelectedView.isSelected() ^ true);
                return;
            } else if ((id != null && id == R.id.paypalSelectedView) || ((id != null && id == R.id.paypalLogoImageView) || (id != null && id == R.id.paypalTextView))) {
                this.paymentMethod = "paypal";
                getBinding().paypalSelectedView.setSelected(true);
                getBinding().stripeSelectedView.setSelected(getBinding().paypalSelectedView.isSelected() ^ true);
                return;
            } else {
                // Clicks from any other view are ignored.
                return;
            }
        }

        // R.id.actionSubmitOrder
        this.submitClicked = true;
        Context context = getContext();
        // The confirmation dialog only appears while the fragment is attached to a context.
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.hint));
            builder.setMessage(getString(R.string.confirm_pay_reminder));
            // A null listener means "no" just dismisses the dialog.
            builder.setNegativeButton(R.string.no, null);
            // Only the positive button continues the order, through CheckoutDialogClickListener
            // holding this fragment.
            builder.setPositiveButton(R.string.yes, new CheckoutDialogClickListener(this, 0));
            builder.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity it = getActivity();
        if (it != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = it.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                // With this fragment as owner, the callback only receives back presses while the
                // fragment is at least started.
                onBackPressedDispatcher.addCallback(this, this.backPressedCallback);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means PayPal results posted while the
        // fragment is stopped are not delivered to this instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Object obj;
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout constraintLayout = getBinding().contentLayout;
        Closeables.applyInsets(constraintLayout);
        getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(9, this));
        getBinding().actionSubmitOrder.setOnClickListener(this);
        getBinding().stripeSelectedView.setOnClickListener(this);
        // Matches the initial "stripe" value of paymentMethod, so selection and field agree before
        // any tap.
        getBinding().stripeSelectedView.setSelected(true);
        getBinding().paypalSelectedView.setOnClickListener(this);
        getBinding().stripeLogoImageView.setOnClickListener(this);
        getBinding().stripeTextView.setOnClickListener(this);
        getBinding().paypalLogoImageView.setOnClickListener(this);
        getBinding().paypalTextView.setOnClickListener(this);
        Bundle bundle = getArguments();
        PackageInfo packageInfo = null;
        if (bundle != null) {
            packageInfo = (PackageInfo) bundle.getParcelable("PACKAGE_INFO");
        }
        // Without package info or a device list, no prices or rows are built, but the observers at
        // the end are still attached.
        if (packageInfo != null) {
            Bundle bundle2 = getArguments();
            if (bundle2 != null) {
                obj = bundle2.getParcelableArrayList("DEVICE_LIST");
            } else {
                obj = null;
            }
            ArrayList arrayList = (ArrayList) obj;
            if (arrayList != null) {
                this.currency = packageInfo.getCurrency();
                // The total is the unit price times the device count; for example 12.5 for 3
                // devices gives 37.5, shown as the currency symbol followed by "37.50".
                this.totalPrice = packageInfo.getActualPrice() * ((double) arrayList.size());
                TextView textView = getBinding().totalPriceTextView;
                String currency = packageInfo.getCurrency();
                // Currency.getInstance throws IllegalArgumentException for a code that is not a
                // valid ISO 4217 currency.
                Currency currency2 = Currency.getInstance(currency);
                String displayName = currency2.getSymbol();
                // "%.2f" rounds to two decimals and uses the default locale, so some locales show
                // a comma as the decimal separator.
                textView.setText(displayName.concat(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.totalPrice)}, 1))));

                TextView textView2 = getBinding().goodsCountTextView;
                String string = getString(R.string.how_many_goods);
                textView2.setText(String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(arrayList.size())}, 1)));
                // Count handheld (type 1) and collar combos separately
                int i = 0;
                int i2 = 0;
                Iterator<?> it = arrayList.iterator();
                while (it.hasNext()) {
                    // Any type other than 1 is counted in i2, so every device lands in exactly one
                    // of the two groups.
                    if (((SimCombo) it.next()).getType() == 1) {
                        i++;
                    } else {
                        i2++;
                    }
                }
                // A group gets a snapshot row only when it has at least one device, so zero, one
                // or two rows appear above the device list.
                if (i > 0) {
                    View view2 = View.inflate(getContext(), R.layout.item_goods_snapshot, (ViewGroup) null);
                    ((ImageView) view2.findViewById(R.id.dogImageView)).setImageResource(R.drawable.order_qy512_handeld);
                    ((TextView) view2.findViewById(R.id.titleTextView)).setText(getString(R.string.handheld_package));
                    Bundle bundle3 = getArguments();
                    String countryCode = null;
                    if (bundle3 != null) {
                        countryCode = bundle3.getString("COUNTRY_OR_REGION");
                    }
                    // Throws NullPointerException when COUNTRY_OR_REGION is missing, which can
                    // only happen once a group row is being built.
                    Objects.requireNonNull(countryCode);
                    StringBuilder sb = new StringBuilder();
                    Locale locale = Locale.getDefault();
                    String language = locale.getLanguage();
                    String lowerCase = language.toLowerCase(Locale.ROOT);
                    Locale of = new Locale(lowerCase, countryCode);
                    // The country name comes from the region code in the arguments, rendered by
                    // getDisplayCountry.
                    sb.append(of.getDisplayCountry());
                    sb.append("-");
                    // Integer division, so 365 days gives 12 months and anything under 30 days
                    // gives 0.
                    int day = packageInfo.getTotalDay() / 30;
                    TextView textView3 = (TextView) view2.findViewById(R.id.packageInfoTextView);
                    String string3 = getString(R.string.how_many_month_package);
                    sb.append(String.format(string3, Arrays.copyOf(new Object[]{Integer.valueOf(day)}, 1)));
                    textView3.setText(sb.toString());

                    TextView textView4 = (TextView) view2.findViewById(R.id.totalPriceTextView);
                    String currency3 = packageInfo.getCurrency();
                    Currency currency4 = Currency.getInstance(currency3);
                    String symbol = currency4.getSymbol();
                    // The group subtotal uses the same unit price; for example 12.5 for 2 handheld
                    // devices shows "25.00".
                    double actualPrice = packageInfo.getActualPrice() * ((double) i);
                    textView4.setText(symbol + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(actualPrice)}, 1)));

                    ((TextView) view2.findViewById(R.id.totalGoodsCountTextView)).setText("X" + i);
                    // Width -1 is MATCH_PARENT; each row is 70dp tall with 10dp margins on the top
                    // and both sides.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, ExpansionKt.dp2px(this, 70));
                    layoutParams.topMargin = ExpansionKt.dp2px(this, 10);
                    layoutParams.leftMargin = ExpansionKt.dp2px(this, 10);
                    layoutParams.rightMargin = ExpansionKt.dp2px(this, 10);
                    view2.setLayoutParams(layoutParams);
                    getBinding().goodsLayout.addView(view2);
                }
                // Builds the second group's row with the same layout and arithmetic, using this
                // group's own count.
                if (i2 > 0) {
                    View view3 = View.inflate(getContext(), R.layout.item_goods_snapshot, (ViewGroup) null);
                    ((ImageView) view3.findViewById(R.id.dogImageView)).setImageResource(R.drawable.order_r50_collar);
                    ((TextView) view3.findViewById(R.id.titleTextView)).setText(getString(R.string.collar_package));
                    Bundle bundle4 = getArguments();
                    String countryCode2 = null;
                    if (bundle4 != null) {
                        countryCode2 = bundle4.getString("COUNTRY_OR_REGION");
                    }
                    Objects.requireNonNull(countryCode2);
                    StringBuilder sb2 = new StringBuilder();
                    Locale locale2 = Locale.getDefault();
                    String language2 = locale2.getLanguage();
                    String lowerCase2 = language2.toLowerCase(Locale.ROOT);
                    Locale of2 = new Locale(lowerCase2, countryCode2);
                    sb2.append(of2.getDisplayCountry());
                    sb2.append("-");
                    int day2 = packageInfo.getTotalDay() / 30;
                    TextView textView5 = (TextView) view3.findViewById(R.id.packageInfoTextView);
                    String string5 = getString(R.string.how_many_month_package);
                    sb2.append(String.format(string5, Arrays.copyOf(new Object[]{Integer.valueOf(day2)}, 1)));
                    textView5.setText(sb2.toString());

                    TextView textView6 = (TextView) view3.findViewById(R.id.totalPriceTextView);
                    String currency5 = packageInfo.getCurrency();
                    Currency currency6 = Currency.getInstance(currency5);
                    String symbol2 = currency6.getSymbol();
                    double actualPrice2 = packageInfo.getActualPrice() * ((double) i2);
                    textView6.setText(symbol2 + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(actualPrice2)}, 1)));

                    ((TextView) view3.findViewById(R.id.totalGoodsCountTextView)).setText("X" + i2);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, ExpansionKt.dp2px(this, 70));
                    layoutParams2.topMargin = ExpansionKt.dp2px(this, 10);
                    layoutParams2.leftMargin = ExpansionKt.dp2px(this, 10);
                    layoutParams2.rightMargin = ExpansionKt.dp2px(this, 10);
                    view3.setLayoutParams(layoutParams2);
                    getBinding().goodsLayout.addView(view3);
                }
                // A ScrollView holds only one direct child, so every device row goes into the
                // vertical LinearLayout added below.
                ScrollView scrollView = new ScrollView(getContext());
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams3.topMargin = ExpansionKt.dp2px(this, 16);
                layoutParams3.leftMargin = ExpansionKt.dp2px(this, 16);
                layoutParams3.rightMargin = ExpansionKt.dp2px(this, 16);
                layoutParams3.bottomMargin = ExpansionKt.dp2px(this, 16);
                scrollView.setLayoutParams(layoutParams3);
                scrollView.setBackgroundResource(R.drawable.ic_radius_gray_bg);
                getBinding().goodsLayout.addView(scrollView);
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                // Orientation 1 is LinearLayout.VERTICAL.
                linearLayout.setOrientation(1);
                scrollView.addView(linearLayout);
                Iterator<?> it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    SimCombo simCombo = (SimCombo) it2.next();
                    RelativeLayout relativeLayout = new RelativeLayout(getContext());
                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams4.leftMargin = ExpansionKt.dp2px(this, 16);
                    layoutParams4.rightMargin = ExpansionKt.dp2px(this, 16);
                    layoutParams4.topMargin = ExpansionKt.dp2px(this, 6);
                    layoutParams4.bottomMargin = ExpansionKt.dp2px(this, 6);
                    relativeLayout.setLayoutParams(layoutParams4);
                    TextView textView7 = new TextView(getContext());
                    textView7.setTextSize(16.0f);
                    Context context = getContext();
                    if (context != null) {
                        textView7.setTextColor(context.getColor(R.color.secondTextColor));
                    }
                    String imei = simCombo.getImei();
                    // Drops a single leading "0", case-sensitive; for example "0123" becomes
                    // "123", and "00123" becomes "0123".
                    if (StringsKt.startsWith(simCombo.getImei(), "0", false)) {
                        imei = simCombo.getImei().substring(1, simCombo.getImei().length());
                    }
                    textView7.setText("IMEI:" + imei);
                    RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
                    // Rule 9 is ALIGN_PARENT_LEFT and rule 11 below is ALIGN_PARENT_RIGHT, so the
                    // IMEI sits on the left and the quantity on the right.
                    layoutParams5.addRule(9);
                    textView7.setLayoutParams(layoutParams5);
                    TextView textView8 = new TextView(getContext());
                    textView8.setTextSize(16.0f);
                    Context context2 = getContext();
                    if (context2 != null) {
                        textView8.setTextColor(context2.getColor(R.color.primaryTextColor));
                    }
                    // Each device is listed on its own row, so the quantity is always X1.
                    textView8.setText("X1");
                    RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-2, -2);
                    layoutParams6.addRule(11);
                    textView8.setLayoutParams(layoutParams6);
                    relativeLayout.addView(textView7);
                    relativeLayout.addView(textView8);
                    linearLayout.addView(relativeLayout);
                }
            }
        }
        // Binding to the view lifecycle stops delivery when the view is destroyed and drops the
        // old observers before the next onViewCreated adds them again.
        getViewModel().loadState.observe(getViewLifecycleOwner(), this.prePayObserver);
        getViewModel().actionState.observe(getViewLifecycleOwner(), this.paypalStatusObserver);
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the toasts and navigation here can touch
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void resultPaypal(PaypalResult result) {
        PaypalStatus status = result.getStatus();
        switch (status) {
            case SUCCESS: {
                OrderManagementViewModel viewModel = getViewModel();
                String payerId = result.getPayerId();
                // A successful result with no payer id, or no order number in messageEvent, throws
                // NullPointerException instead of requesting payment.
                Objects.requireNonNull(payerId);
                PrePayInfo prePayInfo = (PrePayInfo) getViewModel().messageEvent.getValue();
                String orderSn = prePayInfo != null ? prePayInfo.getOrderSn() : null;
                Objects.requireNonNull(orderSn);
                viewModel.requestPayment(payerId, orderSn);
                return;
            }
            case ERROR:
                ExpansionKt.showToast(this, R.string.payment_failure);
                navigateToOrderDetail(101);
                return;
            // Every status other than SUCCESS and ERROR is treated as a user cancellation; both
            // failure paths open order detail with status 101.
            default:
                ExpansionKt.showToast(this, R.string.user_cancelled_payment);
                navigateToOrderDetail(101);
                return;
        }
    }
}
