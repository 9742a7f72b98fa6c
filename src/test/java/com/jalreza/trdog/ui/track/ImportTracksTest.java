package com.jalreza.trdog.ui.track;

import static com.jalreza.trdog.ui.track.TrackPlayBackTest.dog;
import static com.jalreza.trdog.ui.track.TrackPlayBackTest.openTracks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.objectbox.ObjectBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J22: a collar's track of the day imported from the handheld, then played back. */
public class ImportTracksTest extends AppTestBase {
    private static final String COLLAR = "0860000000000002";

    @Test
    public void importIsRefusedWhileTheHandheldIsNotConnected() {
        ObjectBox.INSTANCE.putEntity(Dog.class, dog(COLLAR, "Rex"));
        AMapTrackPlayBackFragment track = openTracks(startApp());
        track.binding.toolbar.getMenu().performIdentifierAction(R.id.action_import, 0);
        idle(500);
        assertEquals(track.getString(R.string.bluetooth_not_connected), ShadowToast.getTextOfLatestToast());
        assertNull(track.getChildFragmentManager().findFragmentByTag("ImportTrackDialog"));
    }
}
