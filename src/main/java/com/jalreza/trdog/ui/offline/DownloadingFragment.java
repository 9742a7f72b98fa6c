/*
 * Inflates fragment_downloading, checks that it contains progressTextView, and returns the
 * inflated root, which must be a ConstraintLayout. The fragment keeps no reference to the text
 * view and never writes to it.
 */
package com.jalreza.trdog.ui.offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;


public final class DownloadingFragment extends Fragment {
  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_downloading, container, false);
    // The layout must contain progressTextView; without it the missing view is named in the
    // NullPointerException thrown.
    if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.progressTextView) != null) {
      return (ConstraintLayout) view;
    }
    throw new NullPointerException(
        "Missing required view with ID: "
            .concat(view.getResources().getResourceName(R.id.progressTextView)));
  }
}
