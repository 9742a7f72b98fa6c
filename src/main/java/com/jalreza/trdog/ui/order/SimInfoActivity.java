/*
 * Hosts a navigation graph in an edge-to-edge window and opens it at the SIM info destination. It
 * inflates main_navigation, replaces its start destination, and passes the launching intent's
 * extras as that destination's arguments.
 */
package com.jalreza.trdog.ui.order;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowCompat;
import androidx.navigation.Navigation;
import com.jalreza.trdog.R;

import androidx.appcompat.app.AppCompatActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

public final class SimInfoActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        Window window = getWindow();
        View statusBarRootView = getWindow().getDecorView();
        int sdkInt = Build.VERSION.SDK_INT;
        // Light status bar appearance draws dark icons, so they stay readable over the light
        // edge-to-edge background.
        WindowCompat.getInsetsController(window, statusBarRootView).setAppearanceLightStatusBars(true);

        setContentView(R.layout.activity_sim_info);

        // The nav host lives in the layout just set, so this lookup must follow setContentView.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_sim_info);
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.main_navigation);
        graph.setStartDestination(R.id.navigation_sim_info);
        Bundle extras = getIntent().getExtras();

        // setGraph with extras hands the intent's values to the start destination.
        navController.setGraph(graph, extras);
    }

}
