/*
 * Exercises the map's tags by touch. A confirmed long press on the map opens the tag form, and its
 * icon, name, fine-tuned latitude and album photo are saved as a TagEntity in the ObjectBox store.
 * The tag list and a marker's menu then edit and delete that tag. The static helpers reach the
 * current fragment's views, lay out lists before taking a row by index, and read the stored tags,
 * which the asserts compare with what the screens show. Taps are followed by idle calls; only the
 * handheld import waits with runUntil.
 */
package com.jalreza.trdog.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.stubs.Handheld;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TagTest extends AppTestBase {
    /** The list's rows laid out on a phone screen; the row at index. */
    static View row(RecyclerView list, int index) {
        // Rows exist as children only after a layout. The index counts laid-out children, not
        // adapter positions, so the row must be on screen.
        layout(list);
        return list.getChildAt(index);
    }

    /** A finger on the view at (x, y), held for the given time. */
    static void press(View view, float x, float y, long held) {
        // Down and up share t as their down time, and the up's event time comes after the wait, so
        // the gesture lasts held ms: 1500 in openTagForm for a long press, 50 on a marker for a
        // tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(held);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    static View screen(MainActivity main) {
        return current(main).getView();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) screen(main).findViewById(id)).getText().toString();
    }

    /**
     * Read straight from the store, so the asserts see what was saved rather than what the screens
     * show.
     */
    static List<TagEntity> tags() {
        return ObjectBox.INSTANCE.getBoxStore().boxFor(TagEntity.class).getAll();
    }

    /** A long press on the map, confirmed: the tag form at that point. */
    static void openTagForm(MainActivity main) {
        // The point (150, 150) lies inside the map view. The long press brings up a dialog whose
        // positive button opens the form.
        press(screen(main).findViewById(R.id.textureMapView), 150, 150, 1500);
        ((androidx.appcompat.app.AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
    }

    /** A picture of 400 x 300 for the album to answer with. */
    File albumPicture() throws java.io.IOException {
        // The same file name in the cache dir is used on each call, so a later call overwrites the
        // earlier picture.
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /**
     * A fresh default EventBus: fragments of earlier tests in this JVM stay subscribed to the old one, and the
     * map's sticky Move2Tag would go to them first (they take it off).
     */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        // Clearing the static field makes the next EventBus.getDefault() build a new bus with no
        // subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void markAPlaceFineTuneChangeItAndDeleteItFromTheTagMenu() {
        MainActivity main = startApp();

        // A long press on the map, confirmed, opens the tag form at that point.
        openTagForm(main);
        assertTrue(current(main) instanceof CreateTagFragment);
        // Kept to check that fine-tuning the latitude leaves the longitude the long press set.
        String longitude = text(main, R.id.longitudeEditText);

        // An icon from the form's grid.
        row(screen(main).findViewById(R.id.recyclerView), 2).performClick();
        ((EditText) screen(main).findViewById(R.id.tagNameEditText)).setText("Camp");

        // Fine-tune: the latitude typed on the custom-tag screen comes back to the form.
        screen(main).findViewById(R.id.latitudeEditText).performClick();
        idle(1000);
        assertTrue(current(main) instanceof CustomTagFragment);
        ((EditText) screen(main).findViewById(R.id.latitudeEditText)).setText("39.9");
        screen(main).findViewById(R.id.actionSave).performClick();
        idle(1000);
        assertEquals("39.9", text(main, R.id.latitudeEditText));
        screen(main).findViewById(R.id.actionSave).performClick();
        idle(1000);

        // Grid position 2 is saved as tag_camp.png; position 7 later gives tag_boar.png.
        TagEntity tag = tags().get(0);
        assertEquals("Camp", tag.getName());
        assertEquals(39.9, tag.getLatitude(), 0);
        assertEquals(Double.parseDouble(longitude), tag.getLongitude(), 0);
        assertEquals("tag_camp.png", tag.getIcon());

        // The tag list: renamed, another icon.
        main.findViewById(R.id.tabFeature).performClick();
        idle(500);
        row(screen(main).findViewById(R.id.recyclerView), main.getString(R.string.tag)).performClick();
        idle(1000);
        assertTrue(current(main) instanceof TagListFragment);
        row(screen(main).findViewById(R.id.recyclerView), "Camp").performLongClick();
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        idle(1000);
        // The first item of the row's long-press menu opened the form for editing, filled with the
        // tag's name.
        assertEquals("Camp", text(main, R.id.tagNameEditText));
        ((EditText) screen(main).findViewById(R.id.tagNameEditText)).setText("Boar");
        row(screen(main).findViewById(R.id.recyclerView), 7).performClick();
        screen(main).findViewById(R.id.actionSave).performClick();
        idle(1000);
        // get(0) now reads Boar, so the edit changed the stored tag.
        tag = tags().get(0);
        assertEquals("Boar", tag.getName());
        assertEquals("tag_boar.png", tag.getIcon());

        // Tapping it in the list shows it on the map; its info window opens the tag menu: delete.
        row(screen(main).findViewById(R.id.recyclerView), "Boar").performClick();
        idle(1500);
        // Tapping the row switches to the map, which shows the tag's name.
        assertTrue(texts(screen(main)).toString().contains("Boar"));
        TextureMapView map = screen(main).findViewById(R.id.textureMapView);
        Marker marker = null;
        // Scans every marker on screen and keeps the last one whose object is a TagEntity.
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            if (m.getObject() instanceof TagEntity) {
                marker = m;
            }
        }
        // The marker's map position is converted to view pixels, where a short press taps the
        // marker and opens its info window.
        Point at = map.getMap().getProjection().toScreenLocation(marker.getPosition());
        press(map, at.x, at.y, 50);
        // The info window is taken as the map view's last child, and tapping it opens the tag
        // menu.
        map.getChildAt(map.getChildCount() - 1).performClick();
        idle(500);
        // The menu is a DialogFragment in the current fragment's child manager, under the tag
        // TagMenuDialog.
        DialogFragment menu = (DialogFragment) current(main).getChildFragmentManager().findFragmentByTag("TagMenuDialog");
        row(menu.getView().findViewById(R.id.recyclerView), main.getString(R.string.delete)).performClick();
        idle(500);
        ((androidx.appcompat.app.AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        // Confirming the delete empties the store, and no marker for a tag is left on the map.
        assertTrue(tags().isEmpty());
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            assertFalse(m.getObject() instanceof TagEntity);
        }
    }

    @Test
    public void aTagEditedFromTheListKeepsItsFineTunedPlace() {
        MainActivity main = startApp();
        openTagForm(main);
        row(screen(main).findViewById(R.id.recyclerView), 2).performClick();
        ((EditText) screen(main).findViewById(R.id.tagNameEditText)).setText("Camp");
        screen(main).findViewById(R.id.actionSave).performClick();
        idle(1000);

        // The tag list: edit, the latitude fine-tuned on the custom-tag screen, saved.
        main.findViewById(R.id.tabFeature).performClick();
        idle(500);
        row(screen(main).findViewById(R.id.recyclerView), main.getString(R.string.tag)).performClick();
        idle(1000);
        row(screen(main).findViewById(R.id.recyclerView), "Camp").performLongClick();
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        idle(1000);
        // The latitude is fine-tuned from the edit form this time, not the new-tag form, and both
        // screens are then saved.
        screen(main).findViewById(R.id.latitudeEditText).performClick();
        idle(1000);
        ((EditText) screen(main).findViewById(R.id.latitudeEditText)).setText("39.9");
        screen(main).findViewById(R.id.actionSave).performClick();
        idle(1000);
        screen(main).findViewById(R.id.actionSave).performClick();
        idle(1000);

        // There is one tag, not two: the edit with its fine-tuned latitude replaced the stored
        // tag.
        assertEquals(1, tags().size());
        assertEquals(39.9, tags().get(0).getLatitude(), 0);
    }

    @Test
    public void importsTheHandheldsTagsIntoTheList() {
        // A connected handheld stub holding one tag named Camp at 30.25, 120.5.
        Handheld handheld = new Handheld("C0:11:22:33:44:56", "TRDog-H1", "0860000000000001", "Trail", "7179")
                .tag(new Handheld.Tag(2, new Handheld.Fix(30.25, 120.5, 40, 1700000000L), "Camp"));
        handheld.version = 9;
        MainActivity main = startApp();
        connectHandheld(main, handheld);
        main.findViewById(R.id.tabFeature).performClick();
        idle(500);
        row(screen(main).findViewById(R.id.recyclerView), main.getString(R.string.tag)).performClick();
        idle(1000);
        TagListFragment list = (TagListFragment) current(main);
        // Before the import the list is empty and shows its empty group.
        assertEquals(View.VISIBLE, list.getBinding().emptyGroup.getVisibility());

        list.getBinding().toolbar.getMenu().performIdentifierAction(R.id.actionImportTags, 0);
        // Waits up to 10000 ms for the one imported row.
        runUntil(() -> list.getAdapter().getItemCount() == 1, 10000);

        assertEquals(View.GONE, list.getBinding().emptyGroup.getVisibility());
        assertTrue(texts(row(list.getBinding().recyclerView, 0)).contains("Camp"));
        TagEntity tag = tags().get(0);
        assertEquals(30.25, tag.getLatitude(), 1e-5);
        assertEquals(120.5, tag.getLongitude(), 1e-5);
        assertEquals("tag_camp.png", tag.getIcon());
        // Imported tags are marked as coming from the handheld.
        assertTrue(tag.getFromHandheld());
        // The completion toast is checked against the same string formatted with the counts 1, 0,
        // 1.
        assertEquals(list.getString(R.string.import_tag_complete, 1, 0, 1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTagWithAPhotoFromTheAlbumShowsItOnTheMap() throws java.io.IOException {
        MainActivity main = startApp();
        openTagForm(main);
        RecyclerView icons = screen(main).findViewById(R.id.recyclerView);
        // The grid's last item opens a chooser. Its item 1 starts a pick for result, checked below
        // to be ACTION_GET_CONTENT.
        row(icons, icons.getAdapter().getItemCount() - 1).performClick();
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 1, 1);
        idle(500);

        // The album's answer: a picture of 400 x 300.
        File picture = albumPicture();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Hands back the file's URI as the album's OK answer.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle(500);
        ((EditText) screen(main).findViewById(R.id.tagNameEditText)).setText("Den");
        screen(main).findViewById(R.id.actionSave).performClick();
        idle(1500);

        TagEntity tag = tags().get(0);
        assertEquals("Den", tag.getName());
        // The photo is stored under files/tagimage by its local image name, halved from 400 × 300
        // to 200 × 150.
        Bitmap photo = BitmapFactory.decodeFile(new File(new File(app.getFilesDir(), "tagimage"), tag.getLocalImage()).getPath());
        assertEquals(200, photo.getWidth());
        assertEquals(150, photo.getHeight());
        // On the map: the photo in a ring, 130 px and 8 px of border a side.
        Marker marker = null;
        for (Marker m : ((TextureMapView) screen(main).findViewById(R.id.textureMapView)).getMap().getMapScreenMarkers()) {
            if (m.getObject() instanceof TagEntity) {
                marker = m;
            }
        }
        assertEquals("Den", marker.getTitle());
        // The marker icon is 130 + 2 × 8 = 146 px wide.
        assertEquals(146, marker.getIcon().getWidth());
    }

    @Test
    public void aFineTunedPlaceKeepsTheFormsIconsOnce() {
        MainActivity main = startApp();
        openTagForm(main);
        // The icon count is taken before the round trip to the custom-tag screen, where nothing is
        // changed before saving.
        int icons = ((RecyclerView) screen(main).findViewById(R.id.recyclerView)).getAdapter().getItemCount();
        screen(main).findViewById(R.id.latitudeEditText).performClick();
        idle(1000);
        screen(main).findViewById(R.id.actionSave).performClick();
        idle(1000);
        // Coming back must not add the grid's icons a second time.
        assertEquals(icons, ((RecyclerView) screen(main).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theAlbumLeftWithoutAPickKeepsTheTagsPhoto() throws java.io.IOException {
        MainActivity main = startApp();
        openTagForm(main);
        RecyclerView icons = screen(main).findViewById(R.id.recyclerView);
        // The same picture serves both album answers: first OK, then a cancelled one whose intent
        // still carries the URI.
        File picture = albumPicture();
        // A photo from the album; then the album once more, left without a pick.
        for (int result : new int[] {Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            row(icons, icons.getAdapter().getItemCount() - 1).performClick();
            ((AlertDialog) latestDialog()).getListView().performItemClick(null, 1, 1);
            idle(500);
            Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(pick, result, new Intent().setData(Uri.fromFile(picture)));
            idle(500);
        }
        ((EditText) screen(main).findViewById(R.id.tagNameEditText)).setText("Den");
        screen(main).findViewById(R.id.actionSave).performClick();
        idle(1500);

        // String.valueOf turns a missing image name into the text null, so the check fails on
        // isFile instead of throwing.
        assertTrue(new File(new File(app.getFilesDir(), "tagimage"), String.valueOf(tags().get(0).getLocalImage())).isFile());
    }
}
