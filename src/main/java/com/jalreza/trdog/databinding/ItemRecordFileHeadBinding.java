/*
 * Binds the record-file header item, a RelativeLayout with two image views and two text views.
 * inflate builds the view tree and passes its root to bind. bind finds each child by id and keeps
 * it in a final field, so the holder can update the name, image, sum and arrow without searching
 * again. Every id must be present; the first missing one stops bind with an exception.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class ItemRecordFileHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final AppCompatImageView dogImageView;

  @NonNull
  public final AppCompatTextView dogNameView;

  @NonNull
  public final AppCompatTextView sumTextView;

  /**
   * Private. Reached only from bind, after all four views have been found.
   */
  private ItemRecordFileHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView arrowView, @NonNull AppCompatImageView dogImageView,
      @NonNull AppCompatTextView dogNameView, @NonNull AppCompatTextView sumTextView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.dogImageView = dogImageView;
    this.dogNameView = dogNameView;
    this.sumTextView = sumTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordFileHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordFileHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params. Attaching happens in the
    // step below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_record_file_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordFileHeadBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.arrowView;
      AppCompatImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      // arrowView and dogImageView share a type but have their own ids, so each one is looked up
      // and checked separately.
      id = R.id.dogImageView;
      AppCompatImageView dogImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogImageView == null) {
        break missingId;
      }

      id = R.id.dogNameView;
      AppCompatTextView dogNameView = ViewBindings.findChildViewById(rootView, id);
      if (dogNameView == null) {
        break missingId;
      }

      id = R.id.sumTextView;
      AppCompatTextView sumTextView = ViewBindings.findChildViewById(rootView, id);
      if (sumTextView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException after the
      // lookups succeed.
      return new ItemRecordFileHeadBinding((RelativeLayout) rootView, arrowView, dogImageView,
          dogNameView, sumTextView);
    }
    // If only sumTextView is missing, id is R.id.sumTextView, and the message ends with its full
    // name, such as package:id/sumTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
