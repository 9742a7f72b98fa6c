/*
 * Binds the views of the dialog_stay_time_preference layout to public fields under a
 * ConstraintLayout root. Callers inflate through either overload or call bind on an existing view;
 * both inflate paths end in bind. bind checks ten required children in a fixed order and stops at
 * the first missing one with a NullPointerException naming its id. Only when all ten are found
 * does it call the private constructor, so each field of a live instance refers to a real view.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class DialogStayTimePreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionCancel;

  @NonNull
  public final ImageView actionPlus;

  @NonNull
  public final ImageView actionReduce;

  @NonNull
  public final View centerView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView timeStr;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvMaxTime;

  @NonNull
  public final TextView tvMinTime;

  private DialogStayTimePreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionCancel, @NonNull ImageView actionPlus,
      @NonNull ImageView actionReduce, @NonNull View centerView, @NonNull TextView messageText,
      @NonNull SeekBar seekBar, @NonNull TextView timeStr, @NonNull TextView titleText,
      @NonNull TextView tvMaxTime, @NonNull TextView tvMinTime) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionPlus = actionPlus;
    this.actionReduce = actionReduce;
    this.centerView = centerView;
    this.messageText = messageText;
    this.seekBar = seekBar;
    this.timeStr = timeStr;
    this.titleText = titleText;
    this.tvMaxTime = tvMaxTime;
    this.tvMinTime = tvMinTime;
  }

  /**
   * Returns the same root that was inflated or passed to bind, typed as ConstraintLayout rather
   * than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStayTimePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStayTimePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout parameters; if
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_stay_time_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStayTimePreferenceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order below, so only the first absent id is reported. Example: if both
    // seekBar and tvMinTime are missing, id holds R.id.seekBar at the break, and the message names
    // seekBar, not tvMinTime.
    missingId: {
      id = R.id.actionCancel;
      TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.actionPlus;
      ImageView actionPlus = ViewBindings.findChildViewById(rootView, id);
      if (actionPlus == null) {
        break missingId;
      }

      id = R.id.actionReduce;
      ImageView actionReduce = ViewBindings.findChildViewById(rootView, id);
      if (actionReduce == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.timeStr;
      TextView timeStr = ViewBindings.findChildViewById(rootView, id);
      if (timeStr == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvMaxTime;
      TextView tvMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTime == null) {
        break missingId;
      }

      id = R.id.tvMinTime;
      TextView tvMinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even after all
      // ten children were found.
      return new DialogStayTimePreferenceBinding((ConstraintLayout) rootView, actionCancel,
          actionPlus, actionReduce, centerView, messageText, seekBar, timeStr, titleText,
          tvMaxTime, tvMinTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
