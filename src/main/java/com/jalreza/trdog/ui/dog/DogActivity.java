/*
 * Activity that, after the standard creation steps, only sets the activity_dog layout as its
 * content.
 */
package com.jalreza.trdog.ui.dog;

import android.os.Bundle;

import com.jalreza.trdog.R;

import androidx.appcompat.app.AppCompatActivity;

public final class DogActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog);
    }
}
