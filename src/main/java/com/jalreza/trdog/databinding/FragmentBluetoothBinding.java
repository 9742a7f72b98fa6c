/*
 * Binds the fragment_bluetooth layout to typed fields for the views its callers use. The inflate
 * methods inflate the layout and hand the root to bind, which can also take a root the caller
 * inflated. bind checks six children by id and throws on the first missing one. The root is stored
 * twice, as the private root behind getRoot and as the public rootView.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class FragmentBluetoothBinding implements ViewBinding {
  /**
   * Same object as rootView; kept separately because getRoot returns this field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView bleHintTextView;

  @NonNull
  public final AppCompatImageView bleImageView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id: bind sets it to the root itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView turnOnBluetooth;

  private FragmentBluetoothBinding(@NonNull ConstraintLayout root,
      @NonNull TextView bleHintTextView, @NonNull AppCompatImageView bleImageView,
      @NonNull RelativeLayout emptyView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView turnOnBluetooth) {
    this.root = root;
    this.bleHintTextView = bleHintTextView;
    this.bleImageView = bleImageView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.turnOnBluetooth = turnOnBluetooth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no LayoutParams; the caller supplies them when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bluetooth, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves it on the failing id and only the first
    // missing view in this order is named.
    missingId: {
      id = R.id.bleHintTextView;
      TextView bleHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (bleHintTextView == null) {
        break missingId;
      }

      id = R.id.bleImageView;
      AppCompatImageView bleImageView = ViewBindings.findChildViewById(rootView, id);
      if (bleImageView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs before the toolbar and turnOnBluetooth lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if those views are also absent.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.turnOnBluetooth;
      TextView turnOnBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (turnOnBluetooth == null) {
        break missingId;
      }

      // The root is cast again here, so root and rootView end up as the same object.
      return new FragmentBluetoothBinding((ConstraintLayout) rootView, bleHintTextView,
          bleImageView, emptyView, recyclerView, rootView1, toolbar, turnOnBluetooth);
    }
    // The message has the package:type/entry form, for example <package>:id/turnOnBluetooth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
