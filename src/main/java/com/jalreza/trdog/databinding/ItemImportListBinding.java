/*
 * Holds the item_import_list row, a RelativeLayout root with a dog name text and a state text.
 * inflate builds the tree, and bind finds both children by id, throwing a NullPointerException
 * with the resource name of the first one missing.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class ItemImportListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dogNameView;

  @NonNull
  public final TextView stateView;

  private ItemImportListBinding(@NonNull RelativeLayout rootView, @NonNull TextView dogNameView,
      @NonNull TextView stateView) {
    this.rootView = rootView;
    this.dogNameView = dogNameView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, which needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_import_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // dogNameView is checked before stateView, so if both are absent the error names dogNameView.
    missingId: {
      id = R.id.dogNameView;
      TextView dogNameView = ViewBindings.findChildViewById(rootView, id);
      if (dogNameView == null) {
        break missingId;
      }

      id = R.id.stateView;
      TextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the layout root.
      return new ItemImportListBinding((RelativeLayout) rootView, dogNameView, stateView);
    }
    // getResourceName expands the id to its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
