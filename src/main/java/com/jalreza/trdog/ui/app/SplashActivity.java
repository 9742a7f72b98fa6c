/*
 * Shows the splash layout edge to edge with dark status-bar icons, then decides whether to wait
 * for privacy consent. If the stored IS_AGREE flag is true, a DispatchRunnable is posted to the
 * main thread after 250 ms; otherwise the PrivacyDialogFragment is shown under the tag
 * "PrivacyDialog". A fragment result listener for the same key hands the dialog's result to
 * EventDispatcher.
 */
package com.jalreza.trdog.ui.app;

import app.ui.DispatchRunnable;
import app.ui.EventDispatcher;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;

import com.jalreza.trdog.R;
import com.jalreza.trdog.utils.DataStoreUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.PrivacyDialogFragment;

import androidx.core.view.WindowInsetsControllerCompat;

public final class SplashActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        EdgeToEdge.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // setAppearanceLightStatusBars(true) gives dark status-bar icons.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);
        // getSyncData is read with a default of false, so on a first launch with nothing stored
        // the privacy dialog is shown.
        if (((Boolean) DataStoreUtils.getSyncData("IS_AGREE", false)).booleanValue()) {
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(0, this), 250L);
        } else {
            new PrivacyDialogFragment().show(getSupportFragmentManager(), "PrivacyDialog");
        }
        // Registered on every onCreate, consent or not; with the activity as lifecycle owner,
        // results arrive only while it is at least started.
        getSupportFragmentManager().setFragmentResultListener("PrivacyDialog", this, new EventDispatcher(0, this));
    }
}
