package com.jalreza.trdog.ui.app;

import app.ui.DispatchRunnable;
import app.ui.EventDispatcher;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import systembars.EdgeToEdge;

import com.bumptech.glide.ConfigStore;
import com.jalreza.trdog.R;

import activities.BaseActivity;

import app.dialog.PrivacyDialogFragment;

import insets.InsetsControllerImpl20;
import insets.InsetsControllerImpl26;
import insets.InsetsControllerImpl30;
import insets.InsetsControllerImpl35;
import insets.SoftwareKeyboardControllerCompat;

/**
 * Entry screen. It either continues after a short delay or asks for privacy consent first.
 */
public final class SplashActivity extends BaseActivity {

    public static final int STABLE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        EdgeToEdge.enable(this, null, 3);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
        // Picks the insets controller by SDK level (35, 30, 26, older).
        // setAppearanceLightStatusBars(true) gives dark status-bar icons.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new InsetsControllerImpl35(window, keyboardController)
                : sdkInt >= 30 ? new InsetsControllerImpl30(window, keyboardController)
                : sdkInt >= 26 ? new InsetsControllerImpl26(window, keyboardController)
                : new InsetsControllerImpl20(window, keyboardController)).setAppearanceLightStatusBars(true);
        // IS_AGREE defaults to false, so the dialog appears until consent is stored. Consenting
        // users continue after 250 ms.
        if (((Boolean) ConfigStore.readValue(false, "IS_AGREE")).booleanValue()) {
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(0, this), 250L);
        } else {
            new PrivacyDialogFragment().show(getSupportFragmentManager(), "PrivacyDialog");
        }
        // Registered in both branches under the key "PrivacyDialog", which matches the dialog's
        // tag.
        getSupportFragmentManager().setFragmentResultListener("PrivacyDialog", this, new EventDispatcher(0, this));
    }
}
