package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.stubs.Handheld;

import org.junit.Test;

/** J17: a handheld with no name yet is named from the app. */
public class HandleNameDialogsTest extends AppTestBase {
    @Test
    public void anUnnamedHandheldIsNamed() {
        Handheld handheld = new Handheld("C0:11:22:33:44:55", "TRDog-H1", "0860000000000001", "", "7179")
                .collar(new Handheld.Collar("0860000000000011", 1, "Rex"));
        MainActivity main = startApp();
        connectHandheld(main, handheld);

        DialogFragment notSet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("HandleNameNotSetDialog");
        notSet.getDialog().findViewById(R.id.actionConfirm).performClick();
        idle(500);
        DialogFragment setName = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SetHandleNameDialog");
        Dialog dialog = setName.getDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Ridge");
        dialog.findViewById(R.id.actionConfirm).performClick();
        runUntil(() -> "Ridge".equals(handheld.name), 5000);
        assertEquals(1, handheld.receivedFrames("08").size() + handheld.receivedFrames("28").size());
    }
}
