/*
 * Holds the views of the item_sim_info_layout resource as typed fields, so callers do not search
 * for them by id. The layout has a ConstraintLayout root with fourteen text views, one image view
 * and one plain view. inflate builds the view tree and hands it to bind. bind looks up every
 * required child once, in a fixed order. It either returns a binding whose fields all hold
 * non-null views or throws, naming the first id it could not find. After construction the binding
 * holds no other state and never changes which views it points to.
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

/**
 * Every field is final and set once in the private constructor, so a binding is only obtained
 * through inflate or bind.
 */
public final class ItemSimInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comStatusTitle;

  @NonNull
  public final TextView comStatusView;

  @NonNull
  public final TextView daysLeftToExpireTitle;

  @NonNull
  public final TextView daysLeftToExpireView;

  @NonNull
  public final TextView dogIccidTitle;

  @NonNull
  public final TextView dogIccidView;

  @NonNull
  public final ImageView dogImageView;

  @NonNull
  public final TextView dogImeiTitle;

  @NonNull
  public final TextView dogImeiView;

  @NonNull
  public final TextView dogNameView;

  @NonNull
  public final TextView infoTextView;

  /**
   * Declared as a plain View, so a widget of any class carrying the id line satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView simCardTypeTitle;

  @NonNull
  public final TextView simCardTypeView;

  @NonNull
  public final TextView simInfoTitle;

  @NonNull
  public final TextView simInfoView;

  private ItemSimInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comStatusTitle, @NonNull TextView comStatusView,
      @NonNull TextView daysLeftToExpireTitle, @NonNull TextView daysLeftToExpireView,
      @NonNull TextView dogIccidTitle, @NonNull TextView dogIccidView,
      @NonNull ImageView dogImageView, @NonNull TextView dogImeiTitle,
      @NonNull TextView dogImeiView, @NonNull TextView dogNameView, @NonNull TextView infoTextView,
      @NonNull View line, @NonNull TextView simCardTypeTitle, @NonNull TextView simCardTypeView,
      @NonNull TextView simInfoTitle, @NonNull TextView simInfoView) {
    this.rootView = rootView;
    this.comStatusTitle = comStatusTitle;
    this.comStatusView = comStatusView;
    this.daysLeftToExpireTitle = daysLeftToExpireTitle;
    this.daysLeftToExpireView = daysLeftToExpireView;
    this.dogIccidTitle = dogIccidTitle;
    this.dogIccidView = dogIccidView;
    this.dogImageView = dogImageView;
    this.dogImeiTitle = dogImeiTitle;
    this.dogImeiView = dogImeiView;
    this.dogNameView = dogNameView;
    this.infoTextView = infoTextView;
    this.line = line;
    this.simCardTypeTitle = simCardTypeTitle;
    this.simCardTypeView = simCardTypeView;
    this.simInfoTitle = simInfoTitle;
    this.simInfoView = simInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only serves to build layout parameters,
    // and the root returned is the item's own view rather than the parent.
    View root = inflater.inflate(R.layout.item_sim_info_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup. For example, if comStatusTitle and comStatusView are
    // found but daysLeftToExpireTitle is not, id holds R.id.daysLeftToExpireTitle and the message
    // names it. The thirteen later views are never searched.
    missingId: {
      id = R.id.comStatusTitle;
      // findChildViewById searches the children of rootView, not rootView itself. The result type
      // is inferred from the variable, so a view with this id but of another type fails with
      // ClassCastException here instead of yielding null.
      TextView comStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (comStatusTitle == null) {
        break missingId;
      }

      id = R.id.comStatusView;
      TextView comStatusView = ViewBindings.findChildViewById(rootView, id);
      if (comStatusView == null) {
        break missingId;
      }

      id = R.id.daysLeftToExpireTitle;
      TextView daysLeftToExpireTitle = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftToExpireTitle == null) {
        break missingId;
      }

      id = R.id.daysLeftToExpireView;
      TextView daysLeftToExpireView = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftToExpireView == null) {
        break missingId;
      }

      id = R.id.dogIccidTitle;
      TextView dogIccidTitle = ViewBindings.findChildViewById(rootView, id);
      if (dogIccidTitle == null) {
        break missingId;
      }

      id = R.id.dogIccidView;
      TextView dogIccidView = ViewBindings.findChildViewById(rootView, id);
      if (dogIccidView == null) {
        break missingId;
      }

      id = R.id.dogImageView;
      ImageView dogImageView = ViewBindings.findChildViewById(rootView, id);
      if (dogImageView == null) {
        break missingId;
      }

      id = R.id.dogImeiTitle;
      TextView dogImeiTitle = ViewBindings.findChildViewById(rootView, id);
      if (dogImeiTitle == null) {
        break missingId;
      }

      id = R.id.dogImeiView;
      TextView dogImeiView = ViewBindings.findChildViewById(rootView, id);
      if (dogImeiView == null) {
        break missingId;
      }

      id = R.id.dogNameView;
      TextView dogNameView = ViewBindings.findChildViewById(rootView, id);
      if (dogNameView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.simCardTypeTitle;
      TextView simCardTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (simCardTypeTitle == null) {
        break missingId;
      }

      id = R.id.simCardTypeView;
      TextView simCardTypeView = ViewBindings.findChildViewById(rootView, id);
      if (simCardTypeView == null) {
        break missingId;
      }

      id = R.id.simInfoTitle;
      TextView simInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (simInfoTitle == null) {
        break missingId;
      }

      id = R.id.simInfoView;
      TextView simInfoView = ViewBindings.findChildViewById(rootView, id);
      if (simInfoView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have found their view.
      return new ItemSimInfoLayoutBinding((ConstraintLayout) rootView, comStatusTitle, comStatusView,
          daysLeftToExpireTitle, daysLeftToExpireView, dogIccidTitle, dogIccidView, dogImageView,
          dogImeiTitle, dogImeiView, dogNameView, infoTextView, line, simCardTypeTitle,
          simCardTypeView, simInfoTitle, simInfoView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers of bind and inflate
    // need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
