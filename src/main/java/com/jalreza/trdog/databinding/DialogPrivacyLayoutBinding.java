/*
 * Binds the privacy dialog layout to typed references for its title, content text, radio image and
 * text, and agree and disagree actions. inflate always inflates the layout detached and then calls
 * bind, which looks up each child by ID in order. bind either returns a binding with all six views
 * or throws, naming the first ID that is missing.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalreza.trdog.R;

public final class DialogPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionAgree;

  @NonNull
  public final TextView actionDisagree;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView radioText;

  @NonNull
  public final ImageView radiobutton;

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only after all six lookups have returned non-null.
   */
  private DialogPrivacyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionAgree,
      @NonNull TextView actionDisagree, @NonNull TextView content, @NonNull TextView radioText,
      @NonNull ImageView radiobutton, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionAgree = actionAgree;
    this.actionDisagree = actionDisagree;
    this.content = content;
    this.radioText = radioText;
    this.radiobutton = radiobutton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root, while a
    // non-null parent still supplies its layout params; parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw below; id then holds the ID of the view that was not
    // found.
    missingId: {
      id = R.id.actionAgree;
      Button actionAgree = ViewBindings.findChildViewById(rootView, id);
      if (actionAgree == null) {
        break missingId;
      }

      id = R.id.actionDisagree;
      TextView actionDisagree = ViewBindings.findChildViewById(rootView, id);
      if (actionDisagree == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.radioText;
      TextView radioText = ViewBindings.findChildViewById(rootView, id);
      if (radioText == null) {
        break missingId;
      }

      id = R.id.radiobutton;
      ImageView radiobutton = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without an ID lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      return new DialogPrivacyLayoutBinding((ConstraintLayout) rootView, actionAgree,
          actionDisagree, content, radioText, radiobutton, title);
    }
    // Resolves the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
