/*
 * These tests drive the home map's dog card to its navigation button and then to the second row of
 * the collar menu, and check what happens next with the map apps the phone has. install registers
 * a package with the shadow package manager. With a map app installed, the menu opens a selection
 * dialog whose button starts a view intent for that app. With none installed, the menu shows no
 * selection dialog, only a toast. The map fragment and the helpers openHomeMap, handheldReports
 * and openDogCard come from HomeMapTestBase.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.map.HomeMapTestBase;

import app.map.MapImageUtils;

import kotlin.Pair;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SelectMapDialogTest extends HomeMapTestBase {
    /** From the dog's card, the collar menu opens its position in the Amap app. */
    @Test
    public void dogOpensInTheAmapApp() {
        // The package is registered before the menu is opened, so it is already listed when the
        // menu looks for map apps.
        install("com.autonavi.minimap");
        openHomeMap();
        handheldReports(22.5400, 113.9300);
        DialogFragment menu = openOtherMaps();

        DialogFragment select = (DialogFragment) menu.getChildFragmentManager().findFragmentByTag("SelectMapDialog");
        select.getDialog().findViewById(R.id.actionAMap).performClick();
        idle(500);
        // The intent the tap started should be an ACTION_VIEW aimed at that package, carrying the
        // dog's name and coordinates as query parameters.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.autonavi.minimap", intent.getPackage());
        Uri uri = intent.getData();
        // The expected coordinates are the reported fix run through MapImageUtils.wgs84ToGcj02.
        // With a 1e-9 tolerance, the query must carry these values.
        Pair<Double, Double> gcj = MapImageUtils.wgs84ToGcj02(22.5400, 113.9300);
        assertEquals("Rex", uri.getQueryParameter("poiname"));
        assertEquals(gcj.getFirst(), Double.parseDouble(uri.getQueryParameter("lat")), 1e-9);
        assertEquals(gcj.getSecond(), Double.parseDouble(uri.getQueryParameter("lon")), 1e-9);
    }

    /** With no map app on the phone the menu only says so. */
    @Test
    public void withoutAMapAppNothingOpens() {
        openHomeMap();
        handheldReports(22.5400, 113.9300);
        DialogFragment menu = openOtherMaps();

        // The selection dialog is never added as the menu's child, so the toast is the only
        // response.
        assertNull(menu.getChildFragmentManager().findFragmentByTag("SelectMapDialog"));
        assertEquals(app.getString(R.string.no_map_app_hint), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the navigation button on the dog card, then finds the collar menu on the map fragment's
     * child manager and taps its second row (child index 1). That row's click either adds
     * SelectMapDialog under the menu or shows the toast. The menu is returned so callers can look
     * for that child.
     */
    private DialogFragment openOtherMaps() {
        openDogCard().findViewById(R.id.actionNavi).performClick();
        idle(500);
        DialogFragment menu = (DialogFragment) map.getChildFragmentManager().findFragmentByTag("CollarMenuDialog");
        RecyclerView items = menu.getDialog().findViewById(R.id.recyclerView);
        items.getChildAt(1).performClick();
        idle(500);
        return menu;
    }

    /**
     * A PackageInfo holding only a package name is enough for the package manager to report the
     * app as installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
