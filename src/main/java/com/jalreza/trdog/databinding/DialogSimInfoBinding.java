/*
 * Wraps the dialog_sim_info layout, whose root is a NestedScrollView holding one required
 * TextView. inflate passes the inflated root to bind. bind either finds tv_sim_info and builds the
 * binding, or throws a NullPointerException carrying that id's resource name.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class DialogSimInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvSimInfo;

  private DialogSimInfoBinding(@NonNull NestedScrollView rootView, @NonNull TextView tvSimInfo) {
    this.rootView = rootView;
    this.tvSimInfo = tvSimInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without attaching; attachment
    // happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_sim_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_sim_info;
      TextView tvSimInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSimInfo == null) {
        break missingId;
      }

      // Unlike most bindings in this package, the root is cast to NestedScrollView, and getRoot
      // returns that type.
      return new DialogSimInfoBinding((NestedScrollView) rootView, tvSimInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
