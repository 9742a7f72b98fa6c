/*
 * Binds the item_track_dog_list_layout resource, whose ConstraintLayout root contains two
 * AppCompat image views and two AppCompat text views. inflate builds the tree and calls bind,
 * which looks up each child by id in a fixed order. bind stops at the first missing child with a
 * NullPointerException carrying its resource name. The fields use the AppCompat classes, not the
 * plain widget classes, so the inflated views must be of those classes for the casts to succeed.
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

public final class ItemTrackDogListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView; a plain ImageView with this id would fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView dogImageView;

  @NonNull
  public final AppCompatTextView dogNameView;

  @NonNull
  public final AppCompatImageView selectImage;

  @NonNull
  public final AppCompatTextView trackTotalDistanceView;

  private ItemTrackDogListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dogImageView, @NonNull AppCompatTextView dogNameView,
      @NonNull AppCompatImageView selectImage,
      @NonNull AppCompatTextView trackTotalDistanceView) {
    this.rootView = rootView;
    this.dogImageView = dogImageView;
    this.dogNameView = dogNameView;
    this.selectImage = selectImage;
    this.trackTotalDistanceView = trackTotalDistanceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackDogListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackDogListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as the item view itself. When attaching is requested,
    // parent.addView does it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_track_dog_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackDogListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With all four views present the block ends in the return. If only selectImage is missing, id
    // holds R.id.selectImage when the block is left, and trackTotalDistanceView is never searched.
    missingId: {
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

      id = R.id.selectImage;
      AppCompatImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.trackTotalDistanceView;
      AppCompatTextView trackTotalDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (trackTotalDistanceView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the lookups above never check the root's class, so a
      // wrong root fails only here.
      return new ItemTrackDogListLayoutBinding((ConstraintLayout) rootView, dogImageView,
          dogNameView, selectImage, trackTotalDistanceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
