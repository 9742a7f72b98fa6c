/*
 * Holds typed references to the views of the item_ble_device_layout row: a ConstraintLayout root
 * with a name text, an RSSI text and a state image. Both inflate overloads inflate the layout and
 * pass its root to bind, which finds each child by id and throws if any of them is absent.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class ItemBleDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bleNameView;

  @NonNull
  public final AppCompatTextView bleRssiView;

  @NonNull
  public final AppCompatImageView bleStateView;

  private ItemBleDeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bleNameView, @NonNull AppCompatTextView bleRssiView,
      @NonNull AppCompatImageView bleStateView) {
    this.rootView = rootView;
    this.bleNameView = bleNameView;
    this.bleRssiView = bleRssiView;
    this.bleStateView = bleStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params for that container. Attaching is
    // left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ble_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleDeviceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view. For
    // example, with bleRssiView absent, the error names bleRssiView.
    missingId: {
      id = R.id.bleNameView;
      AppCompatTextView bleNameView = ViewBindings.findChildViewById(rootView, id);
      if (bleNameView == null) {
        break missingId;
      }

      id = R.id.bleRssiView;
      AppCompatTextView bleRssiView = ViewBindings.findChildViewById(rootView, id);
      if (bleRssiView == null) {
        break missingId;
      }

      id = R.id.bleStateView;
      AppCompatImageView bleStateView = ViewBindings.findChildViewById(rootView, id);
      if (bleStateView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ItemBleDeviceLayoutBinding((ConstraintLayout) rootView, bleNameView, bleRssiView,
          bleStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
