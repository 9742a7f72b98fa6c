package com.jalreza.trdog.ui.fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FenceEntity;
import com.jalreza.trdog.objectbox.ObjectBox;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FenceTest extends AppTestBase {
    /** The row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** A finger's tap on the map view at (x, y). */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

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
        screen(main).findViewById(R.id.actionSaveFence).performClick();
        assertEquals(main.getString(R.string.set_fence_hint), ShadowToast.getTextOfLatestToast());
        tap(map, 260, 220);
        ((EditText) screen(main).findViewById(R.id.fenceEditText)).setText("Yard");
        screen(main).findViewById(R.id.actionSaveFence).performClick();
        idle(500);
        assertTrue(current(main) instanceof FenceListFragment);
        List<FenceEntity> fences = ObjectBox.INSTANCE.getBoxStore().boxFor(FenceEntity.class).getAll();
        assertEquals(1, fences.size());
        assertEquals(3, fences.get(0).getPositions().size());

        // Edit: the fence opens with its name and corners; one corner undone, another tapped, renamed.
        row(screen(main).findViewById(R.id.recyclerView), "Yard").performClick();
        idle(1000);
        EditText name = screen(main).findViewById(R.id.fenceEditText);
        assertEquals("Yard", name.getText().toString());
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
}
