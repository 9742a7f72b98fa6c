/*
 * Binds the record-file item layout: a RelativeLayout holding one text view and one image view.
 * inflate builds the tree and passes the root to bind, which finds both children by id and keeps
 * them in final fields. If either id is absent, bind throws instead of returning a binding.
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

public final class ItemRecordFileLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView recordDateView;

  @NonNull
  public final AppCompatImageView voiceView;

  /**
   * Private, so the two views always come from a successful run of bind.
   */
  private ItemRecordFileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView recordDateView, @NonNull AppCompatImageView voiceView) {
    this.rootView = rootView;
    this.recordDateView = recordDateView;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout params, since attachToRoot is false. Attaching is
    // done below, and only when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordFileLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.recordDateView;
      AppCompatTextView recordDateView = ViewBindings.findChildViewById(rootView, id);
      if (recordDateView == null) {
        break missingId;
      }

      id = R.id.voiceView;
      AppCompatImageView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new ItemRecordFileLayoutBinding((RelativeLayout) rootView, recordDateView, voiceView);
    }
    // With recordDateView present but voiceView absent, id is R.id.voiceView, and the message
    // names it in package:id/voiceView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
