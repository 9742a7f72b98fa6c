/*
 * Hosts the Bluetooth screens: it shows activity_ble, inflates ble_navigation into the nav host
 * fragment's controller and sets it as the graph, passing the launching intent's extras as the
 * start arguments.
 */
package com.jalreza.trdog.ui.bluetooth;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.ActivityKt;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import com.jalreza.trdog.R;

public final class BleActivity extends AppCompatActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_ble);
      NavController navigationController = ActivityKt.findNavController(this, R.id.nav_host_fragment_activity_ble);
      NavGraph navGraph = navigationController.getNavInflater().inflate(R.navigation.ble_navigation);
      Bundle args = this.getIntent().getExtras();
      // When the intent has no extras, args is null and the graph starts without arguments.
      navigationController.setGraph(navGraph, args);
   }
}
