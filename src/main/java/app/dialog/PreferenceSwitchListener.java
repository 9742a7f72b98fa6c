package app.dialog;

import android.widget.CompoundButton;

import app.net.tls.Closeables;
import app.lang.Pair;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

/**
 * One instance per switch. The index fixes both the key written and the key logged, so indexes 0–5
 * must match the order the fragment uses when attaching listeners.
 */
public final class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which preference switch this listener stores and reports.
    public final int switchIndex;
    /**
     * This is the owning dialog fragment, despite the field name. It is passed to logEvent as the
     * event source.
     */
    public final MapPreferencesDialogFragment countdownRemaining;

    public PreferenceSwitchListener(MapPreferencesDialogFragment mapPreferencesDialogFragment, int i) {
        this.switchIndex = i;
        this.countdownRemaining = mapPreferencesDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Index 5 and any unlisted index fall through to the default branch, SHOW_HANDHELD_TRACK.
        int i = this.switchIndex;
        MapPreferencesDialogFragment mapPreferencesDialogFragment = this.countdownRemaining;
        switch (i) {
            case 0:
                // A null button throws a NullPointerException here, before anything is written or
                // logged.
                compoundButton.getClass();
                c_2.N(Boolean.valueOf(z), "SHOW_TAG");
                // Every case logs under the same screen name, with the key as SWITCH_CHANGE and
                // the new state as IS_CHECKED.
                Closeables.logEvent(mapPreferencesDialogFragment, "PreferencesDrawerPopupView", d_2.f(new Pair("SWITCH_CHANGE", "SHOW_TAG"), new Pair("IS_CHECKED", Boolean.valueOf(z))));
                return;
            case 1:
                compoundButton.getClass();
                c_2.N(Boolean.valueOf(z), "SHOW_FENCE");
                Closeables.logEvent(mapPreferencesDialogFragment, "PreferencesDrawerPopupView", d_2.f(new Pair("SWITCH_CHANGE", "SHOW_FENCE"), new Pair("IS_CHECKED", Boolean.valueOf(z))));
                return;
            case 2:
                compoundButton.getClass();
                c_2.N(Boolean.valueOf(z), "SHOW_STAY_NOTICE");
                Closeables.logEvent(mapPreferencesDialogFragment, "PreferencesDrawerPopupView", d_2.f(new Pair("SWITCH_CHANGE", "SHOW_STAY_NOTICE"), new Pair("IS_CHECKED", Boolean.valueOf(z))));
                return;
            case 3:
                compoundButton.getClass();
                // The recording-reminder switch (index 3) uses the key SHOW_AUDIO_DIALOG.
                c_2.N(Boolean.valueOf(z), "SHOW_AUDIO_DIALOG");
                Closeables.logEvent(mapPreferencesDialogFragment, "PreferencesDrawerPopupView", d_2.f(new Pair("SWITCH_CHANGE", "SHOW_AUDIO_DIALOG"), new Pair("IS_CHECKED", Boolean.valueOf(z))));
                return;
            case 4:
                compoundButton.getClass();
                c_2.N(Boolean.valueOf(z), "NETWORK_LOCATION");
                Closeables.logEvent(mapPreferencesDialogFragment, "PreferencesDrawerPopupView", d_2.f(new Pair("SWITCH_CHANGE", "NETWORK_LOCATION"), new Pair("IS_CHECKED", Boolean.valueOf(z))));
                return;
            default:
                compoundButton.getClass();
                c_2.N(Boolean.valueOf(z), "SHOW_HANDHELD_TRACK");
                Closeables.logEvent(mapPreferencesDialogFragment, "PreferencesDrawerPopupView", d_2.f(new Pair("SWITCH_CHANGE", "SHOW_HANDHELD_TRACK"), new Pair("IS_CHECKED", Boolean.valueOf(z))));
                return;
        }
    }
}
