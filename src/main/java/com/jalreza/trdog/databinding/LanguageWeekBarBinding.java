/*
 * Wraps a layout inflated straight into a caller's parent, so the binding's root is that parent
 * and there are no child view fields. inflate requires a non-null parent, and bind only checks
 * rootView for null.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalreza.trdog.R;

public final class LanguageWeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LanguageWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to parent, which is why bind receives
    // parent rather than an inflated root.
    inflater.inflate(R.layout.language_week_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LanguageWeekBarBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail at once with a NullPointerException named
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LanguageWeekBarBinding(rootView);
  }
}
