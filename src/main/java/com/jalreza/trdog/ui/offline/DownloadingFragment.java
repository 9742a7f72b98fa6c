package com.jalreza.trdog.ui.offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.c_2;
import com.jalreza.trdog.R;

import logging.Logger2;

public final class DownloadingFragment extends Fragment {
  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_downloading, container, false);
    // The layout must contain progressTextView; without it the resource name is logged and null is
    // returned instead of the view.
    if ((AppCompatTextView) c_2.q(view, R.id.progressTextView) != null) {
      return (ConstraintLayout) view;
    }
    Logger2.error(
        "Missing required view with ID: "
            .concat(view.getResources().getResourceName(R.id.progressTextView)));
    return null;
  }
}
