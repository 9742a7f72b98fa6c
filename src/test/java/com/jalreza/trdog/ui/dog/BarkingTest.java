/*
 * Tests the barking-sound list and the screen that records a custom sound. Both are reached
 * through the map tab's preferences dialog. The helpers chain: openBarkings opens and lays out the
 * list, and openRecorder taps its record button, after which the record button on the recorder
 * toggles between start and stop. Saving goes through a name dialog into the ObjectBox store, and
 * the chosen sound is kept in DataStoreUtils. The Microphone shadow replaces the platform
 * recorder's start and stop with failures. Its busy flag is static, so it is shared by every
 * instance and every test that installs it.
 */
package com.jalreza.trdog.ui.dog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.BarkingEntity;
import com.jalreza.trdog.entity.CustomBarking;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.utils.DataStoreUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The barking sounds, recording a custom one. */
public class BarkingTest extends DogsTestBase {
    /**
     * Waits through until() for the adapter to hold rows, then lays the list out so its rows exist
     * as views for texts() and findViewHolderForAdapterPosition.
     */
    RecyclerView openBarkings(MainActivity main) {
        tap(main.findViewById(R.id.tabMap));
        DialogFragment prefs = (DialogFragment) current(main).getChildFragmentManager().findFragmentByTag("PreferencesDrawerPopupView");
        tap(prefs.getDialog().findViewById(R.id.dogBarkingSound));
        RecyclerView list = current(main).getView().findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        return list;
    }

    /**
     * The record button sits on the list screen. The cast fails unless tapping it made the
     * recorder the current fragment.
     */
    CustomBarkingFragment openRecorder(MainActivity main) {
        tap(openBarkings(main).findViewById(R.id.actionRecord));
        return (CustomBarkingFragment) current(main);
    }

