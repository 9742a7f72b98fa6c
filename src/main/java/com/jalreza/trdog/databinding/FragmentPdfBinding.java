/*
 * Binds the fragment_pdf layout, exposing its PDFView and Toolbar under a ConstraintLayout root.
 * inflate builds the tree and defers to bind. bind checks the pdfView ID first and the toolbar ID
 * second, so if both are absent the error names pdfView.
 */
package com.jalreza.trdog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.jalreza.trdog.R;

public final class FragmentPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is its only caller and passes views already checked to be non-null.
   */
  private FragmentPdfBinding(@NonNull ConstraintLayout rootView, @NonNull PDFView pdfView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // If pdfView is found but toolbar is not, id is R.id.toolbar at the break and the message
      // ends with that resource's name.
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and happens only after both children were found.
      return new FragmentPdfBinding((ConstraintLayout) rootView, pdfView, toolbar);
    }
    // getResourceName yields a package:type/name string for the ID left in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
