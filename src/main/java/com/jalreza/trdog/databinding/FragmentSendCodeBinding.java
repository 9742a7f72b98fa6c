/*
 * Binds the views of the fragment_send_code layout to typed fields: an EditText, an
 * AppCompatButton, a TextView, a TabLayout and a Toolbar, all under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind looks up each view by ID and either returns a binding with
 * every field set or throws, naming the first ID it could not find.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.R;

public final class FragmentSendCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final AppCompatButton actionSendCode;

  @NonNull
  public final TextView phoneCodeText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build one; bind checks every lookup first, so every field
   * here is non-null.
   */
  private FragmentSendCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText accountEt,
      @NonNull AppCompatButton actionSendCode, @NonNull TextView phoneCodeText,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.actionSendCode = actionSendCode;
    this.phoneCodeText = phoneCodeText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because inflate with true would return the parent instead of
    // the layout root, and bind needs that root; a non-null parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_send_code, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed, so the
    // message below names it. When several views are missing, the lookup order decides which ID is
    // reported.
    missingId: {
      id = R.id.accountEt;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.actionSendCode;
      AppCompatButton actionSendCode = ViewBindings.findChildViewById(rootView, id);
      if (actionSendCode == null) {
        break missingId;
      }

      id = R.id.phoneCodeText;
      TextView phoneCodeText = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSendCodeBinding((ConstraintLayout) rootView, accountEt, actionSendCode,
          phoneCodeText, tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