    @Test
    public void recordsAndSavesACustomSound() {
        MainActivity main = startApp();
        CustomBarkingFragment recorder = openRecorder(main);
        // The first tap starts recording and the button then reads end-recording; the second tap
        // stops it.
        tap(recorder.getView().findViewById(R.id.actionRecord));
        assertTrue(texts(recorder.getView()).contains(main.getString(R.string.end_recording)));
        tap(recorder.getView().findViewById(R.id.actionRecord));
        assertTrue(texts(recorder.getView()).containsAll(List.of(main.getString(R.string.recording_completed), main.getString(R.string.re_record))));
        // Saving first asks for a name in an InputTextBottomDialog; confirming it is expected to
        // return to the list.
        tap(recorder.getView().findViewById(R.id.actionSave));
        Dialog input = ((DialogFragment) recorder.getChildFragmentManager().findFragmentByTag("InputTextBottomDialog")).getDialog();
        ((EditText) input.findViewById(R.id.editText)).setText("Woof");
        tap(input.findViewById(R.id.actionConfirm));
        until(() -> current(main) instanceof BarkingListFragment);

        // The store is expected to hold only this recording, so its first entry is it. Its file
        // path must be the same path the recorder wrote to.
        CustomBarking saved = ObjectBox.INSTANCE.getBoxStore().boxFor(CustomBarking.class).getAll().get(0);
        assertEquals("Woof", saved.getName());
        assertEquals(recorder.outputPath, saved.getFilePath());
        RecyclerView list = current(main).getView().findViewById(R.id.recyclerView);
        until(() -> texts(list).contains("Woof"));
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aRecordingStoppedAtOnceCanBeRecordedAgain() {
        MainActivity main = startApp();
        CustomBarkingFragment recorder = openRecorder(main);
        // A bare performClick leaves no idle between the start and the stop that follows. The stop
        // is therefore expected to fall under Microphone's 100 ms and fail, and the screen must
        // offer re-record.
        recorder.getView().findViewById(R.id.actionRecord).performClick();
        // Stopped before any sound came in: the phone's recorder refuses the stop.
        tap(recorder.getView().findViewById(R.id.actionRecord));
        assertTrue(texts(recorder.getView()).contains(main.getString(R.string.re_record)));
        // This start is followed by tap's idle before the stop, and this second recording must
        // complete normally.
        tap(recorder.getView().findViewById(R.id.actionRecord));
        tap(recorder.getView().findViewById(R.id.actionRecord));
        assertTrue(texts(recorder.getView()).containsAll(List.of(main.getString(R.string.recording_completed), main.getString(R.string.re_record))));
    }

    @Test
    @Config(shadows = Microphone.class)
    public void leavingRightAfterStartingARecordingGoesBack() {
        MainActivity main = startApp();
        CustomBarkingFragment recorder = openRecorder(main);
        // Back is pressed with a recording just started and no stop. The screen must still pop
        // back to the list.
        recorder.getView().findViewById(R.id.actionRecord).performClick();
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertTrue(current(main) instanceof BarkingListFragment);
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aBusyMicrophoneIsToldAndRecordingWorksOnceItIsFree() {
        MainActivity main = startApp();
        CustomBarkingFragment recorder = openRecorder(main);
        // Busy is set only around the first tap and cleared before any assert can fail, so the
        // shared static flag cannot leak into the retry or into later tests.
        Microphone.busy = true;
        tap(recorder.getView().findViewById(R.id.actionRecord));
        Microphone.busy = false;
        assertTrue(texts(recorder.getView()).contains(main.getString(R.string.failed_to_start_recording)));
        tap(recorder.getView().findViewById(R.id.actionRecord));
        assertTrue(texts(recorder.getView()).contains(main.getString(R.string.end_recording)));
    }

    @Test
    public void recordingAsksForTheMicrophoneFirst() {
        // The microphone permission is denied before launch. The record tap must only show the
        // alert asking to enable it, and must leave the fragment's recorder field null.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = startApp();
        CustomBarkingFragment recorder = openRecorder(main);
        tap(recorder.getView().findViewById(R.id.actionRecord));
        assertTrue(latestDialog() instanceof AlertDialog);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(main.getString(R.string.please_enable_recording_permission)));
        assertEquals(null, recorder.recorder);
    }

    @Test
    public void theSoundTappedIsTheOneChosen() {
        MainActivity main = startApp();
        RecyclerView list = openBarkings(main);
        // The row is found by its asset path. The selection is expected to be saved under
        // SELECTED_BARKING_NAME as the bare file name, without the folder.
        tap(list.findViewHolderForAdapterPosition(sound((BarkingListFragment) current(main), "barking_audio/move_indicate.mp3")).itemView);
        until(() -> "move_indicate.mp3".equals(DataStoreUtils.getSyncData("SELECTED_BARKING_NAME", "")));
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        // Leaving and reopening rebuilds the list from stored state. The loop then checks that
        // exactly the chosen row is marked selected and no other.
        openBarkings(main);
        BarkingListFragment screen = (BarkingListFragment) current(main);
        int chosen = sound(screen, "barking_audio/move_indicate.mp3");
        for (int i = 0; i < screen.getAdapter().getItems().size(); i++) {
            assertEquals(i == chosen, ((BarkingEntity) screen.getAdapter().getItems().get(i)).isSelected());
        }
    }

    /**
     * A phone's recorder: start() fails while another app holds the microphone (busy); stop() fails when no sound came
     * in yet (under 100 ms since start()), and a recorder stopped or failed so refuses a second stop().
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static so a test can set it before the recorder is created. Tests that set it clear it
         * again themselves.
         */
        static boolean busy;
        /**
         * -1 means not recording; otherwise it holds the uptime in milliseconds at which start
         * succeeded.
         */
        long startedAt = -1;

        @Implementation
        protected void start() {
            if (busy) {
                throw new RuntimeException("start failed.");
            }
            // The platform start runs first and the time is stamped after it, so a busy failure
            // leaves startedAt at -1.
            super.start();
            startedAt = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void stop() {
            // startedAt is read and reset before any check, so a stop that fails still ends the
            // recording. For example, a start at 1000 ms and a stop at 1050 ms gives 50 < 100 and
            // a RuntimeException; any further stop then sees -1 and throws IllegalStateException.
            long started = startedAt;
            startedAt = -1;
            if (started < 0) {
                throw new IllegalStateException();
            }
            if (SystemClock.uptimeMillis() - started < 100) {
                throw new RuntimeException("stop failed.");
            }
            super.stop();
        }
    }

    /**
     * Returns the adapter position of the item whose asset file equals the given path. It throws
     * AssertionError naming the path when no item matches, and it assumes every item is a
     * BarkingEntity.
     */
    static int sound(BarkingListFragment screen, String asset) {
        List<?> items = screen.getAdapter().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (asset.equals(((BarkingEntity) items.get(i)).getAssetsFile())) {
                return i;
            }
        }
        throw new AssertionError(asset);
    }
}
