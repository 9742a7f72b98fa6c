/*
 * Walks from the home map through Features to Account, then into About and Help, and checks that
 * each document screen opens with its content. About leads in turn to the privacy policy web view,
 * the user agreement PDF, the map credits and a contact dialog. The test pops back to About
 * between them. Help lists three documents and opens the first as a PDF.
 */
package com.jalreza.trdog.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.App;
import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;

import org.junit.Test;

/** Documents: About with the privacy policy, the agreement, the map credits and contact; the help documents. */
public class AboutFragmentTest extends AppTestBase {

    /** Home map → Features → Account (the last tile). */
    static AccountFragment openAccount(MainActivity main) {
        FeaturesFragment features = FeaturesFragmentTest.openFeatures(main);
        // Tile index 8 is expected to be Account; the cast below fails if the tap opened anything
        // else.
        FeaturesFragmentTest.tap(features, 8);
        return (AccountFragment) current(main);
    }

    private void back(MainActivity main) {
        // Popping the navigation back stack returns to About, which is why the next taps look the
        // screen up again through current(main).
        nav(main).popBackStack();
        idle(500);
    }

    @Test
    public void aboutOpensEachDocument() {
        MainActivity main = startApp();
        openAccount(main).requireView().findViewById(R.id.itemAbout).performClick();
        idle(500);
        AboutFragment about = (AboutFragment) current(main);
        // The version label and the version text are shown joined into one text, so the test
        // matches them together.
        assertTrue(texts(about.requireView()).contains(main.getString(R.string.version) + ":V5.0"));

        about.requireView().findViewById(R.id.actionPrivacy).performClick();
        idle(500);
        WebViewFragment web = (WebViewFragment) current(main);
        // The web view must have loaded exactly the URL handed to it in the WEB_URL argument.
        assertEquals(web.requireArguments().getString("WEB_URL"), shadowOf(web.getBinding().webView).getLastLoadedUrl());
        back(main);

        current(main).requireView().findViewById(R.id.actionUserAgreement).performClick();
        idle(500);
        PdfFragment pdf = (PdfFragment) current(main);
        assertTrue(texts(pdf.requireView()).contains(main.getString(R.string.user_agreement)));
        back(main);

        current(main).requireView().findViewById(R.id.actionAboutMap).performClick();
        idle(500);
        AboutMapFragment credits = (AboutMapFragment) current(main);
        // the map's approval numbers, as the loaded map gave them
        android.view.ViewGroup header = credits.getBinding().headerImage;
        assertEquals(App.instance.userToken, ((TextView) header.getChildAt(header.getChildCount() - 1)).getText().toString());
        back(main);

        current(main).requireView().findViewById(R.id.actionContactUs).performClick();
        idle(500);
        Dialog contact = latestDialog();
        assertTrue(contact.isShowing());
        // Only checks that the message contains an "@", so some address is shown, without pinning
        // which one.
        assertTrue(((TextView) contact.findViewById(android.R.id.message)).getText().toString().contains("@"));
    }

    @Test
    public void helpOpensADocument() {
        MainActivity main = startApp();
        openAccount(main).requireView().findViewById(R.id.itemHelp).performClick();
        idle(500);
        HelpFragment help = (HelpFragment) current(main);
        RecyclerView list = help.binding.recyclerView;
        // The list has no layout pass of its own here. Measuring it and laying it out at 1080 by
        // 1920 creates the view holders, so findViewHolderForAdapterPosition(0) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(500);
        PdfFragment pdf = (PdfFragment) current(main);
        // The tapped row hands its item to the PDF screen as the HELP_BEAN parcelable, and that
        // document's title appears on the screen.
        assertNotNull(pdf.requireArguments().getParcelable("HELP_BEAN"));
        assertTrue(texts(pdf.requireView()).contains("APP使用说明"));
    }
}
