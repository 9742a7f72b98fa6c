/*
 * Gives typed access to the three children of fragment_account_manager: a plain View, an
 * AppCompatButton and a Toolbar. inflate builds the tree and always routes it through bind. bind
 * looks the three ids up in turn and throws on the first one absent, so a returned binding holds
 * all three.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class FragmentAccountManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionChangePassword;

  @NonNull
  public final AppCompatButton actionLogout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, after every view has been found.
   */
  private FragmentAccountManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionChangePassword, @NonNull AppCompatButton actionLogout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionChangePassword = actionChangePassword;
    this.actionLogout = actionLogout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it; addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionChangePassword;
      // Typed as plain View, so any view class with this id is accepted.
      View actionChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (actionChangePassword == null) {
        break missingId;
      }

      id = R.id.actionLogout;
      AppCompatButton actionLogout = ViewBindings.findChildViewById(rootView, id);
      if (actionLogout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAccountManagerBinding((ConstraintLayout) rootView, actionChangePassword,
          actionLogout, toolbar);
    }
    // For a missing actionLogout, the message ends with the resource name of R.id.actionLogout
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
