package app.barking;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i0_2;

import com.jalreza.trdog.entity.SingleLiveEvent;

import callbacks.Placeholder;
import helpers.DistanceFormatter;

/**
 * loadState and errorEvent receive errors from LoadErrorHandler; stateHolder is a plain i0_2
 * holder.
 */
public final class ActionViewModel extends ViewModel {
    public final SingleLiveEvent loadState = new SingleLiveEvent();
    public final i0_2 stateHolder = new i0_2();
    public final SingleLiveEvent errorEvent = new SingleLiveEvent();

    /**
     * Failures go to loadState through LoadErrorHandler variant 0; the IMEI is passed to the load
     * task unchanged.
     */
    public final void loadImei(String str) {
        DistanceFormatter.launch(this, new ImeiLoadTask(this, str, null), new LoadErrorHandler(this, 0), new Placeholder(19));
    }
}
