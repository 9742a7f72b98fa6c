/*
 * Binds an item_custom_barking_layout view tree to typed fields. inflate builds the tree detached,
 * optionally adds it to the parent, then calls bind. bind looks up bottomLine, createTimeTextView,
 * durationTextView, nameTextView and selectedImageView under the root, in that order. The first
 * view that is missing ends the search, and the exception names its id. layout is the root cast to
 * ConstraintLayout, the same object that getRoot returns.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

/**
 * Holds the views of item_custom_barking_layout, a recorded or imported sound's row of the
 * barking list; its root is the view with id layout.
 */
public final class ItemCustomBarkingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only typed as View, so any widget with this id passes the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView createTimeTextView;

  @NonNull
  public final TextView durationTextView;

  /**
   * Same object as rootView; it is kept so callers can reach the row's root by its id name.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView selectedImageView;

  private ItemCustomBarkingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull TextView createTimeTextView,
      @NonNull TextView durationTextView, @NonNull ConstraintLayout layout,
      @NonNull TextView nameTextView, @NonNull ImageView selectedImageView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.createTimeTextView = createTimeTextView;
    this.durationTextView = durationTextView;
    this.layout = layout;
    this.nameTextView = nameTextView;
    this.selectedImageView = selectedImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomBarkingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this row's root rather than the parent, and attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.item_custom_barking_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomBarkingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the five lookups, so a break leaves it on the view that was not
    // found. For example, if durationTextView is absent, the message names durationTextView, and
    // nameTextView is never searched.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }
      id = R.id.createTimeTextView;
      TextView createTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTextView == null) {
        break missingId;
      }
      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }
      // layout needs no lookup because the root carries that id; a root of another type throws
      // ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }
      id = R.id.selectedImageView;
      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }
      // The root is passed twice, once as rootView and once as layout.
      return new ItemCustomBarkingLayoutBinding((ConstraintLayout) rootView, bottomLine,
          createTimeTextView, durationTextView, layout, nameTextView, selectedImageView);
    }
    // Converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
