/*
 * Robolectric tests of fences. The first test drives the Features tab's fence list and the drawing
 * screen through taps and clicks, and checks what the ObjectBox store holds afterwards. The other
 * two tests store dogs and fences directly and feed position frames to
 * MainActivity.onListReceived. Each fence check reads main.text, and the first one also reads the
 * latest posted notification, which holds the same text.
 */
package com.jalreza.trdog.ui.fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.FenceEntity;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.utils.DataStoreUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FenceTest extends AppTestBase {
    /** A finger's tap on the map view at (x, y). */
    static void tap(View view, float x, float y) {
        // Down and up at one point, 50 ms apart, make a tap rather than a drag or a long press;
        // the idle afterwards gives the main looper time to handle it.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

    /**
     * Looked up again at every step because a click can replace the fragment shown.
     */
    static View screen(MainActivity main) {
        return current(main).getView();
    }

    @Test
    public void drawSaveEditAndDeleteAFence() {
        MainActivity main = startApp();
        main.findViewById(R.id.tabFeature).performClick();
        idle(500);
        row(screen(main).findViewById(R.id.recyclerView), main.getString(R.string.fence)).performClick();
        idle(500);
        assertTrue(texts(screen(main)).contains(main.getString(R.string.no_fence_hint)));

        // A new fence: three corners tapped on the map, a name, save.
        screen(main).findViewById(R.id.addButton).performClick();
        idle(1000);
        View map = screen(main).findViewById(R.id.textureMapView);
        tap(map, 60, 60);
        tap(map, 260, 60);
        // With only two corners, saving is refused with the set-fence hint toast, so the third
        // corner and the name come before the save that succeeds.
        screen(main).findViewById(R.id.actionSaveFence).performClick();
        assertEquals(main.getString(R.string.set_fence_hint), ShadowToast.getTextOfLatestToast());
        tap(map, 260, 220);
        ((EditText) screen(main).findViewById(R.id.fenceEditText)).setText("Yard");
        screen(main).findViewById(R.id.actionSaveFence).performClick();
        idle(500);
        // A successful save goes back to FenceListFragment and stores one fence holding the three
        // tapped corners.
        assertTrue(current(main) instanceof FenceListFragment);
        List<FenceEntity> fences = ObjectBox.INSTANCE.getBoxStore().boxFor(FenceEntity.class).getAll();
        assertEquals(1, fences.size());
        assertEquals(3, fences.get(0).getPositions().size());

        // Edit: the fence opens with its name and corners; one corner undone, another tapped, renamed.
        row(screen(main).findViewById(R.id.recyclerView), "Yard").performClick();
        idle(1000);
        EditText name = screen(main).findViewById(R.id.fenceEditText);
        assertEquals("Yard", name.getText().toString());
        // actionPre removes the last corner (three to two) and the tap adds one back, so three are
        // saved; the store still holding one fence shows the edit replaced it instead of adding
        // another.
        screen(main).findViewById(R.id.actionPre).performClick();
        tap(screen(main).findViewById(R.id.textureMapView), 60, 220);
        name.setText("Garden");
        screen(main).findViewById(R.id.actionSaveFence).performClick();
        idle(500);
        row(screen(main).findViewById(R.id.recyclerView), "Garden");
        fences = ObjectBox.INSTANCE.getBoxStore().boxFor(FenceEntity.class).getAll();
        assertEquals(1, fences.size());
        assertEquals(3, fences.get(0).getPositions().size());

        // Delete: a long press, Delete, confirmed.
        row(screen(main).findViewById(R.id.recyclerView), "Garden").performLongClick();
        idle(300);
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        idle(300);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        assertTrue(ObjectBox.INSTANCE.getBoxStore().boxFor(FenceEntity.class).getAll().isEmpty());
        System.out.println("== " + texts(screen(main)));
    }

    /**
     * Corners go south-west, south-east, north-east, north-west, making the box between the two
     * latitudes and the two longitudes, stored without the UI.
     */
    static void fence(String name, double south, double west, double north, double east) {
        FenceEntity fence = new FenceEntity();
        fence.setName(name);
        fence.getPositions().add(new Position(south, west, 0.0, 0L, 0f, 0L));
        fence.getPositions().add(new Position(south, east, 0.0, 0L, 0f, 0L));
        fence.getPositions().add(new Position(north, east, 0.0, 0L, 0f, 0L));
        fence.getPositions().add(new Position(north, west, 0.0, 0L, 0f, 0L));
        ObjectBox.INSTANCE.getBoxStore().boxFor(FenceEntity.class).put(fence);
    }

    /**
     * Only the IMEI, latitude and longitude differ between the fixes built here.
     */
    static DogTrack fix(String imei, double lat, double lng) {
        return new DogTrack(imei, 1, lat, lng, 0, 10, 0, 0, 0, 0, 1_800_000_000L, 0L, false, false, 0, 0, 0, 0, -1, -1, 0, 1L);
    }

    /** Fixes of the collars the handheld relays reach MainActivity as the list of a position frame. */
    @Test
    public void aDogEnteringTwoFencesAndLeavingOneIsToldInOneNotification() {
        MainActivity main = startApp();
        Dog rex = new Dog("860000000000002", "Rex", 2, 0, "1", 1, 1, "#FF0000", "", 59.300, 18.000, -1, false, true, false,
                -1f, 0, 0L, 0, 0, -1, 0, "000", "0", "0", "0", "0", "0", "0", "0", "0", "0", "-1", -1, -1, 0L, 2500, 0, 0, 0, 2L);
        ObjectBox.INSTANCE.putEntity(Dog.class, rex);
        fence("A", 59.310, 17.990, 59.330, 18.010);
        fence("B", 59.305, 17.980, 59.340, 18.020);
        fence("C", 59.290, 17.990, 59.305, 18.010);
        DataStoreUtils.putSyncData("REQUEST_FENCE_NOTIFICATIONS", true);

        // Worked case: Rex was stored at 59.300, 18.000, which is inside C (59.290 to 59.305) and
        // south of A (from 59.310) and B (from 59.305). The fix at 59.320, 18.000 lies inside A
        // and B and north of C, so one text names A and B as entered and C as left.
        main.onListReceived(new ArrayList<>(List.of(fix(rex.getImei(), 59.320, 18.000))));
        idle(500);
        String told = "Rex entered [A、B] geofence\nRex left [C] geofence";
        assertEquals(told, main.text);
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(told, shown.get(shown.size() - 1).extras.getString(Notification.EXTRA_TEXT));

        // The dog now stands at that fix: the same fix again crosses nothing; a fix without GPS and
        // a collar not stored are passed over.
        main.onListReceived(new ArrayList<>(List.of(fix(rex.getImei(), 59.320, 18.000), fix(rex.getImei(), 0.0, 0.0),
                fix("860000000000009", 59.300, 18.000))));
        idle(500);
        // Repeating Rex's position crosses no fence, so the text is empty.
        assertEquals("", main.text);
        // The fix at 0.0, 0.0 that follows in the same frame did not overwrite Rex's stored
        // latitude of 59.320.
        assertEquals(59.320, ObjectBox.INSTANCE.getBoxStore().boxFor(Dog.class).get(2L).getLatitude(), 0);
    }

    @Test
    public void twoDogsEnteringAFenceAreBothTold() {
        MainActivity main = startApp();
        // Each row gives an IMEI, a name and the value passed as the Dog's last constructor
        // argument; both dogs start at 59.300, 18.000, outside A.
        for (String[] dog : new String[][] {{"860000000000002", "Rex", "2"}, {"860000000000003", "Max", "3"}}) {
            ObjectBox.INSTANCE.putEntity(Dog.class, new Dog(dog[0], dog[1], 2, 0, "1", 1, 1, "#FF0000", "", 59.300, 18.000, -1, false, true,
                    false, -1f, 0, 0L, 0, 0, -1, 0, "000", "0", "0", "0", "0", "0", "0", "0", "0", "0", "-1", -1, -1, 0L, 2500, 0, 0, 0,
                    Long.parseLong(dog[2])));
        }
        fence("A", 59.310, 17.990, 59.330, 18.010);
        DataStoreUtils.putSyncData("REQUEST_FENCE_NOTIFICATIONS", true);

        main.onListReceived(new ArrayList<>(List.of(fix("860000000000002", 59.320, 18.000), fix("860000000000003", 59.320, 18.000))));
        idle(500);
        // Both dogs enter A on one frame, and either order of their two lines passes.
        assertTrue(main.text, List.of("Rex entered [A] geofence\nMax entered [A] geofence",
                "Max entered [A] geofence\nRex entered [A] geofence").contains(main.text));
    }
}
