/*
 * Provides a bound service that creates one DownloadBinder on the first onBind and returns that
 * same binder to every later bind. The binder receives this service for both constructor
 * arguments. The other lifecycle callbacks only log and defer to the base Service behavior.
 */
package com.jalreza.trdog.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalreza.trdog.expansion.ExpansionKt;

import app.notify.DownloadBinder;

public final class DownloadService extends Service {

    /**
     * Null until the first onBind and reused afterwards, so all clients share one binder for the
     * service's lifetime.
     */
    public DownloadBinder binder;

    @Override
    public final IBinder onBind(Intent intent) {
        ExpansionKt.myLog(new Object[]{"Download Service onBind..."});
        if (binder == null) {
            binder = new DownloadBinder(this, this);
        }
        DownloadBinder binder = this.binder;
        // getClass() throws NullPointerException on a null binder, which the lazy creation above
        // rules out.
        binder.getClass();
        return binder;
    }

    @Override
    public final void onCreate() {
        ExpansionKt.myLog(new Object[]{"Download Service onCreate..."});
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        ExpansionKt.myLog(new Object[]{"Download Service onDestroy..."});
        super.onDestroy();
    }

    @Override
    public final void onRebind(Intent intent) {
        ExpansionKt.myLog(new Object[]{"Download Service onRebind..."});
        super.onRebind(intent);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        ExpansionKt.myLog(new Object[]{"Download Service onStartCommand..."});
        // Returns the base class result, so the Service default restart behavior applies when
        // started.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        ExpansionKt.myLog(new Object[]{"Download Service onUnbind..."});
        return super.onUnbind(intent);
    }
}
