/*
 * Binds the fragment_pay layout: a ConstraintLayout root holding a pay button, two text views, a
 * toolbar and two plain views. The inflate overloads create the tree from R.layout.fragment_pay
 * and pass its root to bind. bind resolves the six children by ID in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * ID it could not find.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class FragmentPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionPay;

  @NonNull
  public final TextView lumpSumTextView;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * topView and wechatPayView are typed as plain View, so the lookup accepts a view of any class
   * carrying that ID.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final View wechatPayView;

  /**
   * Private, so bind is the only caller and every argument has already been checked to be
   * non-null.
   */
  private FragmentPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionPay, @NonNull TextView lumpSumTextView,
      @NonNull TextView payTitle, @NonNull Toolbar toolbar, @NonNull View topView,
      @NonNull View wechatPayView) {
    this.rootView = rootView;
    this.actionPay = actionPay;
    this.lumpSumTextView = lumpSumTextView;
    this.payTitle = payTitle;
    this.toolbar = toolbar;
    this.topView = topView;
    this.wechatPayView = wechatPayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_pay, parent, false);
    // The root is added before bind checks its children, so if bind then throws, the root stays in
    // parent; a null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.actionPay;
      AppCompatButton actionPay = ViewBindings.findChildViewById(rootView, id);
      if (actionPay == null) {
        break missingId;
      }

      id = R.id.lumpSumTextView;
      // A view found under this ID but not a TextView fails the implicit generic cast with
      // ClassCastException instead of reaching the missing-ID report.
      TextView lumpSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (lumpSumTextView == null) {
        break missingId;
      }

      id = R.id.payTitle;
      TextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.wechatPayView;
      View wechatPayView = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayView == null) {
        break missingId;
      }

      // The root cast runs only after all six children were found, and requires the layout's root
      // to be a ConstraintLayout.
      return new FragmentPayBinding((ConstraintLayout) rootView, actionPay, lumpSumTextView,
          payTitle, toolbar, topView, wechatPayView);
    }
    // id still holds the failed lookup; if actionPay exists but lumpSumTextView does not, the
    // message ends with id/lumpSumTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
