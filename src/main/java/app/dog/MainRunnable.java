/*
 * Runs deferred work for MainActivity, with the kind choosing the job. Kind 0 starts CmdService,
 * as a foreground service from API 26 onward and as a plain service before that. Kind 2 passes
 * pending fence text to NotificationPermissionTask. Every other kind, 1 included, shows a
 * "modified successfully" toast.
 */
package app.dog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.service.CmdService;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.utils.DataStoreUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        Context context = this.activity;
        switch (this.kind) {
            case 0:
                int startMode = MainActivity.MODE_DEFAULT;
                // From API 26 a service started while the app may be in the background must go
                // through startForegroundService, and that service then has to call
                // startForeground promptly.
                if (Build.VERSION.SDK_INT >= 26) {
                    ContextCompat.startForegroundService(context.getApplicationContext(), new Intent(context.getApplicationContext(), CmdService.class));
                    return;
                } else {
                    context.getApplicationContext().startService(new Intent(context.getApplicationContext(), CmdService.class));
                    return;
                }
            case 2:
                // A fence crossing: its text goes to a notification, or waits while notifications
                // are asked for.
                MainActivity activity = this.activity;
                // A null or empty text launches nothing. Otherwise the stored
                // REQUEST_FENCE_NOTIFICATIONS flag, default false, is emitted to the task in the
                // activity's lifecycle scope, which is cancelled when the activity is destroyed.
                if (activity.text != null && activity.text.length() > 0) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, cont) -> new NotificationPermissionTask(0, activity, activity.text).emit(DataStoreUtils.getSyncData("REQUEST_FENCE_NOTIFICATIONS", false), cont));
                }
                return;
            default:
                int toastMode = MainActivity.MODE_DEFAULT;
                String string = context.getString(R.string.modified_successfully);
                string.getClass();
                ExpansionKt.showToast(context, string);
                return;
        }
    }
}
