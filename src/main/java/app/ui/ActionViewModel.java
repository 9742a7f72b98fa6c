/*
 * Holds six event streams for observers and starts work from three entry points. Each entry point
 * passes ExpansionKt.launch a coroutine body, an ErrorStateSetter bound to this view model and a
 * block that only returns Unit.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import app.livedata.EventLiveData;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.Unit;

public final class ActionViewModel extends ViewModel {
    public final EventLiveData loading = new EventLiveData();
    public final EventLiveData result = new EventLiveData();
    public final EventLiveData error = new EventLiveData();
    public final EventLiveData success = new EventLiveData();
    public final EventLiveData progress = new EventLiveData();
    public final EventLiveData state = new EventLiveData();

    public final void requestFlag(String str, boolean z2) {
        ExpansionKt.launch(this, (scope, cont) -> AccountCheckSuspendKt.accountCheck(this, str, z2, cont), new ErrorStateSetter(this, 2), () -> Unit.INSTANCE);
    }

    public final void requestWithFlag(String str, String str2, boolean z2) {
        // getClass() throws NullPointerException for a null str before anything is launched.
        str.getClass();
        ExpansionKt.launch(this, (scope, cont) -> new AccountChecker(this, str, z2, str2).check(cont), new ErrorStateSetter(this, 3), () -> Unit.INSTANCE);
    }

    public final void submitRequest(String str, String str2, String str3, String str4, String credential) {
        // str, str3 and credential are null-checked up front, while str2 and str4 may be null.
        str.getClass();
        str3.getClass();
        credential.getClass();
        ExpansionKt.launch(this, (scope, cont) -> new RequestSubmitter(this, str, str2, str3, str4, credential).submit(cont), new ErrorStateSetter(this, 7), () -> Unit.INSTANCE);
    }
}
