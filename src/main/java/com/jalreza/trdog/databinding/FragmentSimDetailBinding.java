/*
 * Binds the fragment_sim_detail layout: a RelativeLayout root holding a ConstraintLayout named
 * cardView, twenty-two TextViews, an AppCompatButton and a Toolbar. The TextViews come in eleven
 * name pairs, a ...Title field beside a ...View field, such as activeDate, dataUsage and dogImei.
 * inflate builds the tree and passes its root to bind. bind looks up all twenty-five views in
 * declaration order and calls the private constructor only after every lookup succeeds, so no
 * binding exists with a field unset.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class FragmentSimDetailBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the ConstraintLayout roots of the other bindings in this
   * package, so getRoot and the cast in bind follow this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activeDateTitle;

  @NonNull
  public final TextView activeDateView;

  /**
   * A ConstraintLayout nested under the root, not the root itself; bind finds it by ID like any
   * other child.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView comStatusTitle;

  @NonNull
  public final TextView comStatusView;

  @NonNull
  public final TextView dataLimitTitle;

  @NonNull
  public final TextView dataLimitView;

  @NonNull
  public final TextView dataUsageTitle;

  @NonNull
  public final TextView dataUsageView;

  @NonNull
  public final TextView daysLeftToExpireTitle;

  @NonNull
  public final TextView daysLeftToExpireView;

  @NonNull
  public final TextView dogIccidTitle;

  @NonNull
  public final TextView dogIccidView;

  @NonNull
  public final TextView dogImeiTitle;

  @NonNull
  public final TextView dogImeiView;

  @NonNull
  public final TextView operatorsTitle;

  @NonNull
  public final TextView operatorsView;

  @NonNull
  public final TextView serviceStartDateTitle;

  @NonNull
  public final TextView serviceStartDateView;

  @NonNull
  public final TextView simCardTypeTitle;

  @NonNull
  public final TextView simCardTypeView;

  @NonNull
  public final TextView simInfoTitle;

  @NonNull
  public final TextView simInfoView;

  @NonNull
  public final AppCompatButton toRenewal;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root and all twenty-five views in one fixed order, and bind must pass them in that
   * order. Many adjacent parameters share the TextView type, so swapping two would still compile
   * but would wire the fields to the wrong views.
   */
  private FragmentSimDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activeDateTitle, @NonNull TextView activeDateView,
      @NonNull ConstraintLayout cardView, @NonNull TextView comStatusTitle,
      @NonNull TextView comStatusView, @NonNull TextView dataLimitTitle,
      @NonNull TextView dataLimitView, @NonNull TextView dataUsageTitle,
      @NonNull TextView dataUsageView, @NonNull TextView daysLeftToExpireTitle,
      @NonNull TextView daysLeftToExpireView, @NonNull TextView dogIccidTitle,
      @NonNull TextView dogIccidView, @NonNull TextView dogImeiTitle,
      @NonNull TextView dogImeiView, @NonNull TextView operatorsTitle,
      @NonNull TextView operatorsView, @NonNull TextView serviceStartDateTitle,
      @NonNull TextView serviceStartDateView, @NonNull TextView simCardTypeTitle,
      @NonNull TextView simCardTypeView, @NonNull TextView simInfoTitle,
      @NonNull TextView simInfoView, @NonNull AppCompatButton toRenewal,
      @NonNull Toolbar toolbar) {
    // Stores references only and checks nothing, so any validation has to happen in bind before
    // this call.
    this.rootView = rootView;
    this.activeDateTitle = activeDateTitle;
    this.activeDateView = activeDateView;
    this.cardView = cardView;
    this.comStatusTitle = comStatusTitle;
    this.comStatusView = comStatusView;
    this.dataLimitTitle = dataLimitTitle;
    this.dataLimitView = dataLimitView;
    this.dataUsageTitle = dataUsageTitle;
    this.dataUsageView = dataUsageView;
    this.daysLeftToExpireTitle = daysLeftToExpireTitle;
    this.daysLeftToExpireView = daysLeftToExpireView;
    this.dogIccidTitle = dogIccidTitle;
    this.dogIccidView = dogIccidView;
    this.dogImeiTitle = dogImeiTitle;
    this.dogImeiView = dogImeiView;
    this.operatorsTitle = operatorsTitle;
    this.operatorsView = operatorsView;
    this.serviceStartDateTitle = serviceStartDateTitle;
    this.serviceStartDateView = serviceStartDateView;
    this.simCardTypeTitle = simCardTypeTitle;
    this.simCardTypeView = simCardTypeView;
    this.simInfoTitle = simInfoTitle;
    this.simInfoView = simInfoView;
    this.toRenewal = toRenewal;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens through addView below, so bind receives the
    // inflated root and not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_sim_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, after inflation
      // has already run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check below breaks out of this labeled block with id set to the ID being looked
    // up, and the code after the block turns that ID into the exception message.
    missingId: {
      id = R.id.activeDateTitle;
      // Each lookup only reads the tree and changes none of the found views, so a thrown exception
      // leaves the inflated tree as it was.
      TextView activeDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (activeDateTitle == null) {
        break missingId;
      }

      id = R.id.activeDateView;
      TextView activeDateView = ViewBindings.findChildViewById(rootView, id);
      if (activeDateView == null) {
        break missingId;
      }

      id = R.id.cardView;
      // If cardView is missing, the lookups from comStatusTitle onward are skipped, and the
      // exception names cardView even if later views are also missing.
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.comStatusTitle;
      TextView comStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (comStatusTitle == null) {
        break missingId;
      }

      id = R.id.comStatusView;
      TextView comStatusView = ViewBindings.findChildViewById(rootView, id);
      if (comStatusView == null) {
        break missingId;
      }

      id = R.id.dataLimitTitle;
      TextView dataLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (dataLimitTitle == null) {
        break missingId;
      }

      id = R.id.dataLimitView;
      TextView dataLimitView = ViewBindings.findChildViewById(rootView, id);
      if (dataLimitView == null) {
        break missingId;
      }

      id = R.id.dataUsageTitle;
      TextView dataUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageTitle == null) {
        break missingId;
      }

      id = R.id.dataUsageView;
      TextView dataUsageView = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageView == null) {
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

      id = R.id.dogImeiTitle;
      TextView dogImeiTitle = ViewBindings.findChildViewById(rootView, id);
      if (dogImeiTitle == null) {
        break missingId;
      }

      id = R.id.dogImeiView;
      // Example: a tree that has every view through dogImeiTitle but none after it stops here and
      // reports dogImeiView, not toolbar.
      TextView dogImeiView = ViewBindings.findChildViewById(rootView, id);
      if (dogImeiView == null) {
        break missingId;
      }

      id = R.id.operatorsTitle;
      TextView operatorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (operatorsTitle == null) {
        break missingId;
      }

      id = R.id.operatorsView;
      TextView operatorsView = ViewBindings.findChildViewById(rootView, id);
      if (operatorsView == null) {
        break missingId;
      }

      id = R.id.serviceStartDateTitle;
      TextView serviceStartDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceStartDateTitle == null) {
        break missingId;
      }

      id = R.id.serviceStartDateView;
      TextView serviceStartDateView = ViewBindings.findChildViewById(rootView, id);
      if (serviceStartDateView == null) {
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

      id = R.id.toRenewal;
      // findChildViewById is generic; if the view under R.id.toRenewal is not an AppCompatButton,
      // the assignment throws ClassCastException instead of reaching the null check.
      AppCompatButton toRenewal = ViewBindings.findChildViewById(rootView, id);
      if (toRenewal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is looked up last, so it is reported only when every other view was found.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout; reaching this line
      // means all twenty-five lookups returned non-null views.
      return new FragmentSimDetailBinding((RelativeLayout) rootView, activeDateTitle,
          activeDateView, cardView, comStatusTitle, comStatusView, dataLimitTitle, dataLimitView,
          dataUsageTitle, dataUsageView, daysLeftToExpireTitle, daysLeftToExpireView, dogIccidTitle,
          dogIccidView, dogImeiTitle, dogImeiView, operatorsTitle, operatorsView,
          serviceStartDateTitle, serviceStartDateView, simCardTypeTitle, simCardTypeView,
          simInfoTitle, simInfoView, toRenewal, toolbar);
    }
    // Reached only through a break. getResourceName gives the full 'package:type/entry' name, so a
    // missing toolbar is reported as 'com.jalreza.trdog:id/toolbar'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
