/*
 * Binds the item_sim_info_order_layout resource: a ConstraintLayout root with two image views and
 * two text views inside. inflate creates the tree and passes it to bind, which finds the four
 * children in order and throws on the first absent id. The root appears twice: as the private
 * rootView returned by getRoot, and as the public container field. Both are the same object.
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

public final class ItemSimInfoOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root, because child lookups never match
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView dogImageView;

  @NonNull
  public final TextView dogNameView;

  @NonNull
  public final ImageView selectedView;

  @NonNull
  public final TextView simInfoView;

  private ItemSimInfoOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView dogImageView,
      @NonNull TextView dogNameView, @NonNull ImageView selectedView,
      @NonNull TextView simInfoView) {
    this.rootView = rootView;
    this.container = container;
    this.dogImageView = dogImageView;
    this.dogNameView = dogNameView;
    this.selectedView = selectedView;
    this.simInfoView = simInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimInfoOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimInfoOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching, if asked, happens on the
    // next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sim_info_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimInfoOrderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any child is searched, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than reporting a missing id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // If a view is missing, id keeps the id just tried. For example, a layout without
      // selectedView leaves id at R.id.selectedView, and simInfoView is never looked up.
      id = R.id.dogImageView;
      ImageView dogImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogImageView == null) {
        break missingId;
      }

      id = R.id.dogNameView;
      TextView dogNameView = ViewBindings.findChildViewById(rootView, id);
      if (dogNameView == null) {
        break missingId;
      }

      id = R.id.selectedView;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.simInfoView;
      TextView simInfoView = ViewBindings.findChildViewById(rootView, id);
      if (simInfoView == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as container.
      return new ItemSimInfoOrderLayoutBinding((ConstraintLayout) rootView, container, dogImageView,
          dogNameView, selectedView, simInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
