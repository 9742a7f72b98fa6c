package app.dialog;

import app.callbacks.MultiAdapter;
import app.ui.EventDispatcher;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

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

import ab.j_2;
import base.BaseMapDialog;
import q0.a2_2;
import q0.x1_2;
import q0.y1_2;
import q0.z1_2;
import util.ImageLoadUtils;

/**
 * Bottom-sheet calendar for picking one day to import. The chosen day goes back to the caller as
 * epoch milliseconds under "SELECTED_TIME". Days that already have imports for the current dog are
 * marked on the calendar.
 */
public final class ImportTrackDialog extends BaseMapDialog implements View.OnClickListener {
    public ImageView actionPreView;
    public ImageView actionNextView;
    public TextView dateTextView;
    public CalendarView calendarView;
    /**
     * Keyed by date.toString(), so several imports on the same day collapse into one marked entry.
     */
    public final HashMap schemeDates = new HashMap();
    /**
     * Epoch milliseconds. onViewCreated sets it to the calendar's current day, so import works
     * even if the user never taps a day.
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
            j_2.d("actionPreView");
            throw null;
        } else {
            imageView.setOnClickListener(this);
            imageView = this.actionNextView;
            if (imageView == null) {
                j_2.d("actionNextView");
                throw null;
            } else {
                imageView.setOnClickListener(this);
                imageView = this.actionNextView;
                if (imageView == null) {
                    j_2.d("actionNextView");
                    throw null;
                } else {
                    // Next starts disabled. Only the actionPre branch of onClick enables it again,
                    // and nothing shown disables it afterwards.
                    imageView.setEnabled(false);
                    found = view.findViewById(R.id.calendarView);
                    this.calendarView = (CalendarView)found;
                    Calendar calendar = Calendar.getInstance();
                    CalendarView calendarWidget = this.calendarView;
                    if (calendarWidget == null) {
                        j_2.d("calendarView");
                        throw null;
                    } else {
                        int year = calendarWidget.getCurYear();
                        calendarWidget = this.calendarView;
                        if (calendarWidget == null) {
                            j_2.d("calendarView");
                            throw null;
                        } else {
                            int month = calendarWidget.getCurMonth();
                            calendarWidget = this.calendarView;
                            if (calendarWidget == null) {
                                j_2.d("calendarView");
                                throw null;
                            } else {
                                // Calendar months are 0-based but getCurMonth is 1-based, hence
                                // the -1. The hour, minute and second keep the clock time from
                                // getInstance, so selectedTime is not midnight.
                                calendar.set(year, month - 1, calendarWidget.getCurDay());
                                this.selectedTime = calendar.getTime().getTime();
                                TextView textView = this.dateTextView;
                                if (textView == null) {
                                    j_2.d("dateTextView");
                                    throw null;
                                } else {
                                    StringBuilder builder = new StringBuilder();
                                    calendarWidget = this.calendarView;
                                    if (calendarWidget == null) {
                                        j_2.d("calendarView");
                                        throw null;
                                    } else {
                                        int curYear = calendarWidget.getCurYear();
                                        calendarWidget = this.calendarView;
                                        if (calendarWidget == null) {
                                            j_2.d("calendarView");
                                            throw null;
                                        } else {
                                            // The month is not zero-padded: month 3 shows as "-3",
                                            // not "-03".
                                            String dateText = builder.append(curYear).append('-').append(calendarWidget.getCurMonth()).toString();
                                            textView.setText((CharSequence)dateText);
                                            // toCalendarDate expects seconds, so the millisecond
                                            // clock is divided by 1000 first.
                                            i8.d_2 now = toCalendarDate(System.currentTimeMillis() / 1000);
                                            Iterable importedDates = com.bumptech.glide.d_2.q(ImportedDate.class).e().b().c();
                                            Dog dog = com.bumptech.glide.d_2.v();
                                            Iterator iterator = importedDates.iterator();

                                            // The outer loop runs only once. The inner loop drains
                                            // the iterator, and every path after it ends in return
                                            // or throw.
                                            while(true) {
                                                // mark the current dog's imported dates on the calendar
                                                while(iterator.hasNext()) {
                                                    Object next = iterator.next();
                                                    ImportedDate importedDate = (ImportedDate)next;
                                                    i8.d_2 date = toCalendarDate(importedDate.getDate());
                                                    int difference = now.b(date);
                                                    // An import is kept only if its now.b difference is
                                                    // at most 15 and j_2.a accepts its IMEI against the
                                                    // current dog's. The dog's IMEI is passed as null
                                                    // when there is no dog.
                                                    if (difference <= 15
                                                            && j_2.a(importedDate.getImei(), dog != null ? dog.getImei() : null)) {
                                                        this.schemeDates.put(date.toString(), date);
                                                    }
                                                }

                                                calendarWidget = this.calendarView;
                                                if (calendarWidget == null) {
                                                    j_2.d("calendarView");
                                                    throw null;
                                                } else {
                                                    // Runs only after the map is fully built, so every
                                                    // qualifying day is marked in one call.
                                                    calendarWidget.setSchemeDate(this.schemeDates);
                                                    calendarWidget = this.calendarView;
                                                    if (calendarWidget == null) {
                                                        j_2.d("calendarView");
                                                        throw null;
                                                    } else {
                                                        calendarWidget.f();
                                                        calendarWidget = this.calendarView;
                                                        if (calendarWidget == null) {
                                                            j_2.d("calendarView");
                                                            throw null;
                                                        } else {
                                                            calendarWidget.setOnCalendarSelectListener(new MultiAdapter(23, this));
                                                            calendarWidget = this.calendarView;
                                                            if (calendarWidget == null) {
                                                                j_2.d("calendarView");
                                                                throw null;
                                                            } else {
                                                                // Shares the same "now" used for the 15-limit above,
                                                                // so marking and interception use one reference day.
                                                                calendarWidget.setOnCalendarInterceptListener(new TrackPointFilter(now, 0));
                                                                calendarWidget = this.calendarView;
                                                                if (calendarWidget == null) {
                                                                    j_2.d("calendarView");
                                                                    throw null;
                                                                } else {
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

    /**
     * A null view or an unknown id falls through every branch and does nothing.
     */
    @Override
    public final void onClick(View v) {
        Integer id = v != null ? v.getId() : null;

        if ((id == null || id.intValue() != R.id.actionBack)) {
            if ((id == null || id.intValue() != R.id.action_import)) {
                if ((id == null || id.intValue() != R.id.actionPre)) {
                    if ((id == null || id.intValue() != R.id.actionNext)) {
                        return;
                    }

                    CalendarView calendarWidget = this.calendarView;
                    if (calendarWidget != null) {
                        // The Next button gets no state change here. Only Pre touches its image
                        // and enabled flag.
                        calendarWidget.d();
                    } else {
                        j_2.d("calendarView");
                        throw null;
                    }
                } else {
                    CalendarView calendarWidget = this.calendarView;
                    if (calendarWidget != null) {
                        calendarWidget.e();
                    } else {
                        j_2.d("calendarView");
                        throw null;
                    }

                    ImageView nextView = this.actionNextView;
                    if (nextView != null) {
                        nextView.setImageResource(R.drawable.ic_baseline_keyboard_black_arrow_right_24);
                    } else {
                        j_2.d("actionNextView");
                        throw null;
                    }

                    nextView = this.actionNextView;
                    if (nextView != null) {
                        nextView.setEnabled(true);
                    } else {
                        j_2.d("actionNextView");
                        throw null;
                    }
                }
            } else {
                com.bumptech.glide.e_2.K(new Object[]{ImageLoadUtils.j(this.selectedTime, "selectTime:::")});
                Long selectedTimeValue = this.selectedTime;
                // The request key and the bundle key are both "SELECTED_TIME". The value sent is
                // the last selectedTime, possibly the initial current day.
                ec.h_2.H(this, "SELECTED_TIME", com.bumptech.glide.d_2.f(new la.f_2[]{new la.f_2("SELECTED_TIME", selectedTimeValue)}));
                // Back and import both end in c0(). Only import sends a result first.
                this.c0();
            }
        } else {
            this.c0();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_import_track, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.l;
        Window window = null;
        if (dialog != null) {
            View bottomSheetView = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheetView != null) {
                if (bottomSheetView instanceof FrameLayout) {
                    // 3 is BottomSheetBehavior's expanded state, so the sheet opens fully rather
                    // than peeking.
                    BottomSheetBehavior behavior = BottomSheetBehavior.A(bottomSheetView);
                    behavior.H(3);
                }

                ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
                if (layoutParams != null) {
                    // -1 is MATCH_PARENT, so the sheet takes the full height of its parent.
                    layoutParams.height = -1;
                }
            }
        }

        dialog = this.l;
        if (dialog != null) {
            window = dialog.getWindow();
        }

        if (window != null) {
            View decorView = window.getDecorView();
            q0.z_2 controller2 = new q0.z_2(decorView);
            com.bumptech.glide.e_2 controller;
            // The controller class depends on the API level: 35 and up, 30 and up, 26 and up, then
            // the rest. The same branch is repeated below so that Z and a0 each run on their own
            // instance.
            if (Build.VERSION.SDK_INT >= 35) {
                controller = new a2_2(window, controller2);
            } else if (Build.VERSION.SDK_INT >= 30) {
                controller = new z1_2(window, controller2);
            } else if (Build.VERSION.SDK_INT >= 26) {
                controller = new y1_2(window, controller2);
            } else {
                controller = new x1_2(window, controller2);
            }

            controller.Z(true);
            decorView = window.getDecorView();
            controller2 = new q0.z_2(decorView);
            if (Build.VERSION.SDK_INT >= 35) {
                controller = new a2_2(window, controller2);
            } else if (Build.VERSION.SDK_INT >= 30) {
                controller = new z1_2(window, controller2);
            } else if (Build.VERSION.SDK_INT >= 26) {
                controller = new y1_2(window, controller2);
            } else {
                controller = new x1_2(window, controller2);
            }

            controller.a0(true);
        }
    }

    /**
     * Takes epoch seconds, not milliseconds. The long multiply keeps the product from overflowing
     * int. Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH in the default time zone.
     */
    public static i8.d_2 toCalendarDate(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp * (long)1000));
        i8.d_2 date = new i8.d_2();
        date.a = calendar.get(1);
        // MONTH is 0-based, so +1 gives 1 to 12. For example, a stored 0 becomes 1.
        date.b = calendar.get(2) + 1;
        date.c = calendar.get(5);
        return date;
    }
}
