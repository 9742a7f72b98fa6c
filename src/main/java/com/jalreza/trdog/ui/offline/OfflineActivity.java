/*
 * Shows the activity_offline layout as its content and adds no other behaviour of its own.
 */
package com.jalreza.trdog.ui.offline;

import android.os.Bundle;

import com.jalreza.trdog.R;

import androidx.appcompat.app.AppCompatActivity;

public final class OfflineActivity extends AppCompatActivity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_offline);
  }
}
