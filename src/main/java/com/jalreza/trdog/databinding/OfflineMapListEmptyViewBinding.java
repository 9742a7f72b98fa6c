/*
 * Wraps the offline map list's empty-state layout, a RelativeLayout holding two TextViews, and
 * hands out typed references to them. Both inflate overloads end in bind, which looks up each
 * child by id once and throws if either is absent, so no binding exists with a null view.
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

public final class OfflineMapListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notDownloadText;

  @NonNull
  public final TextView toDownload;

  /**
   * Private so every instance comes from bind, which has already found both views.
   */
  private OfflineMapListEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notDownloadText, @NonNull TextView toDownload) {
    this.rootView = rootView;
    this.notDownloadText = notDownloadText;
    this.toDownload = toDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMapListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineMapListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply only layout params; attaching happens by hand below.
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.offline_map_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineMapListEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notDownloadText;
      TextView notDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (notDownloadText == null) {
        break missingId;
      }

      id = R.id.toDownload;
      TextView toDownload = ViewBindings.findChildViewById(rootView, id);
      if (toDownload == null) {
        break missingId;
      }

      // The cast expects the given root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new OfflineMapListEmptyViewBinding((RelativeLayout) rootView, notDownloadText,
          toDownload);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
