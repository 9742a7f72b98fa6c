package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.stubs.Handheld;
import com.jalreza.trdog.stubs.HandheldRadio;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.ble3.DogBle;

/** A handheld with no name yet is named from the app: from its prompt, or later from its features page. */
public class HandleNameDialogsTest extends AppTestBase {
    private Handheld handheld;

    /** A handheld not named yet; each test has its own, as "Do not show again" is kept per handheld. */
    private void unnamed(String imei) {
        handheld = new Handheld("C0:11:22:33:44:55", "TRDog-H1", imei, "", "7179")
                .collar(new Handheld.Collar("0860000000000011", 1, "Rex"));
    }

    @Test
    public void anUnnamedHandheldIsNamed() {
        unnamed("0860000000000001");
        MainActivity main = startApp();
        connectHandheld(main, handheld);

        DialogFragment notSet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("HandleNameNotSetDialog");
        notSet.getDialog().findViewById(R.id.actionConfirm).performClick();
        idle(500);
        DialogFragment setName = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SetHandleNameDialog");
        nameIt(setName, "Ridge");
        assertEquals(1, handheld.receivedFrames("08").size() + handheld.receivedFrames("28").size());
        // The handheld's answer ends the resending without the failure toast.
        runUntil(() -> !DogBle.handler.hasMessages(127), 5000);
        assertNotEquals(main.getString(R.string.change_dog_name_fail_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notAskedAgainAndNamedFromItsFeaturesPage() {
        unnamed("0860000000000002");
        MainActivity main = startApp();
        HandheldRadio radio = connectHandheld(main, handheld);
        Dialog notSet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("HandleNameNotSetDialog")).getDialog();
        ((CheckBox) notSet.findViewById(R.id.checkbox)).setChecked(true);
        notSet.findViewById(R.id.actionCancel).performClick();
        idle(500);

        // Disconnected from the Bluetooth list, switched off and on, connected from the list again: the app reads the
        // collar list afresh (the GPS request follows it) and does not ask again.
        main.findViewById(R.id.tabBle).performClick();
        idle(500);
        RecyclerView list = current(main).requireView().findViewById(R.id.recyclerView);
        row(list, main.getString(R.string.bluetooth_name) + ":TRDog-H1").performClick();
        runUntil(() -> !radio.connected(), 5000);
        radio.switchOff();
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        int gpsRequests = handheld.receivedFrames("0D").size();
        connectHandheld(main, handheld);
        runUntil(() -> handheld.receivedFrames("0D").size() > gpsRequests, 5000);
        idle(500);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("HandleNameNotSetDialog"));

        // Named later from its features page: the device list, the handheld, its name.
        main.findViewById(R.id.tabFeature).performClick();
        idle(500);
        tapRow(current(main), main.getString(R.string.device_list));
        tapRow(current(main), main.getString(R.string.handheld));
        current(main).requireView().findViewById(R.id.nameView).performClick();
        idle(500);
        nameIt((DialogFragment) current(main).getChildFragmentManager().findFragmentByTag("SetHandleNameDialog"), "Ridge");
    }

    private void nameIt(DialogFragment setName, String name) {
        Dialog dialog = setName.getDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(name);
        dialog.findViewById(R.id.actionConfirm).performClick();
        runUntil(() -> name.equals(handheld.name), 5000);
    }

    private static void tapRow(Fragment screen, String text) {
        row(screen.requireView().findViewById(R.id.recyclerView), text).performClick();
        idle(500);
    }
}
