/*
 * Hosts the login flow. It turns on edge-to-edge drawing with dark status-bar icons, then inflates
 * the main navigation graph in code so the login screen becomes the start destination. The
 * launching intent's extras are passed on as the start arguments.
 */
package com.jalreza.trdog.ui.app;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.EdgeToEdge;

import androidx.navigation.ActivityKt;
import com.jalreza.trdog.R;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.WindowInsetsControllerCompat;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

public final class LoginActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        Window window = getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(true);
        setContentView(R.layout.activity_login);
        // The nav host fragment comes from the layout, so this lookup has to follow
        // setContentView.
        NavController navController = ActivityKt.findNavController(this, R.id.nav_host_fragment_activity_login);
        NavGraph inflate = navController.getNavInflater().inflate(R.navigation.main_navigation);
        inflate.setStartDestination(R.id.navigation_login);
        Bundle extras = getIntent().getExtras();
        navController.setGraph(inflate, extras);
    }
}
