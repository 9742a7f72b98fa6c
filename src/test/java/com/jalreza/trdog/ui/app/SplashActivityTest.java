/*
 * Covers start-up and privacy consent. startApp reaches the home map with the BLE manager and the
 * ObjectBox store created. With IS_AGREE set to false, the splash shows the PrivacyDialog
 * fragment, and agreeing counts only once its box is ticked. Agreeing stores consent, starts
 * MainActivity and finishes the splash. The consent text carries two links into PrivacyActivity:
 * one with PRIVACY true shows a WebViewFragment, and one without it shows a PdfFragment.
 */
package com.jalreza.trdog.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.ui.map.AMapFragment;
import com.jalreza.trdog.utils.DataStoreUtils;

import app.ble3.DogBle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Start and privacy consent: the launcher, the consent dialog, MainActivity with the home map. */
public class SplashActivityTest extends AppTestBase {

    @Test
    public void startReachesTheHomeMap() {
        MainActivity main = startApp();
        assertTrue(current(main) instanceof AMapFragment);
        // The home destination is navigation_amap, shown by the map fragment.
        assertEquals(R.id.navigation_amap, nav(main).getCurrentDestination().getId());
        assertTrue(texts(main.getWindow().getDecorView()).contains(main.getString(R.string.feature)));
        assertNotNull(DogBle.bleManager);
        assertNotNull(ObjectBox.INSTANCE.getBoxStore());
    }

    private SplashActivity firstStart() {
        // Clears the stored consent so the splash shows the dialog, as on a first start.
        DataStoreUtils.putSyncData("IS_AGREE", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(500);
        return splash;
    }

    private static Dialog consent(SplashActivity splash) {
        // The consent is a DialogFragment under the tag PrivacyDialog, and its Dialog holds the
        // views.
        return ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog")).getDialog();
    }

    @Test
    public void agreeingStoresConsentAndGoesOn() {
        SplashActivity splash = firstStart();
        Dialog dialog = consent(splash);
        assertTrue(dialog.isShowing());
        // The box is ticked first, because agree counts only with the box ticked.
        dialog.findViewById(R.id.radiobutton).performClick();
        dialog.findViewById(R.id.actionAgree).performClick();
        idle(500);
        assertTrue((Boolean) DataStoreUtils.getSyncData("IS_AGREE", false));
        // The next started intent must target MainActivity, and the splash must have called
        // finish.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeWithoutTickingIsRefused() {
        SplashActivity splash = firstStart();
        Dialog dialog = consent(splash);
        dialog.findViewById(R.id.actionAgree).performClick();
        idle(500);
        assertEquals(splash.getString(R.string.please_check_privacy), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Null means no activity was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The stored flag is still false, compared against the boxed value read back.
        assertEquals(false, DataStoreUtils.getSyncData("IS_AGREE", false));
        // ticking twice unticks
        dialog.findViewById(R.id.radiobutton).performClick();
        dialog.findViewById(R.id.radiobutton).performClick();
        dialog.findViewById(R.id.actionAgree).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void privacyLinkOpensThePolicy() {
        SplashActivity splash = firstStart();
        TextView radioText = consent(splash).findViewById(R.id.radioText);
        Spanned text = (Spanned) radioText.getText();
        assertTrue(text.toString().startsWith("I have read and agree to the Privacy policy"));
        // links[0] opens the privacy policy and links[1] the agreement.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(radioText);
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getBooleanExtra("PRIVACY", false));
        // Started by hand with the captured intent, since Robolectric only records the start.
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, policy).setup().get();
        idle(500);
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view_tag);
        // Checks only that some URL was handed to the WebView, not which one.
        assertNotNull(shadowOf(web.getBinding().webView).getLastLoadedUrl());
        // the agreement link opens the document page
        links[1].onClick(radioText);
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        // The agreement intent lacks the PRIVACY flag, so the same activity shows a PdfFragment
        // instead.
        assertTrue(!agreement.getBooleanExtra("PRIVACY", false));
        PrivacyActivity doc = Robolectric.buildActivity(PrivacyActivity.class, agreement).setup().get();
        idle(500);
        assertTrue(doc.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view_tag) instanceof PdfFragment);
    }
}
