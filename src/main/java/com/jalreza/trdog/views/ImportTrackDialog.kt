/*
 * Shows a full-height bottom popup with a month calendar for choosing a day to import a track
 * from, and hands the chosen day to a listener when the import button is pressed. onCreate wires
 * the views, marks days from stored ImportedDate records as schemes, blocks days more than 14 days
 * before today and keeps the next-month arrow disabled while today's month is shown. The shared
 * selectTime field starts at today and is overwritten by each selection, then read by onClick.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.button.MaterialButton
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.ImportedDate
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.objectbox.ObjectBox

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class ImportTrackDialog(context: Context) : BottomPopupView(context), View.OnClickListener {
    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatTextView>(R.id.actionBack).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.action_import).setOnClickListener(this)
        actionPreView = findViewById(R.id.actionPre)
        actionNextView = findViewById(R.id.actionNext)
        dateTextView = findViewById(R.id.dateTextView)
        actionPreView.setOnClickListener(this)
        actionNextView.setOnClickListener(this)
        actionNextView.isEnabled = false

        calendarView = findViewById(R.id.calendarView)
        // The library's months are 1-based and java.util.Calendar's are 0-based, so month 3 there
        // is set here as 2; the time of day stays at the current clock time.
        val calendar = java.util.Calendar.getInstance()
        val nowMonth = calendarView.curMonth
        val nowYear = calendarView.curYear
        val nowDay = calendarView.curDay
        calendar.set(nowYear, nowMonth - 1, nowDay)
        selectTime = calendar.time.time
        dateTextView.text = "${calendarView.curYear}-${calendarView.curMonth}"
        // ImportedDate.date is read as seconds, as getSchemeCalendar multiplies by 1000; only days
        // whose differ from today is at most 15 are marked, and days giving the same key overwrite
        // each other.
        ObjectBox.getEntity(ImportedDate::class.java).forEach {
            val scheme = getSchemeCalendar(it.date)
            if (getSchemeCalendar(System.currentTimeMillis() / 1000).differ(scheme) <= 15) {
                schemeDateMap[scheme.toString()] = scheme
            }
        }
        calendarView.setSchemeDate(schemeDateMap)
        calendarView.setSelectSingleMode()

        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Parsing only year, month and day makes selectTime midnight of the picked day in
                // milliseconds.
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val startDate = sdf.parse("${calendarView.selectedCalendar.year}-${calendarView.selectedCalendar.month}-${calendarView.selectedCalendar.day}")
                selectTime = startDate.time
                myLog("select time $selectTime")
                dateTextView.text = "${calendarView.selectedCalendar.year}-${calendarView.selectedCalendar.month}"
            }

            override fun onCalendarOutOfRange(calendar: Calendar) {

            }

        })
        // nowDate is today at midnight, the reference for the intercept rule below.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val nowDate = sdf.parse("${calendarView.curYear}-${calendarView.curMonth}-${calendarView.curDay}")
        calendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            override fun onCalendarIntercept(calendar: Calendar?): Boolean {
                if (calendar == null) return false
                // The date pattern ends at the day, so the appended millisecond text is left
                // unparsed and sd is midnight of that day.
                val sd = sdf.parse("${calendar.year}-${calendar.month}-${calendar.day}:${calendar.timeInMillis}")
                // A day is intercepted, so it can't be selected, when it lies more than
                // 1,209,600,000 ms (14 days) before today; 15 days back is blocked, 14 is not.
                return (nowDate.time - sd.time) > (1000 * 60 * 60 * 24 * 14)
            }

            override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {
                if (isClick) {
                    // A click on a blocked day shows a toast only when that day carries no scheme.
                    if (calendar == null || !calendar.hasScheme()) {
                        context.showToast(context.getString(R.string.the_selected_date_has_no_historical_track))
                    }
                }
            }
        })
        calendarView.setOnMonthChangeListener { year, month ->
            dateTextView.text = "$year-$month"
            val todayCalendar = java.util.Calendar.getInstance()
            todayCalendar.timeInMillis = System.currentTimeMillis()
            // On today's month the next arrow is greyed and disabled so no future month is
            // reached; any other month enables it.
            if (year == todayCalendar.get(java.util.Calendar.YEAR) && month == todayCalendar.get(java.util.Calendar.MONTH) + 1) {
                actionNextView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right_24)
                actionNextView.isEnabled = false
            } else {
                actionNextView.setImageResource(R.drawable.ic_baseline_keyboard_black_arrow_right_24)
                actionNextView.isEnabled = true
            }
        }
    }

    private lateinit var calendarView: CalendarView

    private lateinit var actionPreView: ImageView
    private lateinit var actionNextView: ImageView
    private lateinit var dateTextView: TextView
    var dateSelectedListener: DateSelectedListener? = null
    /**
     * Epoch milliseconds of the chosen day; it is what onDateSelected receives.
     */
    private var selectTime: Long = 0
    val schemeDateMap: MutableMap<String, Calendar> = HashMap()
    /**
     * Takes epoch seconds, not milliseconds, and keeps only the local year, 1-based month and day.
     */
    private fun getSchemeCalendar(date: Long): Calendar {
        val nowDate = java.util.Calendar.getInstance()
        nowDate.time = Date(date * 1000)
        val calendar = Calendar()
        calendar.year = nowDate.get(java.util.Calendar.YEAR)
        calendar.month = nowDate.get(java.util.Calendar.MONTH) + 1
        calendar.day = nowDate.get(java.util.Calendar.DAY_OF_MONTH)
        return calendar
    }

    override fun getImplLayoutId() = R.layout.dialog_import_track

    override fun getPopupWidth() = XPopupUtils.getScreenWidth(context)!!

    /**
     * The status bar height is taken off so the popup fills the rest of the app area.
     */
    override fun getPopupHeight() = XPopupUtils.getAppHeight(context) - XPopupUtils.getStatusBarHeight()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actionBack -> {
                dismiss()
            }
            R.id.action_import -> {
                myLog("selectTime:::$selectTime")
                // Sends the current selectTime even if no day was clicked, in which case it is
                // today.
                dateSelectedListener?.onDateSelected(selectTime)
                dismiss()
            }
            R.id.actionPre -> {
                calendarView.scrollToPre(true)
                // Going back a month always leaves a later month to return to, so the next arrow
                // is enabled here.
                actionNextView.setImageResource(R.drawable.ic_baseline_keyboard_black_arrow_right_24)
                actionNextView.isEnabled = true
            }
            R.id.actionNext -> {
                calendarView.scrollToNext(true)
            }
        }
    }

    interface DateSelectedListener {
        fun onDateSelected(selectDate: Long)
    }
}
