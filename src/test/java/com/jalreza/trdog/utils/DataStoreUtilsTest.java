/*
 * Unit tests of DataStoreUtils' blocking put and get against a real Preferences DataStore written
 * to a temporary file. Each test builds a new store before it runs and cancels that store's
 * coroutine scope afterwards, so no state carries over between tests.
 */
package com.jalreza.trdog.utils;

import static org.junit.Assert.assertEquals;

import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import java.io.File;
import java.util.Collections;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataStoreUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CoroutineScope scope;

    @Before
    public void createStore() {
        // The SupervisorJob keeps one failed child from cancelling the store's whole scope, and
        // the store's work runs on Dispatchers.IO.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        File file = new File(folder.getRoot(), "settings.preferences_pb");
        // A new file in this test's own temporary folder, with no corruption handler and no
        // migrations, becomes the store that DataStoreUtils uses.
        DataStoreUtils.INSTANCE.setDataStore(PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(), scope, () -> file));
    }

    @After
    public void closeStore() {
        // Cancelling the scope ends the store's coroutines, so they do not outlive the test.
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void settingsWrittenAreReadBackAndUnsetOnesGiveTheDefault() {
        // A key that has never been written gives back the default passed in.
        assertEquals(Boolean.FALSE, DataStoreUtils.getSyncData("SHOW_TAG", Boolean.FALSE));

        DataStoreUtils.putSyncData("SHOW_TAG", Boolean.TRUE);
        DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", 45);
        DataStoreUtils.putSyncData("RESET_TRACK_TIME", 1700000000000L);
        DataStoreUtils.putSyncData("TILE_TYPE_AMAP", "MAP_SATELLITE_1");
        // One value each of Boolean, Integer, Long, String and Float, each read back below with a
        // default of the same type.
        DataStoreUtils.putSyncData("STAY_TIME_X", 1.5f);

        assertEquals(Boolean.TRUE, DataStoreUtils.getSyncData("SHOW_TAG", Boolean.FALSE));
        assertEquals(Integer.valueOf(45), DataStoreUtils.getSyncData("STAY_TIME_PREFERENCE", 60));
        assertEquals(Long.valueOf(1700000000000L), DataStoreUtils.getSyncData("RESET_TRACK_TIME", 0L));
        assertEquals("MAP_SATELLITE_1", DataStoreUtils.getSyncData("TILE_TYPE_AMAP", "MAP_SATELLITE_0"));
        assertEquals(Float.valueOf(1.5f), DataStoreUtils.getSyncData("STAY_TIME_X", 0f));
        // A key never written returns its default, here the string "60".
        assertEquals("60", DataStoreUtils.getSyncData("SIM_CARD_EXPIRATION_REMINDER_DAYS", "60"));

        // A later write replaces the value
        DataStoreUtils.putSyncData("SHOW_TAG", Boolean.FALSE);
        assertEquals(Boolean.FALSE, DataStoreUtils.getSyncData("SHOW_TAG", Boolean.TRUE));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aValueOfAnotherTypeIsRefused() {
        // A List is none of the types written above, and putSyncData refuses it with
        // IllegalArgumentException.
        DataStoreUtils.putSyncData("LAST_SELECTED_IMEIS", Collections.singletonList("860000000000001"));
    }
}
