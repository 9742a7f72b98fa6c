/*
 * Shows a web page inside the app. The page address comes from the WEB_URL argument. The binding
 * is reached through a ViewBindingDelegate created in the constructor. onViewCreated applies
 * insets, sets the toolbar title and navigation, configures zoom, scaling, JavaScript, DOM storage
 * and caching, and then loads the page.
 */
package com.jalreza.trdog.ui.app;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import app.ui.NavigationClickListener;
import app.ui.WebViewBinder;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.R;

import app.net.tls.Closeables;

import kotlin.reflect.KProperty;

import app.databinding.WebViewBinding;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class WebViewFragment extends BaseFragment {
    /**
     * Holds the KProperty for "binding", which getBinding passes to the delegate's getValue.
     */
    public static final KProperty[] PROPERTIES;
    public final ViewBindingDelegate binding;

    static {
        PropertyReference1Impl propertyReference1 = new PropertyReference1Impl(WebViewFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentWebViewBinding;", 0);
        PROPERTIES = new KProperty[]{propertyReference1};
    }

    public WebViewFragment() {
        super(R.layout.fragment_web_view);
        // The delegate is created with the fragment, so each getBinding call goes through it
        // rather than through a stored binding.
        this.binding = ExpansionKt.viewBinding(this, WebViewBinder.INSTANCE);
    }

    public final WebViewBinding getBinding() {
        return (WebViewBinding) this.binding.getValue(this, PROPERTIES[0]);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout constraintLayout = getBinding().rootView;
        Closeables.applyWindowInsets(constraintLayout);
        getBinding().toolbar.setTitle(getString(R.string.app_name));
        getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(16, this));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        getBinding().webView.setWebViewClient(new WebViewClient());
        WebSettings settings = getBinding().webView.getSettings();
        // Built-in zoom stays on with the on-screen controls hidden, so pinch zoom works without
        // buttons.
        settings.setLoadWithOverviewMode(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        // A wide viewport with initial scale 100 and text zoom 100 shows pages at their own scale,
        // regardless of the system font size.
        getBinding().webView.setInitialScale(100);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        // 2 is WebSettings.LOAD_NO_CACHE, so every load goes to the network.
        settings.setCacheMode(2);
        settings.setTextZoom(100);
        Bundle bundle = getArguments();
        // With no arguments or no WEB_URL, nothing is loaded and the WebView stays blank.
        String string = bundle != null ? bundle.getString("WEB_URL", null) : null;
        if (string != null) {
            getBinding().webView.loadUrl(string);
        }
    }
}
