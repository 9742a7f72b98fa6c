/*
 * Gives typed access to the views of fragment_account: two ImageViews, a TextView, seven ItemView2
 * views and a plain View. inflate creates the tree from the layout resource and passes it to bind,
 * which resolves all eleven children by id in the order the fields are declared. The first child
 * not found stops the lookups and raises an exception naming it. Every binding that bind returns
 * therefore has all eleven fields filled, and they stay fixed for its lifetime.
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
import com.jalreza.trdog.views.ItemView2;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountImageView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final TextView actionToLogin;

  @NonNull
  public final ItemView2 itemAbout;

  @NonNull
  public final ItemView2 itemAccount;

  @NonNull
  public final ItemView2 itemCache;

  @NonNull
  public final ItemView2 itemHelp;

  @NonNull
  public final ItemView2 itemOrder;

  @NonNull
  public final ItemView2 itemPermission;

  @NonNull
  public final ItemView2 itemVersion;

  @NonNull
  public final View topView;

  /**
   * Private: bind is the only caller, and it passes each view only after checking it against null.
   */
  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountImageView, @NonNull ImageView actionBack,
      @NonNull TextView actionToLogin, @NonNull ItemView2 itemAbout,
      @NonNull ItemView2 itemAccount, @NonNull ItemView2 itemCache, @NonNull ItemView2 itemHelp,
      @NonNull ItemView2 itemOrder, @NonNull ItemView2 itemPermission,
      @NonNull ItemView2 itemVersion, @NonNull View topView) {
    this.rootView = rootView;
    this.accountImageView = accountImageView;
    this.actionBack = actionBack;
    this.actionToLogin = actionToLogin;
    this.itemAbout = itemAbout;
    this.itemAccount = itemAccount;
    this.itemCache = itemCache;
    this.itemHelp = itemHelp;
    this.itemOrder = itemOrder;
    this.itemPermission = itemPermission;
    this.itemVersion = itemVersion;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: the root gets no layout params from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a non-null parent is still used for the
    // root's layout params. Attaching happens in the next step, and a null parent with
    // attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountImageView;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with this id but of another class throws ClassCastException here instead of yielding null.
      ImageView accountImageView = ViewBindings.findChildViewById(rootView, id);
      if (accountImageView == null) {
        break missingId;
      }

      id = R.id.actionBack;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.actionToLogin;
      TextView actionToLogin = ViewBindings.findChildViewById(rootView, id);
      if (actionToLogin == null) {
        break missingId;
      }

      id = R.id.itemAbout;
      ItemView2 itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.itemAccount;
      ItemView2 itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.itemCache;
      ItemView2 itemCache = ViewBindings.findChildViewById(rootView, id);
      if (itemCache == null) {
        break missingId;
      }

      id = R.id.itemHelp;
      ItemView2 itemHelp = ViewBindings.findChildViewById(rootView, id);
      if (itemHelp == null) {
        break missingId;
      }

      id = R.id.itemOrder;
      ItemView2 itemOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemOrder == null) {
        break missingId;
      }

      id = R.id.itemPermission;
      ItemView2 itemPermission = ViewBindings.findChildViewById(rootView, id);
      if (itemPermission == null) {
        break missingId;
      }

      id = R.id.itemVersion;
      ItemView2 itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.topView;
      // Typed as plain View, so only the presence of the id is checked.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentAccountBinding((ConstraintLayout) rootView, accountImageView, actionBack,
          actionToLogin, itemAbout, itemAccount, itemCache, itemHelp, itemOrder, itemPermission,
          itemVersion, topView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name,
    // such as one ending in id/itemCache.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
