/*
 * Binds the item_view_2_layout resource: a RelativeLayout root holding an arrow image, a
 * description text, an image, a title text and a plain view. inflate creates the tree, optionally
 * attaches it and calls bind. bind takes the root as container, then looks up the five children in
 * order, throwing with the resource name of the first one missing. The resource ids use
 * underscores (item_arrow, item_des, item_img, item_title), while the fields use itemArrow,
 * itemDes, itemImg and itemTitle.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class ItemView2LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView itemArrow;

  /**
   * A plain TextView, unlike itemTitle which is an AppCompatTextView; each lookup in bind casts to
   * its own field's class.
   */
  @NonNull
  public final TextView itemDes;

  @NonNull
  public final AppCompatImageView itemImg;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final View line;

  private ItemView2LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatImageView itemArrow,
      @NonNull TextView itemDes, @NonNull AppCompatImageView itemImg,
      @NonNull AppCompatTextView itemTitle, @NonNull View line) {
    this.rootView = rootView;
    this.container = container;
    this.itemArrow = itemArrow;
    this.itemDes = itemDes;
    this.itemImg = itemImg;
    this.itemTitle = itemTitle;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemView2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemView2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned root is this item rather than the parent.
    // Attaching afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_view_2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemView2LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast first, so a root that is not a RelativeLayout throws ClassCastException before any
      // child lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      // Lookups run in the order item_arrow, item_des, item_img, item_title, line. If item_des is
      // absent, id stays at R.id.item_des, the message names it, and the last three are never
      // searched.
      id = R.id.item_arrow;
      AppCompatImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.item_des;
      TextView itemDes = ViewBindings.findChildViewById(rootView, id);
      if (itemDes == null) {
        break missingId;
      }

      id = R.id.item_img;
      AppCompatImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Typed as View, so any widget class carrying the id line is accepted.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemView2LayoutBinding((RelativeLayout) rootView, container, itemArrow, itemDes,
          itemImg, itemTitle, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
