/*
 * Reacts to values observed by the order-detail fragment, with the type given at construction
 * choosing which stream this instance handles and how the value is cast. Types 0, 1 and 2 and the
 * default branch take a LoadState and toggle the fragment's loading indicator. On success, type 2
 * finishes a delete or a cancel and the default branch moves the screen into the paid state. Type
 * 3 takes the order's item list and builds the goods section inside goodsListContainer. Results go
 * to the previous back stack entry's SavedStateHandle under ORDER_STATUS_RESULT, and the
 * fragment's orderStatus and countdownTimer are read and written directly.
 */
package app.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;

import com.jalreza.trdog.R;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.OrderDetail2;
import com.jalreza.trdog.ui.sim.OrderDetailFragment2;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONObject;

import androidx.navigation.fragment.NavHostFragment;

public final class OrderDetailObserver implements Observer {
    /**
     * Chooses the branch in onChanged. Every value other than 0 to 3 falls to the default branch,
     * so an instance must be attached to a stream whose value type matches its branch, or the cast
     * fails.
     */
    public final int type;
    /**
     * The screen whose views, status fields and navigation this observer drives.
     */
    public final OrderDetailFragment2 fragment;

    public OrderDetailObserver(OrderDetailFragment2 orderDetailFragment2, int type) {
        this.type = type;
        this.fragment = orderDetailFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        String trimmedImei;
        // Every branch runs inside this try so that the checked JSONException from parsing in type
        // 3 can leave onChanged, whose signature declares no checked exceptions.
        try {
            switch (this.type) {
                case 0:
                    LoadState loadState = (LoadState) obj;
                    // Cases 0 and 1 behave identically. Loading shows the indicator, Success only
                    // hides it, and Error hides it and shows an error toast for the state's code.
                    boolean isLoading = loadState instanceof LoadState.Loading;
                    OrderDetailFragment2 orderFragment = this.fragment;
                    if (isLoading) {
                        orderFragment.showLoading();
                    } else if (loadState instanceof LoadState.Success) {
                        orderFragment.hideLoading();
                    } else if (loadState instanceof LoadState.Error) {
                        orderFragment.hideLoading();
                        Context context = orderFragment.getContext();
                        // getContext is null once the fragment is detached; the toast is then
                        // skipped, but loading has already been hidden.
                        if (context != null) {
                            ExpansionKt.showErrorToast(context, loadState.getCode());
                            return;
                        }
                        return;
                    } else {
                        // Reached for a LoadState that is none of Loading, Success or Error, as
                        // with a Kotlin when that has no else branch.
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    return;
                case 1:
                    LoadState loadState2 = (LoadState) obj;
                    boolean isLoading2 = loadState2 instanceof LoadState.Loading;
                    OrderDetailFragment2 orderFragment2 = this.fragment;
                    if (isLoading2) {
                        orderFragment2.showLoading();
                    } else if (loadState2 instanceof LoadState.Success) {
                        orderFragment2.hideLoading();
                    } else if (loadState2 instanceof LoadState.Error) {
                        orderFragment2.hideLoading();
                        Context context2 = orderFragment2.getContext();
                        if (context2 != null) {
                            ExpansionKt.showErrorToast(context2, loadState2.getCode());
                            return;
                        }
                        return;
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    return;
                case 2:
                    LoadState loadState3 = (LoadState) obj;
                    if (loadState3 instanceof LoadState.Loading) {
                        this.fragment.showLoading();
                        return;
                    }
                    if (loadState3 instanceof LoadState.Success) {
                        OrderDetailFragment2 orderFragment3 = this.fragment;
                        orderFragment3.hideLoading();
                        int status = orderFragment3.orderStatus;
                        // With status 102 or 103 the success is reported as DELETE and this screen
                        // is closed. With any other status it is reported as CANCEL below, and the
                        // screen stays open in its cancelled state.
                        if (status == 103 || status == 102) {
                            // If there is no previous back stack entry, no result is recorded, but
                            // the back press below still runs.
                            NavBackStackEntry deleteEntry = NavHostFragment.findNavController(orderFragment3).getPreviousBackStackEntry();
                            if (deleteEntry != null) {
                                SavedStateHandle savedStateHandle = deleteEntry.getSavedStateHandle();
                                if (savedStateHandle != null) {
                                    savedStateHandle.set("ORDER_STATUS_RESULT", "DELETE");
                                }
                            }
                            androidx.fragment.app.FragmentActivity activity = orderFragment3.getActivity();
                            if (activity != null) {
                                // The result is set before the back press, so the value is already
                                // in the previous entry's handle when this screen is popped.
                                activity.onBackPressed();
                            }
                            return;
                        }
                        NavBackStackEntry cancelEntry = NavHostFragment.findNavController(orderFragment3).getPreviousBackStackEntry();
                        if (cancelEntry != null) {
                            SavedStateHandle savedStateHandle2 = cancelEntry.getSavedStateHandle();
                            if (savedStateHandle2 != null) {
                                savedStateHandle2.set("ORDER_STATUS_RESULT", "CANCEL");
                            }
                        }
                        // After this, a later success on this stream sees status 102 and takes the
                        // DELETE path above.
                        orderFragment3.orderStatus = 102;
                        // The countdown timer is cancelled if one was started; it is null when
                        // none was.
                        Timer timer = orderFragment3.countdownTimer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        orderFragment3.getBinding2().statusTitle.setText(orderFragment3.getString(R.string.user_cancelled_payment));
                        orderFragment3.getBinding2().statusHint.setText(orderFragment3.getString(R.string.purchase_failed_place_an_order_again));
                        // 0 is View.VISIBLE and 8 is View.GONE: the delete button is shown and
                        // relabelled, and the pay button is removed from the layout.
                        orderFragment3.getBinding2().actionDelete.setVisibility(0);
                        orderFragment3.getBinding2().actionPay.setVisibility(8);
                        orderFragment3.getBinding2().actionDelete.setText(orderFragment3.getString(R.string.delete_order));
                        return;
                    }
                    if (loadState3 instanceof LoadState.Error) {
                        // Unlike the other branches, an error here only hides loading and shows no
                        // toast.
                        this.fragment.hideLoading();
                        return;
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                case 3:
                    List<OrderDetail2> list = (List) obj;
                    // Package details come only from the first item's specifications JSON and
                    // apply to every item. An empty list throws IndexOutOfBoundsException, and a
                    // missing key or a wrong type makes the getters throw JSONException, which is
                    // rethrown through the catch below.
                    JSONObject specifications = new JSONObject(list.get(0).getSpecifications());
                    int totalDay = specifications.getInt("totalDay");
                    double actualPrice = specifications.getDouble("actualPrice");
                    String country = specifications.getString("country");
                    String currency = specifications.getString("currency");
                    int packageRenewType = specifications.getInt("packageRenewType");
                    // Items are split into two groups so that each group gets one summary row
                    // carrying its own count.
                    int handheldCount = 0;
                    int collarCount = 0;
                    // Device type "03" is a handheld, everything else a collar
                    for (OrderDetail2 item : list) {
                        // areEqual accepts a null device type, and such an item is counted as a
                        // collar.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(item.getDeviceType(), "03")) {
                            handheldCount++;
                        } else {
                            collarCount++;
                        }
                    }
                    if (handheldCount > 0) {
                        View viewInflate = View.inflate(this.fragment.getContext(), R.layout.item_goods_snapshot, null);
                        ((ImageView) viewInflate.findViewById(R.id.dogImageView)).setImageResource(R.drawable.order_qy512_handeld);
                        ((TextView) viewInflate.findViewById(R.id.titleTextView)).setText(this.fragment.getString(R.string.handheld_package));
                        // The country name comes from a Locale built with the default language and
                        // the order's country code. getDisplayCountry renders it in the default
                        // display locale, so country JP under an English default gives Japan.
                        Locale locale = Locale.ROOT;
                        String language = Locale.getDefault().getLanguage();
                        String lowerCase = language.toLowerCase(locale);
                        String displayCountry = new Locale(lowerCase, country).getDisplayCountry();
                        // packageRenewType 1 labels the package as a trial whatever totalDay is.
                        // Otherwise durations under 30 days are shown in days and longer ones in
                        // whole months.
                        if (packageRenewType == 1) {
                            ((TextView) viewInflate.findViewById(R.id.packageInfoTextView)).setText(displayCountry + "-" + this.fragment.getString(R.string.trial_pack));
                        } else if (totalDay < 30) {
                            String dayFormat = this.fragment.getString(R.string.how_many_day_package);
                            String dayPackage = String.format(dayFormat, Arrays.copyOf(new Object[]{Integer.valueOf(totalDay)}, 1));
                            ((TextView) viewInflate.findViewById(R.id.packageInfoTextView)).setText(displayCountry + "-" + dayPackage);
                        } else {
                            // Integer division drops leftover days: 45 gives 1 month and 90 gives
                            // 3.
                            int months = totalDay / 30;
                            String monthFormat = this.fragment.getString(R.string.how_many_month_package);
                            String monthPackage = String.format(monthFormat, Arrays.copyOf(new Object[]{Integer.valueOf(months)}, 1));
                            ((TextView) viewInflate.findViewById(R.id.packageInfoTextView)).setText(displayCountry + "-" + monthPackage);
                        }
                        TextView textView = (TextView) viewInflate.findViewById(R.id.totalPriceTextView);
                        // Currency.getInstance needs a valid ISO 4217 code and throws
                        // IllegalArgumentException for any other string.
                        String symbol = Currency.getInstance(currency).getSymbol();
                        // The row price is the unit price times the group's count: 3 handhelds at
                        // 9.9 give 29.70. The %.2f format uses the default locale, so the decimal
                        // separator may be a comma.
                        String totalPrice = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(handheldCount * actualPrice)}, 1));
                        textView.setText(symbol.concat(totalPrice));
                        ((TextView) viewInflate.findViewById(R.id.totalGoodsCountTextView)).setText("X" + handheldCount);
                        // -1 is MATCH_PARENT. The 70dp height and 10dp margins go through dp2px so
                        // the row keeps its size across screen densities.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, ExpansionKt.dp2px(this.fragment, 70));
                        layoutParams.topMargin = ExpansionKt.dp2px(this.fragment, 10);
                        layoutParams.leftMargin = ExpansionKt.dp2px(this.fragment, 10);
                        layoutParams.rightMargin = ExpansionKt.dp2px(this.fragment, 10);
                        viewInflate.setLayoutParams(layoutParams);
                        LinearLayout linearLayout = this.fragment.getBinding2().goodsListContainer;
                        // Rows are appended to goodsListContainer, and nothing here removes
                        // children it already holds. The handheld row therefore comes before the
                        // collar row, and both precede the scroll view added below.
                        linearLayout.addView(viewInflate);
                    }
                    // Built the same way as the handheld row, differing only in image, title,
                    // count and the price multiplier.
                    if (collarCount > 0) {
                        View viewInflate2 = View.inflate(this.fragment.getContext(), R.layout.item_goods_snapshot, null);
                        ((ImageView) viewInflate2.findViewById(R.id.dogImageView)).setImageResource(R.drawable.order_r50_collar);
                        ((TextView) viewInflate2.findViewById(R.id.titleTextView)).setText(this.fragment.getString(R.string.collar_package));
                        Locale locale2 = Locale.ROOT;
                        String language2 = Locale.getDefault().getLanguage();
                        String lowerCase2 = language2.toLowerCase(locale2);
                        String displayCountry2 = new Locale(lowerCase2, country).getDisplayCountry();
                        if (packageRenewType == 1) {
                            ((TextView) viewInflate2.findViewById(R.id.packageInfoTextView)).setText(displayCountry2 + "-" + this.fragment.getString(R.string.trial_pack));
                        } else if (totalDay < 30) {
                            String dayFormat2 = this.fragment.getString(R.string.how_many_day_package);
                            String dayPackage2 = String.format(dayFormat2, Arrays.copyOf(new Object[]{Integer.valueOf(totalDay)}, 1));
                            ((TextView) viewInflate2.findViewById(R.id.packageInfoTextView)).setText(displayCountry2 + "-" + dayPackage2);
                        } else {
                            int months2 = totalDay / 30;
                            String monthFormat2 = this.fragment.getString(R.string.how_many_month_package);
                            String monthPackage2 = String.format(monthFormat2, Arrays.copyOf(new Object[]{Integer.valueOf(months2)}, 1));
                            ((TextView) viewInflate2.findViewById(R.id.packageInfoTextView)).setText(displayCountry2 + "-" + monthPackage2);
                        }
                        TextView textView2 = (TextView) viewInflate2.findViewById(R.id.totalPriceTextView);
                        String symbol2 = Currency.getInstance(currency).getSymbol();
                        // Uses the same unit price as the handheld row, because both rows read
                        // actualPrice from the first item's specifications.
                        String totalPrice2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(collarCount * actualPrice)}, 1));
                        textView2.setText(symbol2.concat(totalPrice2));
                        ((TextView) viewInflate2.findViewById(R.id.totalGoodsCountTextView)).setText("X" + collarCount);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, ExpansionKt.dp2px(this.fragment, 70));
                        layoutParams2.topMargin = ExpansionKt.dp2px(this.fragment, 10);
                        layoutParams2.leftMargin = ExpansionKt.dp2px(this.fragment, 10);
                        layoutParams2.rightMargin = ExpansionKt.dp2px(this.fragment, 10);
                        viewInflate2.setLayoutParams(layoutParams2);
                        LinearLayout linearLayout2 = this.fragment.getBinding2().goodsListContainer;
                        linearLayout2.addView(viewInflate2);
                    }
                    // A rounded gray ScrollView holds one line per item. Its height is -2,
                    // WRAP_CONTENT, so it grows with the number of items.
                    ScrollView scrollView = new ScrollView(this.fragment.getContext());
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams3.topMargin = ExpansionKt.dp2px(this.fragment, 16);
                    layoutParams3.leftMargin = ExpansionKt.dp2px(this.fragment, 16);
                    layoutParams3.rightMargin = ExpansionKt.dp2px(this.fragment, 16);
                    layoutParams3.bottomMargin = ExpansionKt.dp2px(this.fragment, 16);
                    scrollView.setLayoutParams(layoutParams3);
                    scrollView.setBackgroundResource(R.drawable.ic_radius_gray_bg);
                    this.fragment.getBinding2().goodsListContainer.addView(scrollView);
                    LinearLayout linearLayout3 = new LinearLayout(this.fragment.getContext());
                    linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    // Orientation 1 is VERTICAL, so the item lines stack top to bottom in list
                    // order.
                    linearLayout3.setOrientation(1);
                    scrollView.addView(linearLayout3);
                    // One line per list entry, in list order; each entry counts as a single
                    // device.
                    for (OrderDetail2 orderDetail : list) {
                        RelativeLayout relativeLayout = new RelativeLayout(this.fragment.getContext());
                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams4.leftMargin = ExpansionKt.dp2px(this.fragment, 16);
                        layoutParams4.rightMargin = ExpansionKt.dp2px(this.fragment, 16);
                        layoutParams4.topMargin = ExpansionKt.dp2px(this.fragment, 6);
                        layoutParams4.bottomMargin = ExpansionKt.dp2px(this.fragment, 6);
                        relativeLayout.setLayoutParams(layoutParams4);
                        TextView textView3 = new TextView(this.fragment.getContext());
                        textView3.setTextSize(16.0f);
                        Context context3 = this.fragment.getContext();
                        // When the fragment is detached, the text keeps its default color rather
                        // than failing.
                        if (context3 != null) {
                            textView3.setTextColor(context3.getColor(R.color.secondTextColor));
                        }
                        // A leading "0" is dropped from the IMEI
                        textView3.setText("IMEI:" + ((!kotlin.text.StringsKt.startsWith(orderDetail.getImei(), "0", false) || (trimmedImei = orderDetail.getImei().substring(1, orderDetail.getImei().length())) == null) ? orderDetail.getImei() : trimmedImei));
                        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
                        // Rule 9 is ALIGN_PARENT_LEFT, which puts the IMEI on the left; rule 11
                        // below is ALIGN_PARENT_RIGHT for the quantity.
                        layoutParams5.addRule(9);
                        textView3.setLayoutParams(layoutParams5);
                        TextView textView4 = new TextView(this.fragment.getContext());
                        textView4.setTextSize(16.0f);
                        Context context4 = this.fragment.getContext();
                        if (context4 != null) {
                            textView4.setTextColor(context4.getColor(R.color.primaryTextColor));
                        }
                        // Always X1, because each entry stands for one device.
                        textView4.setText("X1");
                        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-2, -2);
                        layoutParams6.addRule(11);
                        textView4.setLayoutParams(layoutParams6);
                        relativeLayout.addView(textView3);
                        relativeLayout.addView(textView4);
                        linearLayout3.addView(relativeLayout);
                    }
                    return;
                default:
                    LoadState loadState4 = (LoadState) obj;
                    // In the default branch, Loading and Error act as in cases 0 and 1; only
                    // Success differs.
                    boolean isLoading4 = loadState4 instanceof LoadState.Loading;
                    OrderDetailFragment2 orderFragment4 = this.fragment;
                    if (isLoading4) {
                        orderFragment4.showLoading();
                    } else if (loadState4 instanceof LoadState.Success) {
                        orderFragment4.hideLoading();
                        ExpansionKt.showToast(orderFragment4, R.string.payment_successful);
                        // The countdown timer, if started, is cancelled before the screen switches
                        // to the paid state.
                        Timer timer2 = orderFragment4.countdownTimer;
                        if (timer2 != null) {
                            timer2.cancel();
                        }
                        NavBackStackEntry paidEntry = NavHostFragment.findNavController(orderFragment4).getPreviousBackStackEntry();
                        if (paidEntry != null) {
                            SavedStateHandle savedStateHandle3 = paidEntry.getSavedStateHandle();
                            if (savedStateHandle3 != null) {
                                savedStateHandle3.set("ORDER_STATUS_RESULT", "PAY_SUCCESS");
                            }
                        }
                        // 501 replaces the fragment's previous status once payment succeeds.
                        orderFragment4.orderStatus = 501;
                        orderFragment4.getBinding2().statusTitle.setText(orderFragment4.getString(R.string.successful_transactions));
                        TextView textView5 = orderFragment4.getBinding2().statusHint;
                        String purchaseSuccessful = orderFragment4.getString(R.string.purchase_successful);
                        textView5.setText(purchaseSuccessful);
                        orderFragment4.getBinding2().payTimeLabel.setVisibility(0);
                        orderFragment4.getBinding2().payTime.setVisibility(0);
                        TextView textView6 = orderFragment4.getBinding2().payTime;
                        // The shown pay time is the device clock when success arrives, in the
                        // default time zone, as year-month-day and a 24-hour time with seconds.
                        long currentTimeMillis = System.currentTimeMillis();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(currentTimeMillis);
                        String payTime = simpleDateFormat.format(calendar.getTime());
                        textView6.setText(payTime);
                        // The delete button is removed, and the pay button stays visible
                        // relabelled with the device_packages text.
                        orderFragment4.getBinding2().actionDelete.setVisibility(8);
                        orderFragment4.getBinding2().actionPay.setVisibility(0);
                        orderFragment4.getBinding2().actionPay.setText(orderFragment4.getString(R.string.device_packages));
                    } else if (loadState4 instanceof LoadState.Error) {
                        orderFragment4.hideLoading();
                        Context context5 = orderFragment4.getContext();
                        if (context5 != null) {
                            ExpansionKt.showErrorToast(context5, loadState4.getCode());
                            return;
                        }
                        return;
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // The caught throwable is rethrown unchanged, so callers see the original
            // JSONException or runtime exception rather than a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so it never fails. The method always throws, and
        // its RuntimeException return type only lets the caller write throw.
        throw (T) throwable;
    }
}
