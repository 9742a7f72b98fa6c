package com.jalreza.trdog.ui.track;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseFragment;

import com.bumptech.glide.f_2;
import com.jalreza.trdog.R;
import com.jalreza.trdog.databinding.FragmentSelectTimeBinding;

import delegate.ViewContainer;

import format.Logger2;

import host.HostActivity;

import app.net.tls.Closeables;

import properties.ControlCommandItem;

import reflection.PropertyHandle;

import tracklist.SelectTimeBindingFactory;

/**
 * Screen with a range slider. The fragment is its own click listener and handles back navigation.
 */
public final class SelectTimeFragment extends BaseFragment implements View.OnClickListener {
    public static final ControlCommandItem[] PROPERTIES;
    public final ViewContainer binding;

    static {
        PropertyHandle bindingProperty = new PropertyHandle(SelectTimeFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentSelectTimeBinding;", 0);
        PROPERTIES = new ControlCommandItem[]{bindingProperty};
    }

    public SelectTimeFragment() {
        super(R.layout.fragment_select_time);
        this.binding = f_2.l0(this, SelectTimeBindingFactory.BINDING_FACTORY);
    }

    @Override
    public void onClick(View view) {
        // A null view is treated as no match.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.actionBack) {
            // The activity is null once the fragment is detached, and then the click is ignored.
            HostActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each binding access goes through the delegate with PROPERTIES[0].
        ConstraintLayout constraintLayout = ((FragmentSelectTimeBinding) this.binding.getValue(this, PROPERTIES[0])).rootLayout;
        Closeables.applyWindowInsets(constraintLayout);
        ((FragmentSelectTimeBinding) this.binding.getValue(this, PROPERTIES[0])).labelText.setOnClickListener(this);
        ((FragmentSelectTimeBinding) this.binding.getValue(this, PROPERTIES[0])).rangeSlider.setLabelFormatter(new Logger2(28));
    }
}
