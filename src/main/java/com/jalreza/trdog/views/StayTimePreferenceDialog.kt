/*
 * Lets the user pick a stay time in seconds, from 10 s to 10 min, on a bottom sheet with a seek
 * bar and minus and plus buttons, and saves it under the "STAY_TIME_PREFERENCE" key through
 * DataStoreUtils. onCreate loads the saved value, or 60 when none is stored, into the seek bar.
 * After that, every progress change, whether by drag or by button, passes through
 * onProgressChanged, which refreshes the label. Progress 0 to 9 stands for the 10 s minimum, so
 * the bar shows 0 while the label and the store use 10. A drag is saved when the touch ends, and a
 * button press is saved at once.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.jalreza.trdog.R
import com.jalreza.trdog.utils.DataStoreUtils

class StayTimePreferenceDialog(context: Context) : BottomPopupView(context),
    SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private lateinit var seekBar: SeekBar
    private lateinit var timeTextView: TextView
    private lateinit var actionReduceView: ImageView
    private lateinit var actionPlusView: ImageView

    override fun onCreate() {
        super.onCreate()
        seekBar = findViewById(R.id.seekBar)
        timeTextView = findViewById(R.id.timeStr)
        actionReduceView = findViewById(R.id.actionReduce)
        actionPlusView = findViewById(R.id.actionPlus)
        actionReduceView.setOnClickListener(this)
        actionPlusView.setOnClickListener(this)

        findViewById<TextView>(R.id.tvMinTime).text = String.format(context.getString(R.string.map_stay_s), 10)
        findViewById<TextView>(R.id.tvMaxTime).text = String.format(context.getString(R.string.map_stay_m), 10)

        findViewById<TextView>(R.id.actionCancel).setOnClickListener(this)

        // Range 0..600 seconds, matching the "10 s" and "10 min" end labels.
        seekBar.max = 60 * 10

        // A stored 10 is the minimum and is shown as progress 0, the bar's left end; any other
        // value is placed as it is.
        val value = DataStoreUtils.getSyncData("STAY_TIME_PREFERENCE",60)
        seekBar.progress = if (value == 10) 0 else value
        // Called directly because the change listener is attached only on the next line, so
        // setting the progress above fires no label update.
        updateTimeStr(value)
        seekBar.setOnSeekBarChangeListener(this)
    }

    /**
     * Shows seconds alone below 60, otherwise minutes plus any leftover seconds: 45 gives the
     * seconds text for 45, 125 gives 2 minutes then 5 seconds, and 120 gives 2 minutes alone.
     */
    private fun updateTimeStr(progress: Int) {
        var str: String
        if (progress < 60) {
            str = String.format(context.getString(R.string.map_stay_s), progress)
        } else {
            val min = progress / 60
            val sec = progress % 60
            if (sec > 0) {
                str = String.format(context.getString(R.string.map_stay_m), min) +
                        String.format(context.getString(R.string.map_stay_s), sec)
            } else {
                str = String.format(context.getString(R.string.map_stay_m), min)
            }
        }
        timeTextView.text = str
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_stay_time_preference
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Anything under 10 snaps back to 0 and reads as 10 s; resetting the progress here
        // re-enters this method with 0, which takes the same branch.
        if (progress < 10) {
            seekBar?.progress = 0
            updateTimeStr(10)
        } else {
            updateTimeStr(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Saves only when the drag ends, mapping the snapped range under 10 to the 10 s minimum.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            if (it.progress < 10) {
                DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", 10)
            } else {
                DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", it.progress)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actionReduce -> {
                // Steps down by one while above 11; from 11 or lower it drops straight to 0, the
                // 10 s position.
                if (seekBar.progress != 0 && seekBar.progress > 11) {
                    seekBar.progress -= 1
                } else {
                    seekBar.progress = 0
                }
                if (seekBar.progress < 10) {
                    DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", 10)
                } else {
                    DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", seekBar.progress)
                }
            }

            R.id.actionPlus -> {
                // From the 0 position it jumps by 11 to 11, otherwise it steps up by one, and at
                // 600 it stays put.
                if (seekBar.progress != 60 * 10) {
                    if (seekBar.progress < 10) {
                        seekBar.progress += 11
                    } else {
                        seekBar.progress += 1
                    }
                } else {
                    seekBar.progress = 60 * 10
                }
                if (seekBar.progress < 10) {
                    DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", 10)
                } else {
                    DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", seekBar.progress)
                }
            }

            R.id.actionCancel -> {
                dismiss()
            }
        }
    }
}
