/*
 * Holds typed references to the item_handheld_select row: a ConstraintLayout root with a handheld
 * image, an IMEI text and a selection image. inflate builds the tree, and bind checks the three
 * children by id in that order, constructing the binding only when all three are found.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class ItemHandheldSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView handheldImage;

  @NonNull
  public final AppCompatTextView handheldImeiTextView;

  @NonNull
  public final AppCompatImageView selectImage;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private ItemHandheldSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView handheldImage,
      @NonNull AppCompatTextView handheldImeiTextView, @NonNull AppCompatImageView selectImage) {
    this.rootView = rootView;
    this.handheldImage = handheldImage;
    this.handheldImeiTextView = handheldImeiTextView;
    this.selectImage = selectImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandheldSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHandheldSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. addView performs the attach, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_handheld_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandheldSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so the break leaves it on the first missing view. For example,
    // if only selectImage is absent, the error names selectImage.
    missingId: {
      id = R.id.handheldImage;
      AppCompatImageView handheldImage = ViewBindings.findChildViewById(rootView, id);
      if (handheldImage == null) {
        break missingId;
      }

      id = R.id.handheldImeiTextView;
      AppCompatTextView handheldImeiTextView = ViewBindings.findChildViewById(rootView, id);
      if (handheldImeiTextView == null) {
        break missingId;
      }

      id = R.id.selectImage;
      AppCompatImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new ItemHandheldSelectBinding((ConstraintLayout) rootView, handheldImage,
          handheldImeiTextView, selectImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
