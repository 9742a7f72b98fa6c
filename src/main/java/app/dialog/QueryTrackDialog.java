/*
 * Bottom sheet for choosing a day and an hour range, then returning them to the caller as a
 * fragment result. onViewCreated binds the views, sets the range bar to 0 to 24 hours, reads
 * SELECTED_TIME and DOGS_LIST from the arguments, positions the calendar on the given day or
 * today, starts a coroutine running QueryTrackDates, and installs listeners. Two QueryListener
 * instances write the picked hours and day back into the public startHour, endHour and
 * selectedTime fields. Tapping the query button turns those fields into epoch values, publishes
 * them under the key "QueryTrackDialog" and dismisses. onStart expands the sheet to full height
 * and requests light system bar appearance.
 */
package app.dialog;

import app.net.tls.Closeables;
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

import androidx.core.view.WindowCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.haibin.calendarview.CalendarView;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.views.rangeseekbar.RangeSeekBar;

import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import com.jalreza.trdog.expansion.ExpansionKt;
import androidx.core.os.BundleCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;


public final class QueryTrackDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Bound in onViewCreated; onClick, the QueryListener callbacks and the rest of setup throw if
     * it is still null when they run.
     */
    public CalendarView calendarView;
    public RangeSeekBar rangeSeekBar;
    public ImageView actionPreView;
    public ImageView actionNextView;
    public TextView dateTextView;
    /**
     * Epoch milliseconds of the chosen day; set from the argument, from today's date, or by
     * QueryListener on an accepted calendar pick.
     */
    public long selectedTime;
    /**
     * Whole hours from the range bar. startHour starts at 0 and endHour at 24, matching the bar's
     * initial "00:00" and "24:00" labels, so a query made without dragging covers the full day.
     */
    public int startHour;
    /**
     * The SELECTED_TIME argument in milliseconds; 0 means no day was passed, and today is used
     * instead.
     */
    public long initialTime;
    public int endHour = 24;
    public Map records = new HashMap<>();
    /**
     * Filled from the DOGS_LIST argument in onViewCreated; the field is final, so the list object
     * stays the same and only its contents grow.
     */
    public final ArrayList selectedDogs = new ArrayList<>();

    /**
     * Takes epoch seconds, not milliseconds: it multiplies by 1000 before building a Date, and
     * onViewCreated passes System.currentTimeMillis() / 1000. Calendar fields 1, 2 and 5 are YEAR,
     * MONTH and DAY_OF_MONTH in the default time zone; MONTH is zero-based, so 1 is added to match
     * the calendar view's one-based months.
     */
    public static com.haibin.calendarview.Calendar toCalendarDay(long timestamp) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(timestamp * 1000));
        com.haibin.calendarview.Calendar calendarDate = new com.haibin.calendarview.Calendar();
        calendarDate.year = instance.get(1);
        calendarDate.month = instance.get(2) + 1;
        calendarDate.day = instance.get(5);
        return calendarDate;
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id and falls through every branch, so nothing happens.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        if (id != null && id.intValue() == R.id.actionBack) {
            dismiss();
            return;
        }
        if (id != null && id.intValue() == R.id.actionQuery) {
            long time = this.selectedTime;
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(time);
            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing them moves
            // the time to local midnight of the selected day, so dayStart is that midnight in
            // epoch seconds.
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            long dayStart = instance.getTimeInMillis() / 1000;
            int start = this.startHour;
            int end = this.endHour;
            // Range bar hours as seconds after the selected day's midnight
            Pair selected = new Pair("SELECTED_TIME", Long.valueOf(this.selectedTime));
            // With startHour 8 and endHour 18, START_TIME is dayStart + 28800 and END_TIME is
            // dayStart + 64800, while endHour 24 reaches the next midnight. SELECTED_TIME stays in
            // milliseconds, but the two bounds are in seconds.
            Pair startPair = new Pair("START_TIME", Long.valueOf(start * 3600 + dayStart));
            Long endTime = Long.valueOf(dayStart + end * 3600);
            // The bundle goes to whichever listener is registered for the key "QueryTrackDialog",
            // and the dialog dismisses right after.
            FragmentKt.setFragmentResult(this, "QueryTrackDialog", BundleKt.bundleOf(selected, startPair, new Pair("END_TIME", endTime)));
            dismiss();
            return;
        }
        // The previous and next arrows only scroll the visible month; the selected day and hours
        // are left as they are.
        if (id != null && id.intValue() == R.id.actionPre) {
            CalendarView calendarView = this.calendarView;
            if (calendarView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                throw null;
            }
            // After scrolling back a later month exists again, so the next arrow is re-enabled and
            // given its black arrow image.
            calendarView.scrollToPre();
            ImageView imageView = this.actionNextView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                throw null;
            }
            imageView.setImageResource(R.drawable.ic_baseline_keyboard_black_arrow_right_24);
            ImageView imageView2 = this.actionNextView;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                throw null;
            }
            imageView2.setEnabled(true);
            return;
        }
        if (id != null && id.intValue() == R.id.actionNext) {
            CalendarView calendarView = this.calendarView;
            if (calendarView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                throw null;
            }
            // Only scrolls; this branch does not change the next arrow's enabled state.
            calendarView.scrollToNext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater.getClass();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.dialog_query_track, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the container that Material's bottom sheet dialog wraps the
            // content in.
            View findViewById = dialog.findViewById(R.id.design_bottom_sheet);
            if (findViewById != null) {
                if (findViewById instanceof FrameLayout) {
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully
                    // instead of at its peek height.
                    BottomSheetBehavior.from(findViewById).setState(3);
                }
                ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                if (layoutParams != null) {
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, which lets the sheet fill the
                    // window height when expanded.
                    layoutParams.height = -1;
                }
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                // The window controller picks its implementation by SDK level (35, 30, 26, or
                // older) to request the light status bar appearance.
                WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
                // Light appearance asks for dark navigation bar icons, suited to a light
                // background.
                WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // Back dismisses and query publishes the result, both routed through onClick.
        view.findViewById(R.id.actionBack).setOnClickListener(this);
        ((MaterialButton) view.findViewById(R.id.actionQuery)).setOnClickListener(this);
        View findViewById = view.findViewById(R.id.calendarView);
        findViewById.getClass();
        this.calendarView = (CalendarView) findViewById;
        View findViewById2 = view.findViewById(R.id.rangeSeekBar);
        findViewById2.getClass();
        this.rangeSeekBar = (RangeSeekBar) findViewById2;
        View findViewById3 = view.findViewById(R.id.actionPre);
        findViewById3.getClass();
        this.actionPreView = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.actionNext);
        findViewById4.getClass();
        this.actionNextView = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.dateTextView);
        findViewById5.getClass();
        this.dateTextView = (TextView) findViewById5;
        ImageView imageView = this.actionPreView;
        if (imageView != null) {
            imageView.setOnClickListener(this);
            ImageView imageView2 = this.actionNextView;
            if (imageView2 != null) {
                imageView2.setOnClickListener(this);
                RangeSeekBar rangeSeekBar = this.rangeSeekBar;
                if (rangeSeekBar != null) {
                    // The bar spans whole hours from 0 to 24; QueryListener truncates thumb values
                    // to ints.
                    rangeSeekBar.setRange(0.0f, 24.0f);
                    RangeSeekBar rangeSeekBar2 = this.rangeSeekBar;
                    if (rangeSeekBar2 != null) {
                        // The pattern "0" formats indicator values with no decimals.
                        rangeSeekBar2.setIndicatorTextDecimalFormat("0");
                        RangeSeekBar rangeSeekBar3 = this.rangeSeekBar;
                        if (rangeSeekBar3 != null) {
                            rangeSeekBar3.leftSeekBar.indicatorText = "00:00";
                            rangeSeekBar3.rightSeekBar.indicatorText = "24:00";
                            if (rangeSeekBar3 != null) {
                                // This QueryListener handles only range changes; a separate
                                // instance is set as the calendar select listener further down.
                                rangeSeekBar3.setOnRangeChangedListener(new QueryListener(this));
                                Bundle arguments = getArguments();
                                long j = 0;
                                if (arguments != null) {
                                    // Defaults to 0 when the key is absent, which selects the
                                    // today branch below.
                                    j = arguments.getLong("SELECTED_TIME", 0L);
                                }
                                this.initialTime = j;
                                Bundle arguments2 = getArguments();
                                if (arguments2 != null) {
                                    // BundleCompat picks the typed or untyped Bundle call by API
                                    // level; a missing key gives null and leaves selectedDogs
                                    // empty.
                                    ArrayList dogs = BundleCompat.getParcelableArrayList(arguments2, "DOGS_LIST", Dog.class);
                                    if (dogs != null) {
                                        ArrayList list = this.selectedDogs;
                                        list.addAll(dogs);
                                        ExpansionKt.myLog(new Object[]{"selectedDogs size:" + list.size()});
                                    }
                                }
                                // A nonzero argument selects that day and shows its month;
                                // otherwise today's month is shown and selectedTime is taken from
                                // the calendar's current date.
                                if (this.initialTime != 0) {
                                    this.selectedTime = this.initialTime;
                                    Calendar instance = Calendar.getInstance();
                                    // Here the argument is read as milliseconds, unlike the
                                    // seconds that toCalendarDay expects.
                                    instance.setTime(new Date(this.initialTime));
                                    CalendarView calendarView = this.calendarView;
                                    if (calendarView != null) {
                                        // scrollToCalendar takes a one-based month, hence the + 1
                                        // on Calendar.MONTH.
                                        calendarView.scrollToCalendar(instance.get(1), instance.get(2) + 1, instance.get(5));
                                        int i = instance.get(1);
                                        CalendarView calendarView2 = this.calendarView;
                                        if (calendarView2 != null) {
                                            boolean currentMonth = false;
                                            // The next arrow is disabled when the initial day lies
                                            // in the calendar's current year and month, and
                                            // enabled otherwise; for example, a day two months
                                            // back leaves it enabled.
                                            if (i == calendarView2.getCurYear()) {
                                                int i2 = instance.get(2) + 1;
                                                CalendarView calendarView3 = this.calendarView;
                                                if (calendarView3 != null) {
                                                    currentMonth = i2 == calendarView3.getCurMonth();
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                                    throw null;
                                                }
                                            }
                                            if (currentMonth) {
                                                ImageView imageView3 = this.actionNextView;
                                                if (imageView3 != null) {
                                                    imageView3.setEnabled(false);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                                    throw null;
                                                }
                                            } else {
                                                ImageView imageView4 = this.actionNextView;
                                                if (imageView4 != null) {
                                                    imageView4.setEnabled(true);
                                                    ImageView imageView5 = this.actionNextView;
                                                    if (imageView5 != null) {
                                                        imageView5.setImageResource(R.drawable.ic_baseline_keyboard_black_arrow_right_24);
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                        throw null;
                                    }
                                    TextView textView = this.dateTextView;
                                    if (textView != null) {
                                        // Uses the same unpadded year-month format that
                                        // QueryListener writes on a calendar pick.
                                        textView.setText(instance.get(1) + "-" + (instance.get(2) + 1));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
                                        throw null;
                                    }
                                } else {
                                    ImageView imageView6 = this.actionNextView;
                                    if (imageView6 != null) {
                                        // Setup starts on today's month, so the next arrow begins
                                        // disabled.
                                        imageView6.setEnabled(false);
                                        Calendar instance2 = Calendar.getInstance();
                                        CalendarView calendarView4 = this.calendarView;
                                        if (calendarView4 != null) {
                                            int curYear = calendarView4.getCurYear();
                                            CalendarView calendarView5 = this.calendarView;
                                            if (calendarView5 != null) {
                                                // The calendar view's month is one-based while
                                                // Calendar.set expects zero-based, so 1 is
                                                // subtracted.
                                                int curMonth = calendarView5.getCurMonth() - 1;
                                                CalendarView calendarView6 = this.calendarView;
                                                if (calendarView6 != null) {
                                                    // The three-argument set changes only year, month
                                                    // and day, so selectedTime keeps the current time of
                                                    // day; onClick later truncates it to midnight.
                                                    instance2.set(curYear, curMonth, calendarView6.getCurDay());
                                                    this.selectedTime = instance2.getTime().getTime();
                                                    TextView textView2 = this.dateTextView;
                                                    if (textView2 != null) {
                                                        CalendarView calendarView7 = this.calendarView;
                                                        if (calendarView7 != null) {
                                                            int curYear2 = calendarView7.getCurYear();
                                                            CalendarView calendarView8 = this.calendarView;
                                                            if (calendarView8 != null) {
                                                                textView2.setText(curYear2 + "-" + calendarView8.getCurMonth());
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                                        throw null;
                                    }
                                }
                                // Today as a calendar-view day, shared by the loading coroutine
                                // and the intercept listener.
                                com.haibin.calendarview.Calendar calendarDay = toCalendarDay(System.currentTimeMillis() / ((long) 1000));
                                // The coroutine runs in the fragment's lifecycleScope, which
                                // cancels it when the fragment is destroyed; it calls
                                // QueryTrackDates.load with this dialog and today's day.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        (scope, continuation) -> new QueryTrackDates(this, calendarDay).load(continuation));
                                CalendarView calendarView9 = this.calendarView;
                                if (calendarView9 != null) {
                                    // Single-select mode is what QueryListener's clearSingleSelect
                                    // undoes on a rejected pick.
                                    calendarView9.setSelectSingleMode();
                                    CalendarView calendarView10 = this.calendarView;
                                    if (calendarView10 != null) {
                                        // The intercept listener is built from today's day and the
                                        // value 1.
                                        calendarView10.setOnCalendarInterceptListener(new TrackPointFilter(calendarDay, 1));
                                        CalendarView calendarView11 = this.calendarView;
                                        if (calendarView11 != null) {
                                            // Calendar picks go to a second QueryListener on this
                                            // dialog, which updates selectedTime and the date
                                            // text.
                                            calendarView11.setOnCalendarSelectListener(new QueryListener(this));
                                            CalendarView calendarView12 = this.calendarView;
                                            if (calendarView12 != null) {
                                                // Month change events go to an EventDispatcher built
                                                // with 26 and this dialog.
                                                calendarView12.setOnMonthChangeListener(new EventDispatcher(26, this));
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("calendarView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("rangeSeekBar");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rangeSeekBar");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rangeSeekBar");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rangeSeekBar");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("actionNextView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("actionPreView");
            throw null;
        }
    }
}
