/*
 * Receives the install-session status broadcast from the Android package installer and acts on the
 * result code. When the system needs the user to confirm, it launches the confirmation screen the
 * system provides. Success and every other status are only logged, and failures include the
 * installer's status message.
 */
package com.jalreza.trdog.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;

import com.jalreza.trdog.expansion.ExpansionKt;

public final class AppUpdate$PackageInstallerStatusReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which is the same value as STATUS_PENDING_USER_ACTION, so
        // such a broadcast enters the first branch and does nothing unless it also carries an
        // EXTRA_INTENT.
        int status = intent.getIntExtra("android.content.pm.extra.STATUS", -1);

        // 处理不同的安装状态
        switch (status) {
            case PackageInstaller.STATUS_PENDING_USER_ACTION:
                Object extra;
                // On API 34 and above the typed lookup returns only an Intent; older releases use
                // the untyped lookup and drop any value that is not an Intent, so both paths end
                // with an Intent or null.
                if (Build.VERSION.SDK_INT >= 34) {
                    extra = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                } else {
                    extra = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    if (!(extra instanceof Intent)) {
                        extra = null;
                    }
                }
                Intent confirmIntent = (Intent) extra;
                if (confirmIntent != null) {
                    // The context of a broadcast receiver is not an Activity, so starting an
                    // activity from it requires FLAG_ACTIVITY_NEW_TASK.
                    confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(confirmIntent);
                    ExpansionKt.myLog("AppUpdate PackageInstallerStatusReceiver: status=STATUS_PENDING_USER_ACTION");
                }
                break;
            case PackageInstaller.STATUS_SUCCESS:
                ExpansionKt.myLog("AppUpdate PackageInstallerStatusReceiver: status=success");
                break;
            // Failure, abort and any other code end up here; the status message may be null and is
            // then logged as "null".
            default: {
                String statusMessage = intent.getStringExtra(
                        PackageInstaller.EXTRA_STATUS_MESSAGE);

                ExpansionKt.myLog("AppUpdate PackageInstallerStatusReceiver: status=" + status
                        + ", message=" + statusMessage);
                break;
            }
        }
    }
}
