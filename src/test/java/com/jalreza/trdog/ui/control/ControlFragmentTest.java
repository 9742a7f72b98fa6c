package com.jalreza.trdog.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.stubs.Handheld;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.ble3.DogBle;

/** J15: the control screen from the home map; a command no selected collar can take is not sent. */
public class ControlFragmentTest extends AppTestBase {
    @Test
    public void aCommandNoCollarTakesIsRefused() {
        Handheld.Collar rex = new Handheld.Collar("0860000000000011", 1, "Rex");
        rex.track.add(new Handheld.Fix(30.5, 114.25, 40, System.currentTimeMillis() / 1000));
        Handheld handheld = new Handheld("C0:11:22:33:44:55", "TRDog-H1", "0860000000000001", "Trail", "7179").collar(rex);
        MainActivity main = startApp();
        connectHandheld(main, handheld);
        runUntil(() -> !DogBle.dogs.isEmpty(), 5000);

        main.findViewById(R.id.actionInstruction).performClick();
        idle(1000);
        assertTrue(current(main) instanceof ControlFragment);
        assertTrue(texts(current(main).requireView()).contains("Rex"));
        // A handheld of version 8 tells no command capabilities of its collars: the beep finds no collar to go to.
        current(main).requireView().findViewById(R.id.checkboxAll).performClick();
        current(main).requireView().findViewById(R.id.actionSend).performClick();
        idle(3000);
        assertEquals(main.getString(R.string.there_is_no_device_that_matches_the_instruction_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(handheld.receivedFrames("10").isEmpty());
    }

    @Test
    public void aBeepGoesToTheCollarsThatTakeIt() {
        MainActivity main = startApp();
        Handheld handheld = newerHandheld();
        connectHandheld(main, handheld);
        runUntil(() -> !DogBle.dogs.isEmpty(), 5000);

        main.findViewById(R.id.actionInstruction).performClick();
        idle(1000);
        current(main).requireView().findViewById(R.id.checkboxAll).performClick();
        current(main).requireView().findViewById(R.id.actionSend).performClick();
        runUntil(() -> main.getString(R.string.send_command_success).equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Beep (type 4) to collar number 2 only: Bolt takes no beep.
        assertEquals("717973100440000002717965", handheld.receivedFrames("10").get(0));
    }

    /** A handheld of version 12 that relays a collar taking beeps and listen-in (number 2) and one taking neither. */
    private static Handheld newerHandheld() {
        long now = System.currentTimeMillis() / 1000;
        Handheld.Collar bolt = new Handheld.Collar("0860000000000012", 1, "Bolt");
        bolt.abilities = Handheld.CAN_VIBRATE;
        bolt.track.add(new Handheld.Fix(30.5, 114.25, 40, now));
        Handheld.Collar rex = new Handheld.Collar("0860000000000011", 2, "Rex");
        rex.abilities = Handheld.CAN_BEEP | Handheld.CAN_LISTEN;
        rex.deviceType = 2;
        rex.track.add(new Handheld.Fix(30.51, 114.26, 40, now));
        Handheld handheld = new Handheld("C0:11:22:33:44:56", "TRDog-H2", "0860000000000002", "Ridge", "7179")
                .collar(bolt).collar(rex);
        handheld.version = 12;
        handheld.deviceType = 2;
        handheld.abilities = Handheld.CAN_BEEP | Handheld.CAN_VIBRATE | Handheld.CAN_LISTEN;
        return handheld;
    }
}
