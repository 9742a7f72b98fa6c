/*
 * Binds the track-query dialog layout to typed references, including a third-party calendar, a
 * range seek bar, two checkboxes and the navigation and query buttons. Both inflate overloads
 * inflate the layout detached, optionally add it to a parent, then pass the root to bind. bind
 * finds the ten required children by ID in a fixed order and stops at the first one missing,
 * throwing with its resource name. On success it builds an immutable binding whose getRoot is the
 * inflated ConstraintLayout.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.haibin.calendarview.CalendarView;
import com.jalreza.trdog.R;
import com.jalreza.trdog.views.rangeseekbar.RangeSeekBar;

/**
 * Each field is a non-null view from one inflated tree; the binding holds no other state.
 */
public final class DialogQueryTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionBack;

  @NonNull
  public final ImageView actionNext;

  @NonNull
  public final ImageView actionPre;

  @NonNull
  public final MaterialButton actionQuery;

  /**
   * A CalendarView from the haibin calendar library rather than the platform widget of the same
   * name, which the import makes the type bound here.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final MaterialCheckBox checkboxAll;

  @NonNull
  public final MaterialCheckBox checkboxSingle;

  @NonNull
  public final TextView dateTextView;

  /**
   * A RangeSeekBar class in this app's own views package; bind only requires that a view with this
   * ID exists and has that type.
   */
  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final AppCompatImageView timeView;

  /**
   * Private; only bind constructs it, after every lookup has succeeded.
   */
  private DialogQueryTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionBack, @NonNull ImageView actionNext,
      @NonNull ImageView actionPre, @NonNull MaterialButton actionQuery,
      @NonNull CalendarView calendarView, @NonNull MaterialCheckBox checkboxAll,
      @NonNull MaterialCheckBox checkboxSingle, @NonNull TextView dateTextView,
      @NonNull RangeSeekBar rangeSeekBar, @NonNull AppCompatImageView timeView) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionNext = actionNext;
    this.actionPre = actionPre;
    this.actionQuery = actionQuery;
    this.calendarView = calendarView;
    this.checkboxAll = checkboxAll;
    this.checkboxSingle = checkboxSingle;
    this.dateTextView = dateTextView;
    this.rangeSeekBar = rangeSeekBar;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueryTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no parent layout params and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueryTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout root itself; parent, if non-null,
    // still supplies layout params, and the attach happens by hand below.
    View root = inflater.inflate(R.layout.dialog_query_track, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueryTrackBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each null lookup breaks out to the throw, leaving id set to the missing
    // view's ID; for example, a layout without timeView reaches the throw with id equal to
    // R.id.timeView.
    missingId: {
      id = R.id.actionBack;
      AppCompatTextView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.actionNext;
      ImageView actionNext = ViewBindings.findChildViewById(rootView, id);
      if (actionNext == null) {
        break missingId;
      }

      id = R.id.actionPre;
      ImageView actionPre = ViewBindings.findChildViewById(rootView, id);
      if (actionPre == null) {
        break missingId;
      }

      id = R.id.actionQuery;
      MaterialButton actionQuery = ViewBindings.findChildViewById(rootView, id);
      if (actionQuery == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.checkboxAll;
      MaterialCheckBox checkboxAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAll == null) {
        break missingId;
      }

      id = R.id.checkboxSingle;
      MaterialCheckBox checkboxSingle = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSingle == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.rangeSeekBar;
      RangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.timeView;
      AppCompatImageView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException here
      // after all ten children were found.
      return new DialogQueryTrackBinding((ConstraintLayout) rootView, actionBack, actionNext,
          actionPre, actionQuery, calendarView, checkboxAll, checkboxSingle, dateTextView,
          rangeSeekBar, timeView);
    }
    // Converts the failing numeric ID to its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
