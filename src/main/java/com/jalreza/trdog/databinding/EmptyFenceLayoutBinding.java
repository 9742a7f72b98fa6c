/*
 * Gives typed access to the two required TextViews of the empty_fence_layout layout under a
 * ConstraintLayout root. Either inflate overload inflates the layout and calls bind on its root.
 * bind returns a binding only when both ids are found; otherwise it throws a NullPointerException
 * with the first missing id's resource name.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class EmptyFenceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionToAddFence;

  @NonNull
  public final TextView emptyFenceHintTextView;

  private EmptyFenceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionToAddFence, @NonNull TextView emptyFenceHintTextView) {
    this.rootView = rootView;
    this.actionToAddFence = actionToAddFence;
    this.emptyFenceHintTextView = emptyFenceHintTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only provides layout parameters; attachToParent true
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.empty_fence_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFenceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if actionToAddFence is missing, the break happens before emptyFenceHintTextView is
    // looked up, and only actionToAddFence is named in the message.
    missingId: {
      id = R.id.actionToAddFence;
      TextView actionToAddFence = ViewBindings.findChildViewById(rootView, id);
      if (actionToAddFence == null) {
        break missingId;
      }

      id = R.id.emptyFenceHintTextView;
      TextView emptyFenceHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFenceHintTextView == null) {
        break missingId;
      }

      return new EmptyFenceLayoutBinding((ConstraintLayout) rootView, actionToAddFence,
          emptyFenceHintTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
