/*
 * Checks that the compass screen lists a collar by name. A stubbed handheld reports one collar and
 * that collar's position before the compass is opened from the main activity.
 */
package com.jalreza.trdog.ui.compass;

import static org.junit.Assert.assertTrue;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.stubs.Handheld;

import java.util.List;

import org.junit.Test;

import app.ble3.DogBle;

/** The compass lists the handheld's dogs with their distance. */
public class CompassFragmentTest extends AppTestBase {
    @Test
    public void listsTheDogs() {
        Handheld.Collar rex = new Handheld.Collar("0860000000000011", 1, "Rex");
        // The fix's timestamp is the current time in whole seconds since the epoch, so the collar
        // counts as freshly located.
        rex.track.add(new Handheld.Fix(30.5, 114.25, 40, System.currentTimeMillis() / 1000));
        Handheld handheld = new Handheld("C0:11:22:33:44:55", "TRDog-H1", "0860000000000001", "Trail", "7179").collar(rex);
        MainActivity main = startApp();
        connectHandheld(main, handheld);
        // The first wait ends once the handheld's collar list has reached the shared dog list.
        // Only then is the position frame sent, since the position is matched against a dog that
        // must already be known.
        runUntil(() -> !DogBle.dogs.isEmpty(), 5000);
        handheld.sendPosition(rex);
        // The wait ends only when the first dog's latitude is no longer 0.0, so the compass opens
        // with a located dog rather than an empty fix.
        runUntil(() -> DogBle.dogs.get(0).getLatitude() != 0.0, 5000);

        main.findViewById(R.id.actionToCompass).performClick();
        idle(1000);
        assertTrue(current(main) instanceof CompassFragment);
        List<String> shown = texts(current(main).requireView());
        System.out.println("== compass " + shown);
        assertTrue(shown.contains("Rex"));
    }
}
