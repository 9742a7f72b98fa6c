/*
 * Shows a help screen under a toolbar, and its content depends on the device maker. For one
 * manufacturer it streams a large image from the app's assets into a zoomable image view, and for
 * all others it reveals a text label. The view binding comes lazily from a delegate keyed by the
 * single entry in properties, and getBinding reads it each time a view is needed. Window insets
 * are applied to the root layout before the toolbar and content are set up.
 */
package com.jalreza.trdog.ui.app;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import app.databinding.LargeImageBinding;
import app.net.tls.Closeables;
import app.ui.BluetoothHelpFragmentBinder;
import app.ui.NavigationClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.R;
import com.shizhefei.view.largeimage.LargeImageView;

import kotlin.reflect.KProperty;

import com.shizhefei.view.largeimage.factory.InputStreamBitmapDecoderFactory;

import java.io.InputStream;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class BluetoothHelpFragment extends BaseFragment {
    /**
     * Kotlin property metadata for the binding delegate, so getBinding must pass index 0 to
     * getValue.
     */
    public static final KProperty[] properties = {new PropertyReference1Impl(BluetoothHelpFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentBluetoothHelpBinding;", 0)};
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, BluetoothHelpFragmentBinder.INSTANCE);

    public BluetoothHelpFragment() {
        super(R.layout.fragment_bluetooth_help);
    }

    public final LargeImageBinding getBinding() {
        KProperty property = properties[0];
        return (LargeImageBinding) this.binding.getValue(this, property);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Checked exceptions, such as the IOException from opening the asset, are rethrown unchanged.
        try {
            // Acts as a null check: a null view throws NullPointerException before any setup runs.
            view.getClass();
            super.onViewCreated(view, savedInstanceState);

            ConstraintLayout rootLayout = getBinding().rootView;
            rootLayout.getClass();
            Closeables.applyWindowInsets(rootLayout);
            getBinding().toolbar.setTitle(getString(R.string.title_help));
            getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(3, this));

            // Exact, case-sensitive match; areEqual is null-safe, so a null maker string takes the
            // text branch.
            if (Intrinsics.areEqual(Build.MANUFACTURER, "HUAWEI")) {

                getBinding().largeImageView.setVisibility(View.VISIBLE);
                LargeImageView largeImageView = getBinding().largeImageView;
                AssetManager assets = requireContext().getAssets();
                // If the asset is missing, open throws IOException, which the catch below rethrows
                // unchanged.
                InputStream stream = assets.open("huawei_help_zh.jpg");
                largeImageView.setImage(new InputStreamBitmapDecoderFactory(stream));

            } else {
                getBinding().labelText.setVisibility(View.VISIBLE);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally, so this throw only satisfies the compiler's flow
            // checks.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves as-is, even a
        // checked one the caller does not declare.
        throw (T) throwable;
    }
}
