/*
 * Checks the Features menu reached from the home map's Features tab. Tiles 2 to 8 each navigate to
 * their own destination and back, while tiles 0 and 1 refuse or stay put because no dog is stored.
 * The static helpers open the menu and click a tile by its adapter position.
 */
package com.jalreza.trdog.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The features menu: from the home map's Features tab, each tile opens its screen. */
public class FeaturesFragmentTest extends AppTestBase {

    static FeaturesFragment openFeatures(MainActivity main) {
        main.findViewById(R.id.tabFeature).performClick();
        // Lets the tab click and the fragment change settle before current(main) is read.
        idle(500);
        return (FeaturesFragment) current(main);
    }

    static void tap(FeaturesFragment features, int position) {
        RecyclerView list = features.getBinding().listView;
        // The list is measured and laid out by hand so its view holders exist. Without this,
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(500);
    }

    @Test
    public void eachTileOpensItsScreen() {
        MainActivity main = startApp();
        FeaturesFragment features = openFeatures(main);
        List<String> shown = texts(features.requireView());
        assertTrue(shown.contains(main.getString(R.string.feature)));
        assertTrue(shown.contains(main.getString(R.string.fence)));
        // tiles 2..8: offline maps, fence, tag, product, SIM, recordings, account (the device list and tracks need a dog)
        int[] opens = {R.id.navigation_select_map_type, R.id.navigation_fence_list, R.id.navigation_tag_list, R.id.navigation_web_view,
                R.id.navigation_sim_info, R.id.navigation_record_list, R.id.navigation_account};
        // Position i+2 pairs with opens[i], so tile 2 must reach the map-type screen and tile 8
        // the account.
        for (int i = 0; i < opens.length; i++) {
            tap(features, i + 2);
            assertEquals("tile " + (i + 2), opens[i], nav(main).getCurrentDestination().getId());
            // After going back, the fragment is fetched again so the next tap goes to the one now
            // shown.
            nav(main).popBackStack();
            idle(500);
            features = (FeaturesFragment) current(main);
        }
    }

    @Test
    public void dogTilesNeedADog() {
        MainActivity main = startApp();
        FeaturesFragment features = openFeatures(main);
        // Tile 0 refuses with the no-dog toast.
        tap(features, 0);
        assertEquals(main.getString(R.string.no_dog_hint), ShadowToast.getTextOfLatestToast());
        tap(features, 1);
        // Tile 1 does nothing, so the Features destination stays current.
        assertEquals(R.id.navigation_features, nav(main).getCurrentDestination().getId());
    }
}
