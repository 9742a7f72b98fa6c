/*
 * Binds an item_barking_header_layout view tree to typed fields. inflate builds the tree detached,
 * optionally adds it to the parent, then calls bind. bind finds actionImport, actionRecord and
 * sectionNameTextView in that order under the root, and the first one missing ends the search with
 * an exception naming its id. The root is cast to ConstraintLayout for getRoot.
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
 * Holds the views of item_barking_header_layout, a section header of the barking list with its
 * import and record actions.
 */
public final class ItemBarkingHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImport;

  @NonNull
  public final ImageView actionRecord;

  @NonNull
  public final TextView sectionNameTextView;

  private ItemBarkingHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionImport, @NonNull ImageView actionRecord,
      @NonNull TextView sectionNameTextView) {
    this.rootView = rootView;
    this.actionImport = actionImport;
    this.actionRecord = actionRecord;
    this.sectionNameTextView = sectionNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarkingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the header's own root rather than the parent, which
    // the attach step below then handles.
    View root = inflater.inflate(R.layout.item_barking_header_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarkingHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the view that was not found and
    // the exception names that one.
    missingId: {
      id = R.id.actionImport;
      ImageView actionImport = ViewBindings.findChildViewById(rootView, id);
      if (actionImport == null) {
        break missingId;
      }
      id = R.id.actionRecord;
      ImageView actionRecord = ViewBindings.findChildViewById(rootView, id);
      if (actionRecord == null) {
        break missingId;
      }
      id = R.id.sectionNameTextView;
      TextView sectionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameTextView == null) {
        break missingId;
      }
      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemBarkingHeaderLayoutBinding((ConstraintLayout) rootView, actionImport,
          actionRecord, sectionNameTextView);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
