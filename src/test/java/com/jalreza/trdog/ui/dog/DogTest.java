/*
 * Tests the dog list, a dog's detail screen and a handheld's features screen. Dogs are written
 * straight into ObjectBox with putDog before the app starts, and each test reaches the list
 * through the feature tab's device-list row. The tests cover saving a colour picked on the detail
 * screen, the rule that renaming needs a Bluetooth connection, the different screens a plain and a
 * shared handheld open, and stepping between dogs in sort order.
 */
package com.jalreza.trdog.ui.dog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.skydoves.colorpickerview.ColorPickerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The dog list, a dog's details (name, colour), the handheld's features menu. */
public class DogTest extends DogsTestBase {
    /**
     * These are IMEI strings; putDog stores each dog under its string's hashCode as the id, which
     * is why the colour is read back with REX.hashCode().
     */
    static final String HANDHELD = "8600000000000010";
    static final String REX = "8600000000000020";
    static final String BELLA = "8600000000000030";

    RecyclerView openDogList(MainActivity main) {
        tap(main.findViewById(R.id.tabFeature));
        tap(row(current(main).getView().findViewById(R.id.recyclerView), main.getString(R.string.device_list)));
        return current(main).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void aDogsDetailsAndNewColour() throws Exception {
        // Type 1 is a handheld and type 2 a collar dog. The last argument is the sort position
        // that orders the list and the next/previous steps.
        putDog(HANDHELD, "Hand", 1, "4.1.0", 0);
        putDog(REX, "Rex", 2, "1", 1);
        MainActivity main = startApp();
        RecyclerView list = openDogList(main);
        assertTrue(texts(list).containsAll(List.of("Hand", "Rex")));
        tap(row(list, "Rex"));
        assertTrue(current(main) instanceof DogDetailFragment);
        assertTrue(texts(current(main).getView()).containsAll(List.of(REX, "Rex")));

        tap(current(main).getView().findViewById(R.id.colorView));
        View picker = current(main).getView();
        // The picker view is laid out before a colour is selected, so the colour picker has a size
        // to select within.
        layout(picker);
        ((ColorPickerView) picker.findViewById(R.id.colorPickerView)).selectByHsvColor(Color.BLUE);
        tap(picker.findViewById(R.id.actionToConfirm));
        assertTrue(current(main) instanceof DogDetailFragment);
        // Blue is expected to be stored as ARGB hex with full alpha: FF alpha, 00 red, 00 green,
        // FF blue.
        assertEquals("#FF0000FF", ObjectBox.INSTANCE.getBoxStore().boxFor(Dog.class).get(REX.hashCode()).getColor());
    }

    @Test
    public void renamingNeedsTheHandheldOnBluetooth() {
        putDog(REX, "Rex", 2, "1", 1);
        MainActivity main = startApp();
        tap(row(openDogList(main), "Rex"));
        tap(current(main).getView().findViewById(R.id.nameView));
        assertEquals(main.getString(R.string.change_name_not_connect_ble_hint), ShadowToast.getTextOfLatestToast());
        // No child fragment means no rename dialog was opened; only the not-connected toast
        // appears.
        assertEquals(0, current(main).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void aHandheldOpensItsFeaturesAndASharedOneItsDetails() {
        Dog handheld = putDog(HANDHELD, "Hand", 1, "4.1.0", 0);
        MainActivity main = startApp();
        tap(row(openDogList(main), "Hand"));
        assertTrue(current(main) instanceof DogFeaturesFragment);
        assertTrue(texts(current(main).getView()).containsAll(List.of(main.getString(R.string.handheld), "Hand",
                main.getString(R.string.find_handheld))));
        // Marking the stored handheld as shared and saving it changes its route. Back returns to
        // the list, and the same row then opens the detail screen instead of the features screen.
        handheld.setShare(true);
        ObjectBox.INSTANCE.putEntity(Dog.class, handheld);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        tap(row(current(main).getView().findViewById(R.id.recyclerView), "Hand"));
        assertTrue(current(main) instanceof DogDetailFragment);
    }

    @Test
    public void nextAndPreviousStepThroughTheDogs() {
        putDog(HANDHELD, "Hand", 1, "4.1.0", 0);
        putDog(REX, "Rex", 2, "1", 1);
        putDog(BELLA, "Bella", 2, "1", 2);
        MainActivity main = startApp();
        tap(row(openDogList(main), "Rex"));
        View detail = current(main).getView();
        tap(detail.findViewById(R.id.actionNext));
        assertTrue(texts(detail).contains("Bella"));
        // Bella has the highest sort (2), so Next on the last dog stays on Bella; Previous then
        // returns to Rex.
        tap(detail.findViewById(R.id.actionNext));
        assertTrue(texts(detail).contains("Bella"));
        tap(detail.findViewById(R.id.actionPre));
        assertTrue(texts(detail).contains("Rex"));
    }
}
