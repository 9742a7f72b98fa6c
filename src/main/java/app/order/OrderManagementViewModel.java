package app.order;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.SingleLiveEvent;
import com.jalreza.trdog.expansion.ExpansionKt;

import kotlin.Unit;

/**
 * The package shop and its orders: current packages of the devices, the packages for sale, order
 * submission and payment, the order list and one order's goods. Each request reports through its
 * own state; the results go to the other fields.
 */
public final class OrderManagementViewModel extends ViewModel {
    /** State of the list and detail requests. */
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    /** The devices with their current packages (SimCombo). */
    public final MutableLiveData paymentState = new MutableLiveData();
    /** The packages for sale in a region (PackageInfo). */
    public final MutableLiveData deleteState = new MutableLiveData();
    /** The packages of one device (SimPackage). */
    public final MutableLiveData cancelState = new MutableLiveData();
    /** The order just created or paid for (PrePayInfo). */
    public final SingleLiveEvent messageEvent = new SingleLiveEvent();
    /** A page of orders (OrderList). */
    public final MutableLiveData packageState = new MutableLiveData();
    /** State of deleting or cancelling an order. */
    public final MutableLiveData<LoadState> payTimeoutState = new MutableLiveData<>();
    /** State of paying for an order. */
    public final MutableLiveData<LoadState> cancelOrderState = new MutableLiveData<>();
    /** The goods of one order (OrderDetail2). */
    public final MutableLiveData orderDetailState = new MutableLiveData();
    /** State of completing a payment. */
    public final MutableLiveData<LoadState> actionState = new MutableLiveData<>();

    /**
     * One page of the orders of a tab: 0 all, 1 unpaid, 2 paid.
     */
    public final void queryOrderPage(int status, int page) {
        ExpansionKt.launch(this, (scope, cont) -> new LoadOrderPageJob(this, status, page).invoke(cont),
                new StatusDispatchFunction(this, 6), () -> Unit.INSTANCE);
    }

    /**
     * The packages for sale in a region, by its country code.
     */
    public final void fetchOrders(String countryCode) {
        ExpansionKt.launch(this, (scope, cont) -> new LoadSortedListJob(this, countryCode).invoke(cont),
                new StatusDispatchFunction(this, 2), () -> Unit.INSTANCE);
    }

    public final void loadPackages(String countryCode) {
        fetchOrders(countryCode);
    }

    /**
     * The packages of one device by its IMEI; type 0, 1 or 2 picks which of them.
     */
    public final void updateOrderStatus(int type, String imei) {
        ExpansionKt.launch(this, (scope, cont) -> new LoadOrderDetailJob(this, type, imei).invoke(cont),
                code -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }

    public final void loadPackageList(int type, String imei) {
        updateOrderStatus(type, imei);
    }

    /**
     * Completes the payment of an order once the payment provider has approved it.
     */
    public final void requestPayment(String payerId, String orderSn) {
        ExpansionKt.launch(this, (scope, cont) -> new SubmitPaymentJob(this, payerId, orderSn).invoke(cont),
                new StatusDispatchFunction(this, 0), () -> Unit.INSTANCE);
    }

    public final void completePayment(String payerId, String orderSn) {
        requestPayment(payerId, orderSn);
    }
}
