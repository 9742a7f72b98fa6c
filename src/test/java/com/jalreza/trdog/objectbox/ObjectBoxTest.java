/*
 * Checks the ObjectBox helper's queries on a store opened for each test under Robolectric: a Dog
 * looked up by IMEI, and DogTrack rows filtered by IMEI and time. Each test opens the store in
 * openStore and closes it and deletes its files in closeStore, so no rows carry over between
 * tests.
 */
package com.jalreza.trdog.objectbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.Dog_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectBoxTest {

    @Before
    public void openStore() {
        ObjectBox.INSTANCE.init(ApplicationProvider.getApplicationContext());
    }

    @After
    public void closeStore() {
        // The null check lets the cleanup run even when no store was set up.
        if (ObjectBox.boxStore != null) {
            ObjectBox.boxStore.close();
            ObjectBox.boxStore.deleteAllFiles();
        }
    }

    /**
     * Fills every Dog constructor argument with a fixed value except IMEI, name and type; the last
     * argument is taken from the IMEI's hash.
     */
    private static Dog dog(String imei, String name, int type) {
        Dog dog = new Dog(imei, name, type, 0, "1", 1, 1, "#FF0000", "", 0.0, 0.0, -1, false, true, false,
                -1f, 0, 0L, 0, 0, -1, 0, "000", "0", "0", "0", "0", "0", "0", "0", "0", "0", "-1", -1, -1, 0L,
                2500, 0, 0, 0, imei.hashCode());
        return dog;
    }

    @Test
    public void dogIsFoundByItsImei() {
        ObjectBox.INSTANCE.putEntity(Dog.class, dog("860000000000001", "Rex", 2));
        ObjectBox.INSTANCE.putEntity(Dog.class, dog("860000000000002", "Bella", 2));

        // Lookup by the imei property returns the matching Dog, and an IMEI with no row returns
        // null.
        Dog found = ObjectBox.INSTANCE.getUniqueEntity(Dog.class, Dog_.imei, "860000000000002");
        assertEquals("Bella", found.getName());
        assertNull(ObjectBox.INSTANCE.getUniqueEntity(Dog.class, Dog_.imei, "860000000000003"));
    }

    @Test
    public void tracksOfAnImeiInATimeRangeComeInTimeOrder() {
        String imei = "860000000000001";
        ObjectBox.INSTANCE.putEntity(DogTrack.class, new DogTrack(imei, 1, 30.0, 120.0, 0, 90, 0, 0, 0, 0, 3000L, 0L, false, false, 0, 0, 0, 0, -1, -1, 0, 0L));
        ObjectBox.INSTANCE.putEntity(DogTrack.class, new DogTrack(imei, 1, 30.1, 120.1, 0, 90, 0, 0, 0, 0, 1000L, 0L, false, false, 0, 0, 0, 0, -1, -1, 0, 0L));
        // This row has another IMEI but a time inside the window, so it checks the IMEI filter.
        ObjectBox.INSTANCE.putEntity(DogTrack.class, new DogTrack("860000000000009", 2, 31.0, 121.0, 0, 90, 0, 0, 0, 0, 2000L, 0L, false, false, 0, 0, 0, 0, -1, -1, 0, 0L));

        // Both ends are included: the rows at 1000 and 3000 are returned, the earlier one first.
        List<DogTrack> tracks = ObjectBox.INSTANCE.getDogTrack(imei, 1000L, 3000L);
        assertEquals(2, tracks.size());
        assertEquals(1000L, tracks.get(0).getTime());
        // Over 0 to 5000 the row returned is the one at 3000, the later of the two.
        assertEquals(3000L, ObjectBox.INSTANCE.getFirstTrackByImei(imei, 0L, 5000L).getTime());
        // greater is strict: a track stamped at the start time is left out
        assertEquals(1, ObjectBox.INSTANCE.getDogTrack(imei, 1000L).size());
    }
}
