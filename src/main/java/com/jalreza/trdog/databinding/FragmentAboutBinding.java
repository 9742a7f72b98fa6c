/*
 * Gives typed access to the views of the fragment_about layout: a Toolbar, an ImageView, a
 * TextView and three ItemView views. inflate builds the view tree from that layout and always
 * hands it to bind, and bind can also be called on a tree inflated elsewhere. bind looks up the
 * six children by id in a fixed order and throws on the first one missing. An instance therefore
 * exists only once every view was found, and the final fields keep it tied to that one tree.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;
import com.jalreza.trdog.views.ItemView;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemView actionContactUs;

  @NonNull
  public final ItemView actionPrivacy;

  @NonNull
  public final ItemView actionUserAgreement;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionTextView;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemView actionContactUs, @NonNull ItemView actionPrivacy,
      @NonNull ItemView actionUserAgreement, @NonNull ImageView logoImageView,
      @NonNull Toolbar toolbar, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.actionContactUs = actionContactUs;
    this.actionPrivacy = actionPrivacy;
    this.actionUserAgreement = actionUserAgreement;
    this.logoImageView = logoImageView;
    this.toolbar = toolbar;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Passing false while still passing parent lets the parent
    // supply layout params for the root, and attaching is done separately below. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.actionContactUs;
      ItemView actionContactUs = ViewBindings.findChildViewById(rootView, id);
      if (actionContactUs == null) {
        break missingId;
      }

      id = R.id.actionPrivacy;
      ItemView actionPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (actionPrivacy == null) {
        break missingId;
      }

      id = R.id.actionUserAgreement;
      ItemView actionUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (actionUserAgreement == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAboutBinding((ConstraintLayout) rootView, actionContactUs, actionPrivacy,
          actionUserAgreement, logoImageView, toolbar, versionTextView);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing toolbar is
    // reported by a name ending in id/toolbar rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
