/*
 * Holds LiveData for the states of order screens and starts their requests. Each public method
 * builds a job from its arguments and this view model. It hands the job to
 * CoroutineUtil.launchRequest together with a result handler and Placeholder(19).
 */
package app.order;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.SingleLiveEvent;

import coroutine.CoroutineUtil;
import callback.Placeholder;
import handler.ResultHandler;

public final class OrderViewModel
        extends ViewModel {
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    public final MutableLiveData<LoadState> paymentState = new MutableLiveData<>();
    public final MutableLiveData<LoadState> deleteState = new MutableLiveData<>();
    public final MutableLiveData<LoadState> cancelState = new MutableLiveData<>();
    /**
     * This field is a SingleLiveEvent, unlike every other field here, which is a MutableLiveData.
     */
    public final SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
    public final MutableLiveData<LoadState> packageState = new MutableLiveData<>();
    public final MutableLiveData<LoadState> payTimeoutState = new MutableLiveData<>();
    public final MutableLiveData<LoadState> cancelOrderState = new MutableLiveData<>();
    public final MutableLiveData<LoadState> orderDetailState = new MutableLiveData<>();
    public final MutableLiveData<LoadState> actionState = new MutableLiveData<>();

    /**
     * Requests one page of orders for the given status. The page number goes unchanged to
     * LoadOrderPageJob, and the result is dispatched with code 6.
     */
    public final void queryOrderPage(int status, int page) {
        CoroutineUtil.launchRequest(this, new LoadOrderPageJob(this, status, page, null), new StatusDispatchFunction(this, 6), new Placeholder(19));
    }

    public final void fetchOrders(String type) {
        CoroutineUtil.launchRequest(this, new LoadSortedListJob(this, type, null), new StatusDispatchFunction(this, 2), new Placeholder(19));
    }

    /**
     * Passes the action and orderId to LoadOrderDetailJob. Its result goes to ResultHandler(2),
     * not to a StatusDispatchFunction as in the other three methods.
     */
    public final void updateOrderStatus(int action, String orderId) {
        CoroutineUtil.launchRequest(this, new LoadOrderDetailJob(this, action, orderId, null), new ResultHandler(2), new Placeholder(19));
    }

    /**
     * The gateway and order number go to SubmitPaymentJob, and its result is dispatched with code
     * 0.
     */
    public final void requestPayment(String gateway, String orderSn) {
        CoroutineUtil.launchRequest(this, new SubmitPaymentJob(this, gateway, orderSn, null), new StatusDispatchFunction(this, 0), new Placeholder(19));
    }
}
