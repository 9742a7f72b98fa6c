package app.listener;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i0_2;

import app.livedata.EventLiveData;

/**
 * The EventLiveData fields wrap each subscriber with the version current when it subscribes, and
 * every setValue bumps that version.
 */
public final class OrderViewModel extends ViewModel {
    public final EventLiveData payEvents = new EventLiveData();
    public final i0_2 payState = new i0_2();
    public final i0_2 orderActionState = new i0_2();
    public final i0_2 completedOrders = new i0_2();
    public final EventLiveData submitGoods = new EventLiveData();
    public final i0_2 detailOrders = new i0_2();
    public final i0_2 submitOrders = new i0_2();
    public final i0_2 confirmOrders = new i0_2();
    public final EventLiveData payError = new EventLiveData();
    public final EventLiveData submitError = new EventLiveData();
    public final EventLiveData detailError = new EventLiveData();
    public final EventLiveData resultEvents = new EventLiveData();
}
