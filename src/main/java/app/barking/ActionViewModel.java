/*
 * Holds the load, state and error LiveData for an IMEI-driven action and starts the load in a
 * coroutine. Failures go to LoadErrorHandler variant 0, which posts an error onto loadState.
 */
package app.barking;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jalreza.trdog.entity.SingleLiveEvent;

import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.Unit;

public final class ActionViewModel extends ViewModel {
    public final SingleLiveEvent loadState = new SingleLiveEvent();
    public final MutableLiveData stateHolder = new MutableLiveData();
    public final SingleLiveEvent errorEvent = new SingleLiveEvent();

    public final void loadImei(String str) {
        ExpansionKt.launch(this, (scope, cont) -> new ImeiLoadTask(this, str).execute(cont), new LoadErrorHandler(this, 0), () -> Unit.INSTANCE);
    }
}
