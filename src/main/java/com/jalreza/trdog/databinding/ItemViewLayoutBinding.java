/*
 * Binds the item_view_layout resource, a RelativeLayout root with an arrow image, a title text and
 * a plain view. inflate builds the tree and passes it to bind. bind takes the root as container
 * and checks the three children in order, throwing with the resource name of the first one
 * missing. It has the same shape as the item_view_2_layout binding, minus the description and
 * image views.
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

public final class ItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for it, since child lookups
   * skip the root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView itemArrow;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final View line;

  private ItemViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatImageView itemArrow,
      @NonNull AppCompatTextView itemTitle, @NonNull View line) {
    this.rootView = rootView;
    this.container = container;
    this.itemArrow = itemArrow;
    this.itemTitle = itemTitle;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true, parent.addView
    // runs next and parent must not be null.
    View root = inflater.inflate(R.layout.item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root of any other class throws ClassCastException here, before the children are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // If item_title is missing, item_arrow has already been found, id is left at
      // R.id.item_title, and line is not searched.
      id = R.id.item_arrow;
      AppCompatImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemViewLayoutBinding((RelativeLayout) rootView, container, itemArrow, itemTitle,
          line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
