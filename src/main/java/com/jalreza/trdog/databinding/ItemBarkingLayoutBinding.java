/*
 * Binds an item_barking_layout view tree to typed fields. inflate builds the tree detached,
 * optionally adds it to the parent, then calls bind. bind looks up bottomLine, nameTextView and
 * selectedImageView under the root in that order; the first one missing stops the search and
 * throws with its resource name. layout is the root itself, so layout and getRoot return the same
 * ConstraintLayout.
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
 * Holds the views of item_barking_layout, a built-in sound's row of the barking list; its root is
 * the view with id layout.
 */
public final class ItemBarkingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the layout may use any widget for this line.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView selectedImageView;

  private ItemBarkingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull ConstraintLayout layout, @NonNull TextView nameTextView,
      @NonNull ImageView selectedImageView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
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
  public static ItemBarkingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this row's root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_barking_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarkingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out with id set to the view just looked up, so the message names the first
    // view that is absent.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }
      // layout is taken from the root without a lookup; the cast throws ClassCastException if the
      // root is another type.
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
      return new ItemBarkingLayoutBinding((ConstraintLayout) rootView, bottomLine, layout,
          nameTextView, selectedImageView);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
