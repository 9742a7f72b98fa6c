/*
 * Binds the order-detail item layout, a ConstraintLayout with six text views, and gives typed
 * access to each one. inflate creates the view tree and hands its root to bind. bind resolves the
 * six children by id, in the order the fields are declared, and stores them in final fields that
 * never change after construction. A layout missing any of these ids makes bind throw, so a
 * returned binding always has every field set. getRoot returns the same ConstraintLayout that was
 * passed to bind.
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

public final class ItemOrderDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceTypeTextView;

  @NonNull
  public final TextView iccidTextView;

  @NonNull
  public final TextView imeiTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView renewStatusTextView;

  @NonNull
  public final TextView specificationsTextView;

  /**
   * Only bind calls this, after each of the six lookups has returned a view.
   */
  private ItemOrderDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceTypeTextView, @NonNull TextView iccidTextView,
      @NonNull TextView imeiTextView, @NonNull TextView priceTextView,
      @NonNull TextView renewStatusTextView, @NonNull TextView specificationsTextView) {
    this.rootView = rootView;
    this.deviceTypeTextView = deviceTypeTextView;
    this.iccidTextView = iccidTextView;
    this.imeiTextView = imeiTextView;
    this.priceTextView = priceTextView;
    this.renewStatusTextView = renewStatusTextView;
    this.specificationsTextView = specificationsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment; the caller
    // must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params can be taken from it, because attachToRoot is
    // false. Adding the view happens in the next step, and only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_order_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first one is
      // reported. For example, if both imeiTextView and priceTextView are absent, the error names
      // imeiTextView.
      id = R.id.deviceTypeTextView;
      TextView deviceTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeTextView == null) {
        break missingId;
      }

      id = R.id.iccidTextView;
      TextView iccidTextView = ViewBindings.findChildViewById(rootView, id);
      if (iccidTextView == null) {
        break missingId;
      }

      id = R.id.imeiTextView;
      TextView imeiTextView = ViewBindings.findChildViewById(rootView, id);
      if (imeiTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.renewStatusTextView;
      TextView renewStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (renewStatusTextView == null) {
        break missingId;
      }

      id = R.id.specificationsTextView;
      TextView specificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (specificationsTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all six lookups have passed.
      return new ItemOrderDetailLayoutBinding((ConstraintLayout) rootView, deviceTypeTextView,
          iccidTextView, imeiTextView, priceTextView, renewStatusTextView, specificationsTextView);
    }
    // id holds whichever lookup failed. getResourceName gives its full name, such as
    // package:id/iccidTextView, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
