/*
 * Saves one preference switch's new state and reports it to the parent fragment manager. The
 * switchIndex given at construction picks the key. Each change writes the Boolean through
 * DataStoreUtils.putSyncData and then posts a PreferencesDrawerPopupView result carrying
 * SWITCH_CHANGE with the key name and IS_CHECKED with the new state.
 */
package app.dialog;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentKt;
import kotlin.Pair;

import androidx.core.os.BundleKt;
import com.jalreza.trdog.utils.DataStoreUtils;

public final class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which preference switch this listener stores and reports.
    public final int switchIndex;
    /**
     * The fragment through whose parent fragment manager each result is posted.
     */
    public final MapPreferencesDialogFragment countdownRemaining;

    public PreferenceSwitchListener(MapPreferencesDialogFragment mapPreferencesDialogFragment, int i) {
        this.switchIndex = i;
        this.countdownRemaining = mapPreferencesDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Index to key: 0 is SHOW_TAG, 1 is SHOW_FENCE, 2 is SHOW_STAY_NOTICE, 3 is
        // SHOW_AUDIO_DIALOG and 4 is NETWORK_LOCATION. Any other value, whether negative or above
        // 4, falls through to SHOW_HANDHELD_TRACK.
        int i = this.switchIndex;
        MapPreferencesDialogFragment mapPreferencesDialogFragment = this.countdownRemaining;
        switch (i) {
            case 0:
                // Throws NullPointerException for a null button, even though the button is not
                // otherwise used.
                compoundButton.getClass();
                // The value is written before the result is posted. For example, turning the tag
                // switch on gives a listener on PreferencesDrawerPopupView SWITCH_CHANGE =
                // SHOW_TAG and IS_CHECKED = true.
                DataStoreUtils.putSyncData("SHOW_TAG", Boolean.valueOf(z));
                FragmentKt.setFragmentResult(mapPreferencesDialogFragment, "PreferencesDrawerPopupView", BundleKt.bundleOf(new Pair("SWITCH_CHANGE", "SHOW_TAG"), new Pair("IS_CHECKED", Boolean.valueOf(z))));
                return;
            case 1:
                compoundButton.getClass();
                DataStoreUtils.putSyncData("SHOW_FENCE", Boolean.valueOf(z));
                FragmentKt.setFragmentResult(mapPreferencesDialogFragment, "PreferencesDrawerPopupView", BundleKt.bundleOf(new Pair("SWITCH_CHANGE", "SHOW_FENCE"), new Pair("IS_CHECKED", Boolean.valueOf(z))));
                return;
            case 2:
                compoundButton.getClass();
                DataStoreUtils.putSyncData("SHOW_STAY_NOTICE", Boolean.valueOf(z));
                FragmentKt.setFragmentResult(mapPreferencesDialogFragment, "PreferencesDrawerPopupView", BundleKt.bundleOf(new Pair("SWITCH_CHANGE", "SHOW_STAY_NOTICE"), new Pair("IS_CHECKED", Boolean.valueOf(z))));
                return;
            case 3:
                compoundButton.getClass();
                DataStoreUtils.putSyncData("SHOW_AUDIO_DIALOG", Boolean.valueOf(z));
                FragmentKt.setFragmentResult(mapPreferencesDialogFragment, "PreferencesDrawerPopupView", BundleKt.bundleOf(new Pair("SWITCH_CHANGE", "SHOW_AUDIO_DIALOG"), new Pair("IS_CHECKED", Boolean.valueOf(z))));
                return;
            case 4:
                compoundButton.getClass();
                DataStoreUtils.putSyncData("NETWORK_LOCATION", Boolean.valueOf(z));
                FragmentKt.setFragmentResult(mapPreferencesDialogFragment, "PreferencesDrawerPopupView", BundleKt.bundleOf(new Pair("SWITCH_CHANGE", "NETWORK_LOCATION"), new Pair("IS_CHECKED", Boolean.valueOf(z))));
                return;
            // The default case catches index 5, which MapPreferencesDialogFragment uses for the
            // handheld-track switch.
            default:
                compoundButton.getClass();
                DataStoreUtils.putSyncData("SHOW_HANDHELD_TRACK", Boolean.valueOf(z));
                FragmentKt.setFragmentResult(mapPreferencesDialogFragment, "PreferencesDrawerPopupView", BundleKt.bundleOf(new Pair("SWITCH_CHANGE", "SHOW_HANDHELD_TRACK"), new Pair("IS_CHECKED", Boolean.valueOf(z))));
                return;
        }
    }
}
