package com.jalreza.trdog.ui.bluetooth;

import android.os.Bundle;

import com.bumptech.glide.c_2;
import com.jalreza.trdog.R;

import compat.BaseActivity;

import navigation.NavGraph;
import navigation.NavigationController;

public final class BleActivity extends BaseActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_ble);
      NavigationController navigationController = c_2.r(this, R.id.nav_host_fragment_activity_ble);
      NavGraph navGraph = navigationController.getNavInflater().inflate(R.navigation.ble_navigation);
      Bundle args = this.getIntent().getExtras();
      // The activity's intent extras become the graph's start arguments, so callers pass
      // destination arguments on the launching intent.
      navigationController.delegate.setGraph(navGraph, args);
   }
}
