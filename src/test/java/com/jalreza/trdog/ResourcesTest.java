/*
 * Checks under Robolectric that the app_name string id keeps its fixed value, reads as TRDog from
 * the application, and is also the id that a lookup by name, type and the app's package returns.
 */
package com.jalreza.trdog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void idsKeepTheirValues() {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(2131951682, R.string.app_name);
        assertEquals("TRDog", app.getString(R.string.app_name));
        assertEquals(R.string.app_name, app.getResources().getIdentifier("app_name", "string", "com.jalreza.trdog"));
    }
}
