/*
 * Shows a bottom-sheet calendar for picking the day of a track to import, and returns the chosen
 * time to the parent as a fragment result. onViewCreated binds the views and sets selectedTime to
 * today. It then loads every ImportedDate from ObjectBox and marks the ones that pass a date
 * window and match the shown dog's IMEI. onClick handles month paging, closing and the import
 * result, and onStart expands the sheet to full height and gives the system bars a light
 * appearance. toCalendarDate turns second-based timestamps into the calendar library's day
 * objects, both for today and for stored imports.
 */
package app.dialog;

import app.callbacks.MultiAdapter;
import app.ui.EventDispatcher;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.haibin.calendarview.CalendarView;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.ImportedDate;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import com.jalreza.trdog.expansion.ExpansionKt;
import androidx.core.os.BundleKt;
import com.jalreza.trdog.objectbox.ObjectBox;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.fragment.app.FragmentKt;
import kotlin.Pair;


/**
 * Each view field is checked when it is read, and an unset one throws through
 * Intrinsics.throwUninitializedPropertyAccessException with the field's name. onClick and the
 * listeners therefore depend on onViewCreated having run.
 */
public final class ImportTrackDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public ImageView actionPreView;
    public ImageView actionNextView;
    public TextView dateTextView;
    public CalendarView calendarView;
    /**
     * Marked days, keyed by the day's string form, so several imports on the same day share one
     * entry. onViewCreated fills it and then hands it to setSchemeDate.
     */
    public final HashMap schemeDates = new HashMap();
    /**
     * Milliseconds since the epoch. onViewCreated sets it to today, and the import button sends
     * whatever value it holds at click time.
     */
    public long selectedTime;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatTextView)view.findViewById(R.id.actionBack)).setOnClickListener(this);
        ((MaterialButton)view.findViewById(R.id.action_import)).setOnClickListener(this);
        View found = view.findViewById(R.id.actionPre);
        this.actionPreView = (ImageView)found;
        found = view.findViewById(R.id.actionNext);
        this.actionNextView = (ImageView)found;
        found = view.findViewById(R.id.dateTextView);
        this.dateTextView = (TextView)found;
        ImageView imageView = this.actionPreView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionPreView");
            throw null;
        } else {
            imageView.setOnClickListener(this);
            imageView = this.actionNextView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                throw null;
            } else {
                imageView.setOnClickListener(this);
                imageView = this.actionNextView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                    throw null;
                } else {
                    // The forward arrow starts disabled. In this class only the actionPre branch
                    // of onClick enables it again.
                    imageView.setEnabled(false);
                    found = view.findViewById(R.id.calendarView);
                    this.calendarView = (CalendarView)found;
                    Calendar calendar = Calendar.getInstance();
                    CalendarView calendarWidget = this.calendarView;
                    if (calendarWidget == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                        throw null;
                    } else {
                        int year = calendarWidget.getCurYear();
                        calendarWidget = this.calendarView;
                        if (calendarWidget == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                            throw null;
                        } else {
                            int month = calendarWidget.getCurMonth();
                            calendarWidget = this.calendarView;
                            if (calendarWidget == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                throw null;
                            } else {
                                // CalendarView months here are 1-based and java.util.Calendar
                                // months are 0-based, hence month - 1: month 3 is stored as 2.
                                // Only year, month and day change, so the time of day from
                                // getInstance stays and selectedTime is not midnight.
                                calendar.set(year, month - 1, calendarWidget.getCurDay());
                                this.selectedTime = calendar.getTime().getTime();
                                TextView textView = this.dateTextView;
                                if (textView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
                                    throw null;
                                } else {
                                    StringBuilder builder = new StringBuilder();
                                    calendarWidget = this.calendarView;
                                    if (calendarWidget == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                        throw null;
                                    } else {
                                        int curYear = calendarWidget.getCurYear();
                                        calendarWidget = this.calendarView;
                                        if (calendarWidget == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                            throw null;
                                        } else {
                                            // The label is the year, a hyphen and the 1-based
                                            // month with no padding, so month 3 shows as -3 rather
                                            // than -03.
                                            String dateText = builder.append(curYear).append('-').append(calendarWidget.getCurMonth()).toString();
                                            textView.setText((CharSequence)dateText);
                                            // toCalendarDate takes seconds, hence the division by
                                            // 1000. now is today's date and is reused for the
                                            // window filter and for the intercept listener.
                                            com.haibin.calendarview.Calendar now = toCalendarDate(System.currentTimeMillis() / 1000);
                                            // The query has no conditions, so every stored
                                            // ImportedDate is loaded and the filtering happens in
                                            // the loop below.
                                            Iterable importedDates = ObjectBox.boxStore.boxFor(ImportedDate.class).query().build().find();
                                            // This is null when no dog is shown, and the IMEI
                                            // comparison below handles that case.
                                            Dog dog = ObjectBox.INSTANCE.getShowHandheld();
                                            Iterator iterator = importedDates.iterator();

                                            // The outer loop runs once: the inner loop drains the
                                            // iterator, and the code after it either returns or
                                            // throws.
                                            while(true) {
                                                // mark the current dog's imported dates on the calendar
                                                while(iterator.hasNext()) {
                                                    Object next = iterator.next();
                                                    ImportedDate importedDate = (ImportedDate)next;
                                                    // Stored dates are passed to toCalendarDate as
                                                    // seconds, the same unit used for now.
                                                    com.haibin.calendarview.Calendar date = toCalendarDate(importedDate.getDate());
                                                    int difference = now.differ(date);
                                                    // An import is kept only if its now.differ difference is
                                                    // at most 15 and areEqual accepts its IMEI against the
                                                    // current dog's. The dog's IMEI is passed as null
                                                    // when there is no dog.
                                                    if (difference <= 15
                                                            && Intrinsics.areEqual(importedDate.getImei(), dog != null ? dog.getImei() : null)) {
                                                        this.schemeDates.put(date.toString(), date);
                                                    }
                                                }

                                                calendarWidget = this.calendarView;
                                                if (calendarWidget == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                                    throw null;
                                                } else {
                                                    // The marks are applied only after the loop has
                                                    // filled schemeDates.
                                                    calendarWidget.setSchemeDate(this.schemeDates);
                                                    calendarWidget = this.calendarView;
                                                    if (calendarWidget == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                                        throw null;
                                                    } else {
                                                        // Puts the calendar in single-select mode before the
                                                        // listeners are attached.
                                                        calendarWidget.setSelectSingleMode();
                                                        calendarWidget = this.calendarView;
                                                        if (calendarWidget == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                                            throw null;
                                                        } else {
                                                            // The select listener is built with code 23 and this
                                                            // dialog, and day selections go through it.
                                                            calendarWidget.setOnCalendarSelectListener(new MultiAdapter(23, this));
                                                            calendarWidget = this.calendarView;
                                                            if (calendarWidget == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                                                throw null;
                                                            } else {
                                                                // The intercept listener receives the same now value
                                                                // that anchors the 15-step window, paired with 0.
                                                                calendarWidget.setOnCalendarInterceptListener(new TrackPointFilter(now, 0));
                                                                calendarWidget = this.calendarView;
                                                                if (calendarWidget == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                                                    throw null;
                                                                } else {
                                                                    // The month-change listener, built with code 22 and
                                                                    // this dialog, is registered last. The return after
                                                                    // it is the only normal way out of the outer loop.
                                                                    calendarWidget.setOnMonthChangeListener(new EventDispatcher(22, this));
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // A null view gives a null id, which matches no button and reaches the final return.
        Integer id = v != null ? v.getId() : null;

        // actionBack and action_import are handled at the outer levels. actionPre pages back and
        // re-enables the forward arrow, actionNext pages forward, and any other id does nothing.
        if ((id == null || id.intValue() != R.id.actionBack)) {
            if ((id == null || id.intValue() != R.id.action_import)) {
                if ((id == null || id.intValue() != R.id.actionPre)) {
                    if ((id == null || id.intValue() != R.id.actionNext)) {
                        return;
                    }

                    CalendarView calendarWidget = this.calendarView;
                    if (calendarWidget != null) {
                        // Paging forward leaves the arrow's icon and enabled state as they are.
                        calendarWidget.scrollToNext();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                        throw null;
                    }
                } else {
                    CalendarView calendarWidget = this.calendarView;
                    if (calendarWidget != null) {
                        calendarWidget.scrollToPre();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                        throw null;
                    }

                    ImageView nextView = this.actionNextView;
                    if (nextView != null) {
                        // After paging back there is a later month to return to, so the forward
                        // arrow gets its arrow icon and is enabled.
                        nextView.setImageResource(R.drawable.ic_baseline_keyboard_black_arrow_right_24);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                        throw null;
                    }

                    nextView = this.actionNextView;
                    if (nextView != null) {
                        nextView.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                        throw null;
                    }
                }
            } else {
                ExpansionKt.myLog(new Object[]{"selectTime:::" + this.selectedTime});
                Long selectedTimeValue = this.selectedTime;
                // The request key and the bundle key are both SELECTED_TIME, and the value is a
                // Long in milliseconds. The parent's listener must read that key.
                FragmentKt.setFragmentResult(this, "SELECTED_TIME", BundleKt.bundleOf(new Pair[]{new Pair("SELECTED_TIME", selectedTimeValue)}));
                // Back and import both end in dismiss(). Only import sends a result first.
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_import_track, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = null;
        if (dialog != null) {
            // If the dialog has no design_bottom_sheet view, nothing is resized or expanded.
            View bottomSheetView = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheetView != null) {
                if (bottomSheetView instanceof FrameLayout) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetView);
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully
                    // instead of peeking. Only a FrameLayout gets this state change.
                    behavior.setState(3);
                }

                ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
                if (layoutParams != null) {
                    // -1 is MATCH_PARENT. This applies whether or not the view is a FrameLayout.
                    layoutParams.height = -1;
                }
            }
        }

        // The dialog is read again, so a null dialog or window simply skips the bar styling.
        dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        }

        if (window != null) {
            View decorView = window.getDecorView();
            // The controller picks its implementation for the API level. A second instance is
            // made below so that each appearance is set on its own instance.
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

            // A light appearance makes the bars draw dark icons.
            controller.setAppearanceLightStatusBars(true);
            decorView = window.getDecorView();
            controller = new WindowInsetsControllerCompat(window, decorView);

            controller.setAppearanceLightNavigationBars(true);
        }
    }

    /**
     * Converts Unix seconds to a day in the device's default time zone and drops the time of day.
     * Field 1 is YEAR, 2 is MONTH (0-based, so 0 becomes 1) and 5 is DAY_OF_MONTH, which matches
     * the 1-based months used elsewhere in this class.
     */
    public static com.haibin.calendarview.Calendar toCalendarDate(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        // The seconds are widened to milliseconds with a long multiply, so 1 second becomes 1000
        // ms.
        calendar.setTime(new Date(timeStamp * (long)1000));
        com.haibin.calendarview.Calendar date = new com.haibin.calendarview.Calendar();
        date.year = calendar.get(1);
        date.month = calendar.get(2) + 1;
        date.day = calendar.get(5);
        return date;
    }
}
