/*
 * Reacts to a button in the level toggle group being checked or unchecked by updating the
 * ControlFragment it was built with. The fragment's commandType picks one of four branches,
 * electric shock, recording, flashing LED or vibration, matching the labels each branch writes. A
 * checked button sets that command's level field on the fragment and rewrites commandTextView as
 * label(detail). The shock, recording and vibration branches then pass the level to
 * updateCommandLevel. The LED branch instead sets the adapter's subMode and deselects dogs that
 * cannot follow it. Every call ends with updateSelectionCount.
 */
package app.command.coroutines;

import androidx.appcompat.widget.AppCompatTextView;

import app.ble3.DogBle;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.ui.control.ControlFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.collections.CollectionsKt;
import utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ControlModeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * Fragment whose fields, adapter and views every callback reads and writes.
     */
    public final ControlFragment fragment;

    public ControlModeToggleListener(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkId, boolean isChecked) {

        // Logs every event, unchecks included, before any state changes.
        ExpansionKt.myLog(new Object[]{"checkedId " + checkId + " " + isChecked});

        ControlFragment f = this.fragment;
        // Read once per event. A value outside 0 to 3 matches no case, so only
        // updateSelectionCount runs.
        int commandType = f.commandType;
        // This is the same list object the fragment holds, so removals below change the fragment's
        // selection directly.
        ArrayList<Dog> selectedDogs = f.selectedDogs;

            switch (commandType) {
                case 0:
                    // Branches act only on a check. An uncheck event matches none of them, and the
                    // level keeps its previous value.
                    if (checkId == R.id.toggleLow && isChecked)  {
                        f.shockLevel = 0;
                        AppCompatTextView textView = f.getBinding().commandTextView;
                        Object[] formatArgs = new Object[]{f.getString(R.string.electric_shock), f.getString(R.string.low)};
                        ImageLoadUtils.setFormattedText(formatArgs, formatArgs.length, "%s(%s)", textView);

                    } else if (checkId == R.id.toggleMedium && isChecked) {
                        f.shockLevel = 1;
                        AppCompatTextView textView = f.getBinding().commandTextView;
                        Object[] formatArgs = new Object[]{f.getString(R.string.electric_shock), f.getString(R.string.medium)};
                        ImageLoadUtils.setFormattedText(formatArgs, formatArgs.length, "%s(%s)", textView);
                    } else if (checkId == R.id.toggleBetter && isChecked) {
                        f.shockLevel = 2;
                        AppCompatTextView textView = f.getBinding().commandTextView;
                        Object[] formatArgs = new Object[]{f.getString(R.string.electric_shock), f.getString(R.string.better)};
                        ImageLoadUtils.setFormattedText(formatArgs, formatArgs.length, "%s(%s)", textView);
                    }
                    // Runs on every event for this command, unchecks included, so the fragment
                    // receives the current shockLevel even when nothing changed.
                    f.updateCommandLevel(0, f.shockLevel);
                    break;

                case 1:
                    if (checkId == R.id.toggleLow && isChecked)  {
                        f.recordingLevel = 0;
                        AppCompatTextView textView = f.getBinding().commandTextView;
                        // Recording levels 0, 1 and 2 map to the numbers 5, 10 and 15 formatted
                        // into map_stay_s. For example, toggleMedium gives recordingLevel 1 and
                        // the number 10 in the detail text.
                        Object[] formatArgs = new Object[]{f.getString(R.string.recording), String.format(f.getString(R.string.map_stay_s), 5)};
                        ImageLoadUtils.setFormattedText(formatArgs, formatArgs.length, "%s(%s)", textView);

                    } else if (checkId == R.id.toggleMedium && isChecked) {
                        f.recordingLevel = 1;
                        AppCompatTextView textView = f.getBinding().commandTextView;
                        Object[] formatArgs = new Object[]{f.getString(R.string.recording), String.format(f.getString(R.string.map_stay_s), 10)};
                        ImageLoadUtils.setFormattedText(formatArgs, formatArgs.length, "%s(%s)", textView);
                    } else if (checkId == R.id.toggleBetter && isChecked) {
                        f.recordingLevel = 2;
                        AppCompatTextView textView = f.getBinding().commandTextView;
                        Object[] formatArgs = new Object[]{f.getString(R.string.recording), String.format(f.getString(R.string.map_stay_s), 15)};
                        ImageLoadUtils.setFormattedText(formatArgs, formatArgs.length, "%s(%s)", textView);
                    }
                    f.updateCommandLevel(1, f.recordingLevel);

                    break;
                case 2:
                    if (checkId == R.id.toggleLow && isChecked)  {
                        // LED mode uses only two buttons: toggleLow gives ledMode 1 and
                        // toggleBetter gives ledMode 0. toggleMedium has no branch, so checking it
                        // leaves ledMode as it was.
                        f.ledMode = 1;
                        AppCompatTextView textView = f.getBinding().commandTextView;
                        Object[] formatArgs = new Object[]{f.getString(R.string.flashing), f.getString(R.string.on)};
                        ImageLoadUtils.setFormattedText(formatArgs, formatArgs.length, "%s(%s)", textView);

                    } else if (checkId == R.id.toggleBetter && isChecked) {
                        f.ledMode = 0;
                        AppCompatTextView textView = f.getBinding().commandTextView;
                        Object[] formatArgs = new Object[]{f.getString(R.string.flashing), f.getString(R.string.off)};
                        ImageLoadUtils.setFormattedText(formatArgs, formatArgs.length, "%s(%s)", textView);
                    }
                    // The adapter's subMode copies ledMode, and the deselection rule below is
                    // chosen from it.
                    f.getAdapter().subMode = f.ledMode;

                    // Deselect the dogs that cannot follow the chosen LED mode
                    if (f.getAdapter().subMode == 1) {
                        Iterator iterator = f.getAdapter().getItems().iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            int nextIndex = index + 1;
                            // index only goes negative if it wraps past Integer.MAX_VALUE, so this
                            // guard throws rather than notify a bad position.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Dog dog = (Dog) next;
                            Dog connectedDog = DogBle.connectedDog;
                            // By Java precedence, a selected dog is dropped when its own
                            // supportFlashing is false, or when a connected dog exists without
                            // flashing support. With no connected dog, only the dog itself is
                            // checked. For example, a connected dog without support deselects
                            // every selected dog in the list.
                            if ((connectedDog != null && !connectedDog.supportFlashing() || !dog.supportFlashing()) && dog.isSelected()) {
                                dog.setSelected(false);
                                // Refreshes that one row, then the dog leaves the fragment's
                                // selection list.
                                f.getAdapter().notifyItemChanged(index);
                                selectedDogs.remove(dog);
                            }
                            index = nextIndex;
                        }
                    } else {
                        Iterator iterator = f.getAdapter().getItems().iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Dog dog = (Dog) next;
                            Dog connectedDog = DogBle.connectedDog;
                            // Same rule as above, but using supportFlashingControl, because here
                            // subMode is not 1.
                            if ((connectedDog != null && !connectedDog.supportFlashingControl() || !dog.supportFlashingControl())
                                    && dog.isSelected()) {
                                dog.setSelected(false);
                                f.getAdapter().notifyItemChanged(index);
                                selectedDogs.remove(dog);
                            }
                            index = nextIndex;
                        }
                    }
                    // A full refresh after the loop, on top of the per-row notifications, so every
                    // row reflects the new subMode.
                    f.getAdapter().notifyDataSetChanged();

                    break;

                case 3:
                    if (checkId == R.id.toggleLow && isChecked)  {
                        f.vibrationLevel = 0;
                        AppCompatTextView textView = f.getBinding().commandTextView;
                        Object[] formatArgs = new Object[]{f.getString(R.string.vibration), f.getString(R.string.low)};
                        ImageLoadUtils.setFormattedText(formatArgs, formatArgs.length, "%s(%s)", textView);

                    } else if (checkId == R.id.toggleMedium && isChecked) {
                        f.vibrationLevel = 1;
                        AppCompatTextView textView = f.getBinding().commandTextView;
                        Object[] formatArgs = new Object[]{f.getString(R.string.vibration), f.getString(R.string.medium)};
                        ImageLoadUtils.setFormattedText(formatArgs, formatArgs.length, "%s(%s)", textView);
                        f.getString(R.string.vibration);
                        f.getString(R.string.medium);
                    } else if (checkId == R.id.toggleBetter && isChecked) {
                        f.vibrationLevel = 2;
                        AppCompatTextView textView = f.getBinding().commandTextView;
                        Object[] formatArgs = new Object[]{f.getString(R.string.vibration), f.getString(R.string.better)};
                        ImageLoadUtils.setFormattedText(formatArgs, formatArgs.length, "%s(%s)", textView);
                    }
                    // As with the other levels, this also runs on unchecks, passing the current
                    // vibrationLevel.
                    f.updateCommandLevel(3, f.vibrationLevel);
                    break;
            }

        // Runs for every command type and for unchecks, after any deselection above.
        f.updateSelectionCount();
    }
}
