/*
 * Recomputes the custom tag fragment's marker position whenever the radio group's checked button
 * changes; the checked id is ignored, and a null group throws before the update.
 */
package app.tag;

import android.widget.RadioGroup;

import com.jalreza.trdog.ui.tag.CustomTagFragment;

public final class CustomTagRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final CustomTagFragment fragment;

    public CustomTagRadioListener(CustomTagFragment customTagFragment) {
        this.fragment = customTagFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        radioGroup.getClass();
        this.fragment.updateMarkerPosition();
    }
}
