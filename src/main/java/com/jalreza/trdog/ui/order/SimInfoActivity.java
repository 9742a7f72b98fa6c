package com.jalreza.trdog.ui.order;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.c_2;
import com.jalreza.trdog.R;

import compat.BaseActivity;

import insets.CameraState;
import insets.InsetsControllerApi21;
import insets.InsetsControllerApi26;
import insets.InsetsControllerApi30;
import insets.InsetsControllerApi35;

import navhost.NavGraph;
import navhost.NavHostController;

import tasks.EdgeToEdge;

public final class SimInfoActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enabled before setContentView, so the content is laid out edge to edge from the start.
        EdgeToEdge.enable(this,  null, 3);

        Window window = getWindow();
        View statusBarRootView = getWindow().getDecorView();
        CameraState cameraState = new CameraState(statusBarRootView);
        // Picks the insets controller for the running API level. setLightStatusBars(true) asks for
        // dark status bar icons.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new InsetsControllerApi35(window, cameraState)
                : sdkInt >= 30 ? new InsetsControllerApi30(window, cameraState)
                : sdkInt >= 26 ? new InsetsControllerApi26(window, cameraState)
                : new InsetsControllerApi21(window, cameraState)).setLightStatusBars(true);

        setContentView(R.layout.activity_sim_info);

        NavHostController navController = c_2.r(this, R.id.nav_host_fragment_activity_sim_info);
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.main_navigation);
        // The shared main_navigation graph starts at navigation_sim_info here. This has to happen
        // before setGraph, which opens the start destination with the intent extras as its
        // arguments.
        graph.impl.setStartDestination(R.id.navigation_sim_info);
        Bundle extras = getIntent().getExtras();

        navController.impl.setGraph(graph, extras);
    }

}
