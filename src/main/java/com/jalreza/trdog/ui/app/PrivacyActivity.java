/*
 * Hosts one fragment chosen from the launching intent: a PdfFragment by default, or a
 * WebViewFragment given a page address under WEB_URL when the intent's PRIVACY extra is true. The
 * window is drawn edge to edge with light status bars before the layout is set, and the chosen
 * fragment is added only on first creation.
 */
package com.jalreza.trdog.ui.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;

import com.jalreza.trdog.R;

import androidx.core.view.WindowInsetsControllerCompat;

import androidx.activity.EdgeToEdge;

import java.util.Locale;

public final class PrivacyActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        FragmentTransaction transaction;
        Fragment fragment;
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Light status bars give dark icons, which fit a light background.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);
        setContentView(R.layout.activity_privacy);
        Intent intent = getIntent();
        // A null intent, a missing PRIVACY extra or a false one all pick the PDF fragment.
        if (intent == null || !intent.getBooleanExtra("PRIVACY", false)) {
            fragment = new PdfFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            transaction = supportFragmentManager.beginTransaction();
        } else {
            String language = Locale.getDefault().getLanguage();
            Locale locale = Locale.ROOT;
            // Locale.ROOT makes the lowercase conversion independent of the device's own locale
            // rules.
            String lowerCase = language.toLowerCase(locale);
            // The language check has no effect; the Chinese page is always loaded
            if (!lowerCase.equals("zh")) {
                lowerCase.equals("tr");
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("WEB_URL", "https://mobile.example/privacy-zh");
            fragment = new WebViewFragment();
            // The address travels in the fragment's arguments bundle, which the fragment manager
            // keeps when the fragment is recreated.
            fragment.setArguments(bundle2);
            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            transaction = supportFragmentManager2.beginTransaction();
        }
        // On recreation, bundle is non-null and the fragment manager restores the fragment already
        // added, so adding it again would stack a second copy. In that case the transaction opened
        // above is left uncommitted.
        if (bundle == null) {
            transaction.add(R.id.fragment_container_view_tag, fragment, null);
            transaction.commit();
        }
    }
}
