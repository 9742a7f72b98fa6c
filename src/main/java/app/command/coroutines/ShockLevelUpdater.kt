/*
 * Refreshes the control fragment's command area from stored settings, and picks one of four paths
 * by commandIndex when invoked. Each path reads a value with c_2.u(...).first() and saves it in a
 * fragment field. It then rewrites the command label, its icon, the level toggles and the command
 * container's layout params on binding10. The level keys COMMAND_PARAM0, COMMAND_PARAM3 and
 * COMMAND_PARAM1 follow the COMMAND_PARAM plus command id pattern that SendCommandParam writes.
 * Every path changes fragment views, so invoke needs the fragment's view to exist and must run on
 * the main thread.
 */
package app.command.coroutines

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ble3.DogBle
import com.bumptech.glide.c_2
import com.bumptech.glide.f_2
import com.jalreza.trdog.R
import com.jalreza.trdog.ui.control.ControlFragment
import image.ImageLoadUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ShockLevelUpdater(
    private val fragment: ControlFragment,
    private val commandIndex: Int
) {
    /**
     * Index 0 restores the last sent command, 1 shows shock and 2 shows vibration. Any other
     * value, including negatives and 3 or above, falls through to recording.
     */
    suspend operator fun invoke() {
        when (commandIndex) {
            0 -> sendLastCommand()
            1 -> updateShockLevel()
            2 -> updateVibrationLevel()
            else -> updateRecordingLevel()
        }
    }

    /**
     * Suspends until the first value for LAST_SEND_COMMAND arrives, then rebuilds the dog list
     * before refreshing the command UI and the selection.
     */
    private suspend fun sendLastCommand() {
        fragment.commandType = c_2.u(4, "LAST_SEND_COMMAND").first()
        // When DogBle.dogs is empty, savedDogs and the adapter keep their previous contents rather
        // than being cleared.
        if (DogBle.dogs.isNotEmpty()) {
            fragment.savedDogs.clear()
            for (dog in DogBle.dogs) {
                // Shared dogs are left out, and every kept dog is reset to unselected before it is
                // added.
                if (!dog.isShare) {
                    dog.isSelected = false
                    fragment.savedDogs.add(dog)
                }
            }
            fragment.adapter.setList(fragment.savedDogs)
        }
        fragment.updateCommandUi()
        // The lifecycle task is launched, not awaited, so restoreSelectedDogs and
        // updateSelectionCount run without waiting for it. The launch is tied to the view
        // lifecycle and is cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            ControlLifecycleTask(fragment)()
        }
        fragment.restoreSelectedDogs()
        fragment.updateSelectionCount()
    }

    private suspend fun updateShockLevel() {
        fragment.shockLevel = c_2.u(0, "COMMAND_PARAM0").first()
        // Firmware newer than 11.0.0 shows a numbered shock level instead of the low/medium/better toggles
        if (DogBle.firmwareVersion > KotlinVersion(11, 0, 0)) {
            // The stored level is zero-based: a stored 0 is shown as level 1, and a stored 2 as
            // level 3.
            fragment.binding10.commandText.text =
                String.format("%s(%s)", fragment.getString(R.string.electric_shock),
                    String.format(fragment.getString(R.string.electric_shock_level), fragment.shockLevel+1))
            fragment.binding10.commandText.setCompoundDrawablesWithIntrinsicBounds(
                fragment.binding10.commandText.context.getDrawable(R.drawable.command_ele_shock), null,
                fragment.binding10.commandText.context.getDrawable(R.drawable.base_line_arrow_drop_down_24dp), null
            )
            fragment.binding10.levelToggleGroup.setVisibility(View.GONE)
            fragment.binding10.shockLevelView.setVisibility(View.VISIBLE)
        } else {
            // Levels outside 0..2 match no branch, so the previous label text and toggle check
            // stay in place.
            when (fragment.shockLevel) {
                0 -> ImageLoadUtils.setFormattedText(arrayOf<Any>(fragment.getString(R.string.electric_shock), fragment.getString(R.string.low)), 2, "%s(%s)", fragment.binding10.commandText)
                1 -> ImageLoadUtils.setFormattedText(arrayOf<Any>(fragment.getString(R.string.electric_shock), fragment.getString(R.string.medium)), 2, "%s(%s)", fragment.binding10.commandText)
                2 -> ImageLoadUtils.setFormattedText(arrayOf<Any>(fragment.getString(R.string.electric_shock), fragment.getString(R.string.better)), 2, "%s(%s)", fragment.binding10.commandText)
            }
            fragment.binding10.commandText.setCompoundDrawablesWithIntrinsicBounds(
                fragment.binding10.commandText.context.getDrawable(R.drawable.command_ele_shock), null,
                fragment.binding10.commandText.context.getDrawable(R.drawable.base_line_arrow_drop_down_24dp), null
            )
            fragment.binding10.levelToggleGroup.setVisibility(View.VISIBLE)
            fragment.binding10.shockLevelView.setVisibility(View.GONE)
            fragment.binding10.lowText.setText(R.string.low)
            // mediumText is made visible on every level path, so a hidden state set elsewhere does
            // not carry over.
            fragment.binding10.mediumText.setVisibility(View.VISIBLE)
            fragment.binding10.mediumText.setText(R.string.medium)
            fragment.binding10.betterText.setText(R.string.better)
            when (fragment.shockLevel) {
                0 -> fragment.binding10.levelToggleGroup.f(R.id.toggleLow, true)
                1 -> fragment.binding10.levelToggleGroup.f(R.id.toggleMedium, true)
                2 -> fragment.binding10.levelToggleGroup.f(R.id.toggleBetter, true)
            }
        }
        // The trailing view is shown for shock and vibration but hidden for recording.
        fragment.binding10.trailingView.visibility = View.VISIBLE
        // The recording path sets t and marginEnd back to 0, so every path must assign both, or
        // values from the previous command remain.
        val layoutParams = fragment.binding10.commandContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.t = -1
        layoutParams.marginEnd = f_2.s(fragment, 16)
        // Reassigning layoutParams is what makes the view apply the edited values and lay out
        // again. Changing the object in place is not enough.
        fragment.binding10.commandContainer.layoutParams = layoutParams
    }

    private suspend fun updateVibrationLevel() {
        // Vibration shares the low/medium/better labels and toggles with older-firmware shock but
        // has no firmware check, so shockLevelView is always hidden here.
        fragment.vibrationLevel = c_2.u(0, "COMMAND_PARAM3").first()
        when (fragment.vibrationLevel) {
            0 -> ImageLoadUtils.setFormattedText(arrayOf<Any>(fragment.getString(R.string.vibration), fragment.getString(R.string.low)), 2, "%s(%s)", fragment.binding10.commandText)
            1 -> ImageLoadUtils.setFormattedText(arrayOf<Any>(fragment.getString(R.string.vibration), fragment.getString(R.string.medium)), 2, "%s(%s)", fragment.binding10.commandText)
            2 -> ImageLoadUtils.setFormattedText(arrayOf<Any>(fragment.getString(R.string.vibration), fragment.getString(R.string.better)), 2, "%s(%s)", fragment.binding10.commandText)
        }
        fragment.binding10.commandText.setCompoundDrawablesWithIntrinsicBounds(
            fragment.binding10.commandText.context.getDrawable(R.drawable.command_vibration)!!, null,
            fragment.binding10.commandText.context.getDrawable(R.drawable.base_line_arrow_drop_down_24dp), null
        )
        fragment.binding10.levelToggleGroup.setVisibility(View.VISIBLE)
        fragment.binding10.shockLevelView.setVisibility(View.GONE)
        fragment.binding10.lowText.setText(R.string.low)
        fragment.binding10.mediumText.setVisibility(View.VISIBLE)
        fragment.binding10.mediumText.setText(R.string.medium)
        fragment.binding10.betterText.setText(R.string.better)
        // As with shock, a stored level outside 0..2 leaves the toggle group's current check
        // unchanged.
        when (fragment.vibrationLevel) {
            0 -> fragment.binding10.levelToggleGroup.f(R.id.toggleLow, true)
            1 -> fragment.binding10.levelToggleGroup.f(R.id.toggleMedium, true)
            2 -> fragment.binding10.levelToggleGroup.f(R.id.toggleBetter, true)
        }
        fragment.binding10.trailingView.visibility = View.VISIBLE
        val layoutParams = fragment.binding10.commandContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.t = -1
        layoutParams.marginEnd = f_2.s(fragment, 16)
        fragment.binding10.commandContainer.layoutParams = layoutParams
    }

    private suspend fun updateRecordingLevel() {
        // Levels 0, 1 and 2 map to 5, 10 and 15, formatted into map_stay_s.
        fragment.recordingLevel = c_2.u(0, "COMMAND_PARAM1").first()
        when (fragment.recordingLevel) {
            0 -> ImageLoadUtils.setFormattedText(arrayOf<Any>(fragment.getString(R.string.recording), String.format(fragment.getString(R.string.map_stay_s), 5)), 2, "%s(%s)", fragment.binding10.commandText)
            1 -> ImageLoadUtils.setFormattedText(arrayOf<Any>(fragment.getString(R.string.recording), String.format(fragment.getString(R.string.map_stay_s), 10)), 2, "%s(%s)", fragment.binding10.commandText)
            2 -> ImageLoadUtils.setFormattedText(arrayOf<Any>(fragment.getString(R.string.recording), String.format(fragment.getString(R.string.map_stay_s), 15)), 2, "%s(%s)", fragment.binding10.commandText)
        }
        fragment.binding10.commandText.setCompoundDrawablesWithIntrinsicBounds(
            fragment.binding10.commandText.context.getDrawable(R.drawable.command_recording)!!, null,
            fragment.binding10.commandText.context.getDrawable(R.drawable.base_line_arrow_drop_down_24dp), null
        )
        fragment.binding10.levelToggleGroup.setVisibility(View.VISIBLE)
        fragment.binding10.shockLevelView.setVisibility(View.GONE)
        // The toggle labels use the same 5, 10 and 15 as the command label above, so the label and
        // the checked button agree.
        fragment.binding10.lowText.text = String.format(fragment.getString(R.string.map_stay_s), 5)
        fragment.binding10.mediumText.setVisibility(View.VISIBLE)
        fragment.binding10.mediumText.text = String.format(fragment.getString(R.string.map_stay_s), 10)
        fragment.binding10.betterText.text = String.format(fragment.getString(R.string.map_stay_s), 15)
        when (fragment.recordingLevel) {
            0 -> fragment.binding10.levelToggleGroup.f(R.id.toggleLow, true)
            1 -> fragment.binding10.levelToggleGroup.f(R.id.toggleMedium, true)
            2 -> fragment.binding10.levelToggleGroup.f(R.id.toggleBetter, true)
        }
        // This path hides the trailing view and zeroes t and marginEnd below, the opposite of the
        // shock and vibration paths.
        fragment.binding10.trailingView.visibility = View.GONE
        val layoutParams = fragment.binding10.commandContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.t = 0
        layoutParams.marginEnd = 0
        fragment.binding10.commandContainer.layoutParams = layoutParams
    }

}
