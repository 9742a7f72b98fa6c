package com.jalreza.trdog.ui.app;

import app.databinding.LoginFormBinding;
import app.net.tls.Closeables;
import app.ui.CacheManagerClickListener;
import app.ui.CacheSizeLoader;

import runtime.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import base.BaseFragment;

import com.bumptech.glide.c_2;
import com.jalreza.trdog.R;

import logging.Logger2;

import kb.BuildersKt;

/**
 * Overriding onCreateView replaces the Fragment's default inflation of the layout id given to the
 * constructor. The binding is therefore built by hand below.
 */
public final class CacheManagerFragment extends BaseFragment {
    public long audioCacheSize;
    public LoginFormBinding binding;
    public long kmlCacheSize;
    public long mapCacheSize;

    public CacheManagerFragment() {
        super(R.layout.fragment_cache_manager);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflater.getClass();
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        View inflated = inflater.inflate(R.layout.fragment_cache_manager, container, false);
        View rootView = inflated;
        // missingId always holds the id being looked up, so when a lookup returns null the log
        // names the first absent view. No binding is built unless all eleven lookups succeed.
        int missingId = R.id.actionClean;
        AppCompatButton actionClean = (AppCompatButton) c_2.q(rootView, R.id.actionClean);
        if(actionClean != null) {
            missingId = R.id.audioCacheCb;
            CheckBox audioCacheCb = (CheckBox) c_2.q(rootView, R.id.audioCacheCb);
            if(audioCacheCb != null) {
                missingId = R.id.audioCacheTextView;
                TextView audioCacheTextView = (TextView) c_2.q(rootView, R.id.audioCacheTextView);
                if(audioCacheTextView != null) {
                    missingId = R.id.audioCacheView;
                    View audioCacheView = c_2.q(rootView, R.id.audioCacheView);
                    if(audioCacheView != null) {
                        missingId = R.id.kmlCacheCb;
                        CheckBox kmlCacheCb = (CheckBox) c_2.q(rootView, R.id.kmlCacheCb);
                        if(kmlCacheCb != null) {
                            missingId = R.id.kmlCacheTextView;
                            TextView kmlCacheTextView = (TextView) c_2.q(rootView, R.id.kmlCacheTextView);
                            if(kmlCacheTextView != null) {
                                missingId = R.id.kmlCacheView;
                                View kmlCacheView = c_2.q(rootView, R.id.kmlCacheView);
                                if(kmlCacheView != null) {
                                    // The inflated root is itself the root layout. This cast
                                    // throws ClassCastException if the layout's root is not a
                                    // ConstraintLayout.
                                    ConstraintLayout rootLayout = (ConstraintLayout)rootView;
                                    missingId = R.id.mapCacheCb;
                                    CheckBox mapCacheCb = (CheckBox) c_2.q(rootView, R.id.mapCacheCb);
                                    if(mapCacheCb != null) {
                                        missingId = R.id.mapCacheTextView;
                                        TextView mapCacheTextView = (TextView) c_2.q(rootView, R.id.mapCacheTextView);
                                        if(mapCacheTextView != null) {
                                            missingId = R.id.mapCacheView;
                                            View mapCacheView = c_2.q(rootView, R.id.mapCacheView);
                                            if(mapCacheView != null) {
                                                missingId = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) c_2.q(rootView, R.id.toolbar);
                                                if(toolbar != null) {
                                                    // rootLayout is passed twice: once as the binding
                                                    // root and once for its rootLayout field.
                                                    this.binding = new LoginFormBinding(rootLayout, actionClean, audioCacheCb, audioCacheTextView, audioCacheView, kmlCacheCb, kmlCacheTextView, kmlCacheView, rootLayout, mapCacheCb, mapCacheTextView, mapCacheView, toolbar);
                                                    rootLayout.getClass();
                                                    return rootLayout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        Logger2.error("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
        // When a view is missing this returns null and leaves binding unset.
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        LoginFormBinding rootBinding = this.binding;
        if(rootBinding == null) {
            // throwUninitialized throws, so "throw null" is never reached. It only ends the branch
            // for the compiler.
            Intrinsics.throwUninitialized("binding");
            throw null;
        }
        ConstraintLayout rootLayout = rootBinding.rootLayout;
        Closeables.applyWindowInsets(rootLayout);

        LoginFormBinding toolbarBinding = this.binding;
        if(toolbarBinding == null) {
            Intrinsics.throwUninitialized("binding");
            throw null;
        }
        toolbarBinding.toolbar.setNavigationOnClickListener(new CacheManagerClickListener(this, 0));

        LoginFormBinding buttonBinding = this.binding;
        if(buttonBinding == null) {
            Intrinsics.throwUninitialized("binding");
            throw null;
        }
        ((AppCompatButton)buttonBinding.primaryButton).setOnClickListener(new CacheManagerClickListener(this, 1));

        // Runs in the fragment's lifecycleScope, so the size loading is cancelled when the
        // fragment is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new CacheSizeLoader(this, null), 3);
    }
}
