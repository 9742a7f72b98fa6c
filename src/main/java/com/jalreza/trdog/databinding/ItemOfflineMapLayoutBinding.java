/*
 * Wraps the offline-map list item layout, a RelativeLayout holding one image view and three text
 * views. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up the four children by id and stores them in final fields, so callers use them without
 * further lookups. If any of the four ids is missing, bind throws instead of returning a partly
 * filled binding.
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

public final class ItemOfflineMapLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView actionDownload;

  @NonNull
  public final AppCompatTextView downloadStatusText;

  @NonNull
  public final AppCompatTextView layerText;

  @NonNull
  public final AppCompatTextView nameView;

  /**
   * Private, so every instance comes through bind, which has already checked that each view is
   * non-null.
   */
  private ItemOfflineMapLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView actionDownload, @NonNull AppCompatTextView downloadStatusText,
      @NonNull AppCompatTextView layerText, @NonNull AppCompatTextView nameView) {
    this.rootView = rootView;
    this.actionDownload = actionDownload;
    this.downloadStatusText = downloadStatusText;
    this.layerText = layerText;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload with no parent, so the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without adding the view; the view is attached separately below. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_offline_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineMapLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.actionDownload;
      AppCompatImageView actionDownload = ViewBindings.findChildViewById(rootView, id);
      if (actionDownload == null) {
        break missingId;
      }

      id = R.id.downloadStatusText;
      AppCompatTextView downloadStatusText = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusText == null) {
        break missingId;
      }

      id = R.id.layerText;
      AppCompatTextView layerText = ViewBindings.findChildViewById(rootView, id);
      if (layerText == null) {
        break missingId;
      }

      id = R.id.nameView;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new ItemOfflineMapLayoutBinding((RelativeLayout) rootView, actionDownload,
          downloadStatusText, layerText, nameView);
    }
    // Worked case: if actionDownload and downloadStatusText are found but layerText is not, id
    // still holds R.id.layerText, and getResourceName turns it into the package:id/layerText form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
