/*
 * Hosts the main navigation graph, starting at the current package info screen, in an edge-to-edge
 * window with dark status bar icons; the intent's extras become the start destination's arguments.
 */
package com.jalreza.trdog.ui.sim;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowCompat;
import com.jalreza.trdog.R;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

public final class CurrentPackageInfoActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before the content view is set, so the layout is drawn under the
        // system bars from its first frame.
        EdgeToEdge.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        int sdkInt = Build.VERSION.SDK_INT;
        // Pick the insets controller implementation matching the running API level
        WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(true);
        setContentView(R.layout.activity_current_package_info);
        NavController navHost = Navigation.findNavController(this, R.id.nav_host_fragment_activity_current_package_info);
        NavGraph graph = navHost.getNavInflater().inflate(R.navigation.main_navigation);
        // The start destination is replaced before setGraph, because setGraph hands the extras to
        // whatever the start destination is at that time.
        graph.setStartDestination(R.id.navigation_current_package_info);
        Bundle extras = getIntent().getExtras();
        // If the intent carries no extras, the start destination opens with no arguments.
        navHost.setGraph(graph, extras);
    }
}
