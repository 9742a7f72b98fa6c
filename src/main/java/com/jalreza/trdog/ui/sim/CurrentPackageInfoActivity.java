package com.jalreza.trdog.ui.sim;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import appcompat.BaseActivity;

import com.bumptech.glide.c_2;
import com.jalreza.trdog.R;

import insets.CameraState;
import insets.EdgeToEdgeApi26;
import insets.EdgeToEdgeApi30;
import insets.EdgeToEdgeApi35;
import insets.EdgeToEdgeBase;

import navigation.NavGraph;
import navigation.NavHostWrapper;

import tasks.ModelLoader;

/**
 * Hosts the package-info screens on the shared main_navigation graph.
 */
public final class CurrentPackageInfoActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModelLoader.enableEdgeToEdge(this, null, 3);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        CameraState compatController = new CameraState(decorView);
        // setLightStatusBars(true) below asks for dark status-bar icons over the light
        // edge-to-edge content.
        int sdkInt = Build.VERSION.SDK_INT;
        // Pick the insets controller implementation matching the running API level
        (sdkInt >= 35 ? new EdgeToEdgeApi35(window, compatController)
                : sdkInt >= 30 ? new EdgeToEdgeApi30(window, compatController)
                : sdkInt >= 26 ? new EdgeToEdgeApi26(window, compatController)
                : new EdgeToEdgeBase(window, compatController)).setLightStatusBars(true);
        setContentView(R.layout.activity_current_package_info);
        NavHostWrapper navHost = c_2.r(this, R.id.nav_host_fragment_activity_current_package_info);
        NavGraph graph = navHost.getNavInflater().inflate(R.navigation.main_navigation);
        graph.g.e(R.id.navigation_current_package_info);
        Bundle extras = getIntent().getExtras();
        // The start destination is changed on the inflated graph before setGraph, and the intent
        // extras become its arguments.
        navHost.controller.setGraph(graph, extras);
    }
}
