/*
 * Holds typed references to the item_fence_list row: a ConstraintLayout root with a tag image, tag
 * name, tag creation-time text and right arrow. inflate creates the view tree, and bind resolves
 * the four children by id. It produces a binding only when all of them exist and otherwise throws
 * with the missing view's resource name.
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

public final class ItemFenceListBinding implements ViewBinding {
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

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ItemFenceListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowRight,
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
  public static ItemFenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the inflater return this root with
    // parent-specific layout params. addView then attaches it when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_fence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order sets which view is reported: with tagCreateTimeView and tagNameView both
    // missing, id stops at tagCreateTimeView.
    missingId: {
      id = R.id.arrowRight;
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

      // The layout root must be a ConstraintLayout for this cast.
      return new ItemFenceListBinding((ConstraintLayout) rootView, arrowRight, tagCreateTimeView,
          tagImageView, tagNameView);
    }
    // Turns the id into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
