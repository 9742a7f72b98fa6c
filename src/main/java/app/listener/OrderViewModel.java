/*
 * Holds the LiveData fields that the order screens share. ErrorLoadStateAction writes error states
 * into refreshState, listState, detailError, detailEvents and payError. OrderListObserver reads
 * listType to pick which list a loaded page joins: 0 all, 1 pending, 2 completed.
 */
package app.listener;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.livedata.EventLiveData;

public final class OrderViewModel extends ViewModel {
    public final EventLiveData detailEvents = new EventLiveData();
    public final MutableLiveData payState = new MutableLiveData();
    public final MutableLiveData refreshState = new MutableLiveData();
    public final MutableLiveData completedOrders = new MutableLiveData();
    public final EventLiveData listError = new EventLiveData();
    public final MutableLiveData pendingOrders = new MutableLiveData();
    public final MutableLiveData listState = new MutableLiveData();
    public final MutableLiveData confirmState = new MutableLiveData();
    public final EventLiveData payError = new EventLiveData();
    public final EventLiveData submitError = new EventLiveData();
    public final EventLiveData detailError = new EventLiveData();
    public final EventLiveData cancelEvents = new EventLiveData();
    /** The tab (showType) whose page cancelEvents holds. */
    public int listType;
}
