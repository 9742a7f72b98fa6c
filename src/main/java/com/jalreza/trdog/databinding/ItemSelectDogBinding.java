/*
 * Binds the dog-selection item layout, a LinearLayoutCompat holding two image views and one text
 * view. inflate creates the view tree and hands its root to bind. bind resolves the three children
 * by id, in field order, and stores them in final fields, so list code can set the picture, the
 * name and the selection mark directly. A missing id makes bind throw, naming the first one not
 * found.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class ItemSelectDogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView dogImageView;

  @NonNull
  public final AppCompatTextView dogNameView;

  @NonNull
  public final AppCompatImageView selectImage;

  /**
   * Private. The only caller is bind, after all three views are confirmed non-null.
   */
  private ItemSelectDogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView dogImageView, @NonNull AppCompatTextView dogNameView,
      @NonNull AppCompatImageView selectImage) {
    this.rootView = rootView;
    this.dogImageView = dogImageView;
    this.dogNameView = dogNameView;
    this.selectImage = selectImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the view layout params from that parent without
    // adding it. The addView call below runs only when attachToParent is true, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_select_dog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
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

      // The root must be a LinearLayoutCompat. Another root type passes the three lookups and then
      // throws ClassCastException here.
      return new ItemSelectDogBinding((LinearLayoutCompat) rootView, dogImageView, dogNameView,
          selectImage);
    }
    // For example, if dogImageView is found but dogNameView is not, the lookup of selectImage is
    // skipped and the message names package:id/dogNameView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
