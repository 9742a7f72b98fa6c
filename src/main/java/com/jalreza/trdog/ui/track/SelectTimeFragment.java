/*
 * Shows a range slider labelled in whole hours and a back button that passes navigation to the
 * activity; no slider value is read or stored in this class.
 */
package com.jalreza.trdog.ui.track;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.databinding.FragmentSelectTimeBinding;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.fragment.app.FragmentActivity;

import app.net.tls.Closeables;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class SelectTimeFragment extends BaseFragment implements View.OnClickListener {
    public static final KProperty[] PROPERTIES;
    public final ViewBindingDelegate binding;

    static {
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(SelectTimeFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentSelectTimeBinding;", 0);
        PROPERTIES = new KProperty[]{bindingProperty};
    }

    /**
     * The binding delegate is built from FragmentSelectTimeBinding::bind and is read through
     * PROPERTIES[0] each time it is needed.
     */
    public SelectTimeFragment() {
        super(R.layout.fragment_select_time);
        this.binding = ExpansionKt.viewBinding(this, FragmentSelectTimeBinding::bind);
    }

    /**
     * Only the actionBack view reacts; a null view or any other id does nothing, and without an
     * activity the press is dropped.
     */
    @Override
    public void onClick(View view) {
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.actionBack) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    /**
     * Labels pad hours below 10 with a zero and drop the fraction, so 9.9 shows as 09:00 and 10.0
     * as 10:00.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ConstraintLayout constraintLayout = ((FragmentSelectTimeBinding) this.binding.getValue(this, PROPERTIES[0])).rootLayout;
        Closeables.applyWindowInsets(constraintLayout);
        ((FragmentSelectTimeBinding) this.binding.getValue(this, PROPERTIES[0])).actionBack.setOnClickListener(this);
        // Whole hours: 7.0 reads "07:00" and 13.6 reads "13:00".
        ((FragmentSelectTimeBinding) this.binding.getValue(this, PROPERTIES[0])).rangeSlider.setLabelFormatter(
                value -> value < 10 ? "0" + (int) value + ":00" : (int) value + ":00");
    }
}
