/*
 * Binds the item_tag_list resource, a ConstraintLayout root holding two image views and two text
 * views. inflate builds the tree, optionally adds it to a parent and passes it to bind. bind
 * fetches arrowRight, tagCreateTimeView, tagImageView and tagNameView in that order. It either
 * returns a binding with all four set or throws, naming the first id not found.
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
 * Instances carry only view references fixed at construction and keep no other data.
 */
public final class ItemTagListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView tagCreateTimeView;

  @NonNull
  public final ImageView tagImageView;

  @NonNull
  public final TextView tagNameView;

  private ItemTagListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowRight,
      @NonNull TextView tagCreateTimeView, @NonNull ImageView tagImageView,
      @NonNull TextView tagNameView) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.tagCreateTimeView = tagCreateTimeView;
    this.tagImageView = tagImageView;
    this.tagNameView = tagNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root element's layout parameters are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true, parent.addView runs next, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If tagImageView is absent, arrowRight and tagCreateTimeView have already been found, id is
    // left at R.id.tagImageView, tagNameView is not searched, and the exception names
    // tagImageView.
    missingId: {
      id = R.id.arrowRight;
      // Searches only below rootView; a view with this id that is not an ImageView throws
      // ClassCastException instead of breaking out.
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.tagCreateTimeView;
      TextView tagCreateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (tagCreateTimeView == null) {
        break missingId;
      }

      id = R.id.tagImageView;
      ImageView tagImageView = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView == null) {
        break missingId;
      }

      id = R.id.tagNameView;
      TextView tagNameView = ViewBindings.findChildViewById(rootView, id);
      if (tagNameView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated layout's root is not a ConstraintLayout.
      return new ItemTagListBinding((ConstraintLayout) rootView, arrowRight, tagCreateTimeView,
          tagImageView, tagNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
