/*
 * Serves QueryTrackDialog as both the hour range listener and the calendar selection listener. It
 * writes the picked values into the dialog's public startHour, endHour and selectedTime fields,
 * which the dialog's query click later reads. Range changes truncate both thumbs to whole hours
 * and label them "HH:00". A pick on a day without a scheme clears the selection and shows a toast
 * instead of updating selectedTime.
 */
package app.dialog;

import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.jalreza.trdog.R;
import com.jalreza.trdog.views.rangeseekbar.OnRangeChangedListener;
import com.jalreza.trdog.views.rangeseekbar.RangeSeekBar;
import com.jalreza.trdog.views.rangeseekbar.SeekBarState;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.jvm.internal.Intrinsics;

public final class QueryListener implements OnRangeChangedListener, CalendarView.OnCalendarSelectListener {
    /**
     * The dialog whose fields and views this listener reads and writes; QueryTrackDialog creates
     * one instance for the range bar and another for the calendar.
     */
    public final QueryTrackDialog owner;

    public QueryListener(QueryTrackDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue) {
        String s;
        String s2;
        // The cast truncates toward zero, so a thumb at 7.8 stores 7 and shows "07:00", while 24.0
        // shows "24:00".
        int i = (int) leftValue;
        this.owner.startHour = i;
        int end = (int) rightValue;
        this.owner.endHour = end;
        // Single-digit hours get a leading zero: 9 becomes "09:00", and 10 stays "10:00".
        if (i < 10) {
            s = "0" + i + ":00";
        } else {
            s = i + ":00";
        }
        int endHour = this.owner.endHour;
        if (endHour < 10) {
            s2 = "0" + endHour + ":00";
        } else {
            s2 = endHour + ":00";
        }
        SeekBarState leftState = rangeSeekBar.leftSeekBar;
        leftState.indicatorText = s;
        SeekBarState rightState = rangeSeekBar.rightSeekBar;
        rightState.indicatorText = s2;
        // Shift the indicators apart when the two thumbs are close together
        if (end - i >= 4) {
            leftState.indicatorOffsetEnd = 0;
            rightState.indicatorOffsetStart = 0;
            return;
        }
        // Reached when the gap is under 4 hours: left 8 and right 11 give a gap of 3, so both
        // indicator offsets are set to 100; a gap of 4 or more resets them to 0 above.
        leftState.indicatorOffsetEnd = 100;
        rightState.indicatorOffsetStart = 100;
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendarDate, boolean isClick) {
        // Only a non-null date that carries a scheme is accepted; a null date or an unmarked day
        // takes the branch at the end.
        if (calendarDate != null && calendarDate.hasScheme()) {
            QueryTrackDialog dialog = this.owner;
            // Stored in milliseconds as the calendar reports it; QueryTrackDialog.onClick later
            // truncates it to local midnight in epoch seconds.
            dialog.selectedTime = calendarDate.getTimeInMillis();
            ExpansionKt.myLog(new Object[]{"select time " + dialog.selectedTime});
            TextView textView = dialog.dateTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
                throw null;
            }
            CalendarView calendarView = dialog.calendarView;
            if (calendarView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                throw null;
            }
            int year = calendarView.getSelectedCalendar().year;
            CalendarView calendarView2 = dialog.calendarView;
            if (calendarView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                throw null;
            }
            // The month is not zero-padded, so month 3 renders as the year followed by "-3".
            textView.setText(year + "-" + calendarView2.getSelectedCalendar().month);
            return;
        }
        QueryTrackDialog dialog2 = this.owner;
        CalendarView calendarView3 = dialog2.calendarView;
        if (calendarView3 != null) {
            // Clearing the selection leaves selectedTime at its previous value, so a later query
            // still uses the last accepted day.
            calendarView3.clearSingleSelect();
            String string = dialog2.getString(R.string.the_selected_date_has_no_historical_track);
            string.getClass();
            ExpansionKt.showToast(dialog2, string);
            return;
        }
        // Reached only if the calendar view was never assigned, that is, if this callback fires
        // before QueryTrackDialog.onViewCreated has bound it.
        Intrinsics.throwUninitializedPropertyAccessException("calendarView");
        throw null;
    }
}
