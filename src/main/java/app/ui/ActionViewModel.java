package app.ui;

import androidx.lifecycle.c1_2;

import app.livedata.EventLiveData;
import format.DistanceFormatter;
import support.Placeholder;

public final class ActionViewModel extends c1_2 {
    public final EventLiveData loading = new EventLiveData();
    public final EventLiveData result = new EventLiveData();
    public final EventLiveData error = new EventLiveData();
    public final EventLiveData success = new EventLiveData();
    public final EventLiveData progress = new EventLiveData();
    public final EventLiveData state = new EventLiveData();

    public final void requestFlag(String str, boolean z2) {
        // Neither argument is checked here, so a null str reaches the request.
        DistanceFormatter.launchRequest(this, new AccountCheckSuspend(this, str, z2, null), new ErrorStateSetter(this, 2), new Placeholder(19));
    }

    public final void requestWithFlag(String str, String str2, boolean z2) {
        // A null str throws here on the caller's thread. str2 is passed on unchecked.
        str.getClass();
        DistanceFormatter.launchRequest(this, new AccountChecker(this, str, z2, str2, null), new ErrorStateSetter(this, 3), new Placeholder(19));
    }

    public final void submitRequest(String str, String str2, String str3, String str4, String credential) {
        // A null str, str3 or credential throws before anything is launched. str2 and str4 may be
        // null.
        str.getClass();
        str3.getClass();
        credential.getClass();
        DistanceFormatter.launchRequest(this, new RequestSubmitter(this, str, str2, str3, str4, credential, null), new ErrorStateSetter(this, 7), new Placeholder(19));
    }
}
