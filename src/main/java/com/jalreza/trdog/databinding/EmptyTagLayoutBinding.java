/*
 * Gives typed access to the two required TextViews of the empty_tag_layout layout under a
 * ConstraintLayout root. Both inflate overloads route the inflated root to bind. bind either
 * builds the binding from both views or throws a NullPointerException naming the first id it could
 * not find.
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

public final class EmptyTagLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionToMap;

  @NonNull
  public final TextView emptyTagHintTextView;

  private EmptyTagLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionToMap,
      @NonNull TextView emptyTagHintTextView) {
    this.rootView = rootView;
    this.actionToMap = actionToMap;
    this.emptyTagHintTextView = emptyTagHintTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout parameters; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.empty_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyTagLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionToMap;
      TextView actionToMap = ViewBindings.findChildViewById(rootView, id);
      if (actionToMap == null) {
        break missingId;
      }

      id = R.id.emptyTagHintTextView;
      TextView emptyTagHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTagHintTextView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new EmptyTagLayoutBinding((ConstraintLayout) rootView, actionToMap, emptyTagHintTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
