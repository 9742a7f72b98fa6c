package com.jalreza.trdog.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.stubs.Handheld;

import android.media.AudioTrack;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import app.ble3.DogBle;

/**
 * The control screen from the home map; a command no selected collar can take is not sent; a command, listen-in
 * and a training sound go to the collars that take them.
 */
public class ControlFragmentTest extends AppTestBase {
    @Test
    public void aCommandNoCollarTakesIsRefused() {
        Handheld.Collar rex = new Handheld.Collar("0860000000000011", 1, "Rex");
        rex.track.add(new Handheld.Fix(30.5, 114.25, 40, System.currentTimeMillis() / 1000));
        Handheld handheld = new Handheld("C0:11:22:33:44:55", "TRDog-H1", "0860000000000001", "Trail", "7179").collar(rex);
        MainActivity main = startApp();
        connectHandheld(main, handheld);
        collarsReported(handheld);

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
        collarsReported(handheld);

        main.findViewById(R.id.actionInstruction).performClick();
        idle(1000);
        current(main).requireView().findViewById(R.id.checkboxAll).performClick();
        current(main).requireView().findViewById(R.id.actionSend).performClick();
        runUntil(() -> main.getString(R.string.send_command_success).equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Beep (type 4) to collar number 2 only: Bolt takes no beep.
        assertEquals("717973100440000002717965", handheld.receivedFrames("10").get(0));
    }

    @Test
    @Config(shadows = Speaker.class)
    public void listenInPlaysWhatTheCollarHears() {
        MainActivity main = startApp();
        Handheld handheld = newerHandheld();
        // Two vocoder frames of code words: 40 ms at 8000 Hz.
        handheld.collars.get(1).sound = new short[] {1600, 3200, -1600, 800, 0, 160};
        connectHandheld(main, handheld);
        collarsReported(handheld);

        ControlFragment control = chooseCommand(main, R.string.listening);
        row(control.requireView().findViewById(R.id.recyclerView), "Rex").performClick();
        control.requireView().findViewById(R.id.actionSend).performClick();
        // The app acknowledges the stream's first and last frames.
        runUntil(() -> handheld.receivedFrames("40").size() == 2, 5000);
        idle(500);
        assertEquals("71797310046F000002717965", handheld.receivedFrames("10").get(0));
        assertEquals(320, Speaker.heard.size());
    }

    /** Opens the control screen and picks the command of that name. */
    static ControlFragment chooseCommand(MainActivity main, int name) {
        main.findViewById(R.id.actionInstruction).performClick();
        idle(1000);
        ControlFragment control = (ControlFragment) current(main);
        control.requireView().findViewById(R.id.commandTextView).performClick();
        idle(500);
        DialogFragment commands = (DialogFragment) control.getChildFragmentManager().findFragmentByTag("InstructionDialog");
        row(commands.requireView().findViewById(R.id.recyclerView), main.getString(name)).performClick();
        idle(500);
        return control;
    }

    @Test
    public void theCommandChosenIsTheOneShown() {
        MainActivity main = startApp();
        connectHandheld(main, newerHandheld());
        ControlFragment control = chooseCommand(main, R.string.vibration);
        assertEquals(main.getString(R.string.vibration), ((TextView) control.requireView().findViewById(R.id.commandTextView)).getText().toString());
    }

    @Test
    public void aTrainingSoundGoesToItsCollar() {
        MainActivity main = startApp();
        Handheld handheld = newerHandheld();
        handheld.collars.get(1).voices.add("Come");
        handheld.collars.get(1).voices.add("Sit");
        connectHandheld(main, handheld);
        collarsReported(handheld);

        RecyclerView sounds = trainingSounds(main).requireView().findViewById(R.id.recyclerView);
        row(sounds, "Rex").performClick();
        idle(500);
        row(sounds, "Sit").performClick();
        runUntil(() -> main.getString(R.string.send_command_success).equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Rex's own sound 2 (type 8) to collar number 2.
        assertEquals("717973100482000002717965", handheld.receivedFrames("10").get(0));
    }

    @Test
    public void aNewTrainingSoundShowsUnderItsOpenCollar() {
        MainActivity main = startApp();
        Handheld handheld = newerHandheld();
        handheld.collars.get(1).voices.add("Come");
        connectHandheld(main, handheld);
        collarsReported(handheld);

        TrainAudioFragment train = trainingSounds(main);
        RecyclerView sounds = train.requireView().findViewById(R.id.recyclerView);
        row(sounds, "Rex").performClick();
        idle(500);
        // Rex gets a sound of its own, number 2 ("Sit"): the handheld tells the phone (frame 23). The parser reads it
        // on the app's BLE executor, not the main looper: wait until the screen has taken it into Rex's section.
        handheld.push("23", "0860000000000011" + "02" + "536974");
        runUntil(() -> train.getAdapter().getItems().stream().anyMatch(item -> item.isSection() && item.getChildNode().size() == 2), 5000);
        layout(sounds);
        List<String> shown = texts(sounds);
        assertTrue(shown.toString(), shown.indexOf("Rex") < shown.indexOf("Come") && shown.indexOf("Come") < shown.indexOf("Sit"));
    }

    /** The control screen's menu, Train: the training sounds, listed. */
    private TrainAudioFragment trainingSounds(MainActivity main) {
        main.findViewById(R.id.actionInstruction).performClick();
        idle(1000);
        androidx.appcompat.widget.Toolbar toolbar = current(main).requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_train, 0);
        runUntil(() -> current(main) instanceof TrainAudioFragment && !((TrainAudioFragment) current(main)).getAdapter().getItems().isEmpty(), 5000);
        return (TrainAudioFragment) current(main);
    }

    /**
     * Until the handheld has listed its collars and reported each one's position: a collar takes commands (is selected,
     * tapped, counted) only once reported online, and the positions come after the list, in answer to the phone's request.
     */
    private void collarsReported(Handheld handheld) {
        runUntil(() -> DogBle.dogs.size() == handheld.collars.size() && DogBle.dogs.stream().allMatch(Dog::supportSentControlCmd), 5000);
    }

    /** The phone's speaker: the 16-bit samples the app writes to its audio tracks. */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        static final List<Short> heard = new ArrayList<>();

        @Implementation
        protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts, int format, boolean isBlocking) {
            for (int i = offsetInShorts; i < offsetInShorts + sizeInShorts; i++) {
                heard.add(audioData[i]);
            }
            return sizeInShorts;
        }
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
