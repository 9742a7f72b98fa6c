/*
 * Builds a screen that applies insets to its content, hooks the toolbar's navigation button and
 * appends two text labels to the header container. Both labels are styled the same way and filled
 * from the userName and userToken fields of the App.instance singleton.
 */
package com.jalreza.trdog.ui.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import app.databinding.HeaderBinding;

import com.jalreza.trdog.App;
import com.jalreza.trdog.R;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import app.net.tls.Closeables;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.ui.AboutMapBindingFactory;
import app.ui.NavigationClickListener;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class AboutMapFragment extends BaseFragment {
    public static final KProperty[] properties = {new PropertyReference1Impl(AboutMapFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentAboutMapBinding;", 0)};
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, AboutMapBindingFactory.INSTANCE);

    public AboutMapFragment() {
        super(R.layout.fragment_about_map);
    }

    public final HeaderBinding getBinding() {
        return (HeaderBinding) this.binding.getValue(this, properties[0]);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ConstraintLayout contentLayout = getBinding().contentLayout;
        Closeables.applyInsets(contentLayout);
        getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(1, this));
        ViewGroup headerImage = getBinding().headerImage;
        TextView textView = new TextView(requireContext());
        textView.setTextColor(requireContext().getColor(R.color.primaryTextColor));
        // Converts 10dp of top padding to pixels and rounds to the nearest; for example, density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        textView.setPadding(0, (int) ((10 * textView.getResources().getDisplayMetrics().density) + 0.5f), 0, 0);
        textView.setTextSize(14.0f);
        // App.instance is read once and used for both labels; each label shows what its field
        // holds at this moment and does not follow later changes.
        App app = App.instance;
        textView.setText(app.userName);
        headerImage.addView(textView);
        // The second label gets the same styling and is added after the first, so it follows the
        // first in the container's child order.
        ViewGroup headerImage2 = getBinding().headerImage;
        TextView textView2 = new TextView(requireContext());
        textView2.setTextColor(requireContext().getColor(R.color.primaryTextColor));
        textView2.setPadding(0, (int) ((10 * textView2.getResources().getDisplayMetrics().density) + 0.5f), 0, 0);
        textView2.setTextSize(14.0f);
        textView2.setText(app.userToken);
        headerImage2.addView(textView2);
    }
}
