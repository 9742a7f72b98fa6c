/*
 * Binds the views of the dialog_select_dog layout to typed fields, so callers reach them without
 * looking each one up. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds eight required children by id in a fixed order, throws a NullPointerException naming the
 * first one absent, and otherwise hands them all to the private constructor. Every instance
 * therefore holds non-null references to views under one ConstraintLayout root, which getRoot
 * returns.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class DialogSelectDogBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is typed as ConstraintLayout because bind casts the given
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionCancel;

  @NonNull
  public final AppCompatTextView actionQuery;

  @NonNull
  public final AppCompatCheckBox allSelect;

  @NonNull
  public final AppCompatTextView allSelectTextView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final View centerLine;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only caller, and bind has already checked every argument against null
   * before passing it here.
   */
  private DialogSelectDogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionCancel, @NonNull AppCompatTextView actionQuery,
      @NonNull AppCompatCheckBox allSelect, @NonNull AppCompatTextView allSelectTextView,
      @NonNull View bottomLine, @NonNull Guideline centerGuideline, @NonNull View centerLine,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionQuery = actionQuery;
    this.allSelect = allSelect;
    this.allSelectTextView = allSelectTextView;
    this.bottomLine = bottomLine;
    this.centerGuideline = centerGuideline;
    this.centerLine = centerLine;
    this.recyclerView = recyclerView;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so no parent supplies layout parameters for the inflated
   * root.
   */
  @NonNull
  public static DialogSelectDogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so LayoutInflater uses parent only to build the root's layout
    // parameters, and attaching is done separately below. When attachToParent is true, parent must
    // not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_select_dog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if the layout lacks allSelect, actionCancel and actionQuery are found first, id is
    // left as R.id.allSelect at the break, and the message ends with that id's resource name, such
    // as id/allSelect.
    missingId: {
      id = R.id.actionCancel;
      AppCompatTextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.actionQuery;
      AppCompatTextView actionQuery = ViewBindings.findChildViewById(rootView, id);
      if (actionQuery == null) {
        break missingId;
      }

      id = R.id.allSelect;
      AppCompatCheckBox allSelect = ViewBindings.findChildViewById(rootView, id);
      if (allSelect == null) {
        break missingId;
      }

      id = R.id.allSelectTextView;
      AppCompatTextView allSelectTextView = ViewBindings.findChildViewById(rootView, id);
      if (allSelectTextView == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.centerLine;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // eight children were found.
      return new DialogSelectDogBinding((ConstraintLayout) rootView, actionCancel, actionQuery,
          allSelect, allSelectTextView, bottomLine, centerGuideline, centerLine, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
