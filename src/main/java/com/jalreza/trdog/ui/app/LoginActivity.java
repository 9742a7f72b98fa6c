package com.jalreza.trdog.ui.app;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import tasks.ModelLoader;

import com.bumptech.glide.c_2;
import com.jalreza.trdog.R;

import compat.BaseActivity;

import insets.CameraState;
import insets.WindowControllerApi26;
import insets.WindowControllerApi30;
import insets.WindowControllerApi35;
import insets.WindowControllerBase;

import navigation.NavController;
import navigation.NavGraph;

public final class LoginActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModelLoader.enable(this, null, 3);
        Window window = getWindow();
        CameraState insetsController = new CameraState(getWindow().getDecorView());
        int version = Build.VERSION.SDK_INT;
        (version >= 35 ? new WindowControllerApi35(window, insetsController) : version >= 30 ? new WindowControllerApi30(window, insetsController) : version >= 26 ? new WindowControllerApi26(window, insetsController) : new WindowControllerBase(window, insetsController)).setLightStatusBars(true);
        setContentView(R.layout.activity_login);
        NavController navController = c_2.r(this, R.id.nav_host_fragment_activity_login);
        NavGraph inflate = navController.getNavInflater().inflate(R.navigation.main_navigation);
        // The start destination is changed on the inflated graph before setGraph. This makes the
        // login screen open first and receive the intent extras as its arguments.
        inflate.impl.setStartDestination(R.id.navigation_login);
        Bundle extras = getIntent().getExtras();
        navController.impl.setGraph(inflate, extras);
    }
}
