/*
 * Binds the order list item layout: a ConstraintLayout with seven text views, two of them named as
 * actions. inflate creates the tree and sends its root to bind. bind looks up each child by id and
 * stores the results in final fields, so adapter code can set text or click listeners directly.
 * The only state is these eight references, all set once in the constructor. A missing id ends
 * bind with an exception naming that id, so no partial binding is ever returned.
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

public final class ItemOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionOperateOrder;

  @NonNull
  public final TextView actionToPay;

  @NonNull
  public final TextView createTimeTextView;

  @NonNull
  public final TextView lumpSumTextView;

  @NonNull
  public final TextView orderSnTextView;

  @NonNull
  public final TextView orderStatusTextView;

  @NonNull
  public final TextView payTimeTextView;

  /**
   * Private. It accepts only views that bind has already found, which keeps the NonNull
   * annotations on the public fields true.
   */
  private ItemOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionOperateOrder, @NonNull TextView actionToPay,
      @NonNull TextView createTimeTextView, @NonNull TextView lumpSumTextView,
      @NonNull TextView orderSnTextView, @NonNull TextView orderStatusTextView,
      @NonNull TextView payTimeTextView) {
    this.rootView = rootView;
    this.actionOperateOrder = actionOperateOrder;
    this.actionToPay = actionToPay;
    this.createTimeTextView = createTimeTextView;
    this.lumpSumTextView = lumpSumTextView;
    this.orderSnTextView = orderSnTextView;
    this.orderStatusTextView = orderStatusTextView;
    this.payTimeTextView = payTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root has default layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving LayoutInflater the parent with attachToRoot false produces layout params suited to
    // that parent but leaves the view unattached. The manual addView that follows only runs when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    missingId: {
      // The seven lookups stop at the first failure. If actionToPay is missing, for example, none
      // of the views after it are searched, and id still holds R.id.actionToPay when the error is
      // built.
      id = R.id.actionOperateOrder;
      TextView actionOperateOrder = ViewBindings.findChildViewById(rootView, id);
      if (actionOperateOrder == null) {
        break missingId;
      }

      id = R.id.actionToPay;
      TextView actionToPay = ViewBindings.findChildViewById(rootView, id);
      if (actionToPay == null) {
        break missingId;
      }

      id = R.id.createTimeTextView;
      TextView createTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTextView == null) {
        break missingId;
      }

      id = R.id.lumpSumTextView;
      TextView lumpSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (lumpSumTextView == null) {
        break missingId;
      }

      id = R.id.orderSnTextView;
      TextView orderSnTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderSnTextView == null) {
        break missingId;
      }

      id = R.id.orderStatusTextView;
      TextView orderStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTextView == null) {
        break missingId;
      }

      id = R.id.payTimeTextView;
      TextView payTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (payTimeTextView == null) {
        break missingId;
      }

      // Casting here assumes the layout's root is a ConstraintLayout. A root of another type
      // passes every lookup and then fails with ClassCastException.
      return new ItemOrderLayoutBinding((ConstraintLayout) rootView, actionOperateOrder,
          actionToPay, createTimeTextView, lumpSumTextView, orderSnTextView, orderStatusTextView,
          payTimeTextView);
    }
    // getResourceName turns the failed id into a full resource name. A missing payTimeTextView
    // gives a message ending in package:id/payTimeTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
