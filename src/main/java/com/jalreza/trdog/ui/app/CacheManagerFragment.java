/*
 * Shows the cached data in three groups (audio, KML and map), each with a checkbox, a text view
 * and a view, and offers a clean action. onCreateView inflates the layout by hand and looks up
 * every required child into a LoginFormBinding. onViewCreated then uses that binding to apply
 * insets, attach the two CacheManagerClickListener instances and start a coroutine that loads the
 * cache sizes. onCreateView must run before onViewCreated, or the binding reads there throw.
 */
package com.jalreza.trdog.ui.app;

import app.databinding.LoginFormBinding;
import app.net.tls.Closeables;
import app.ui.CacheManagerClickListener;
import app.ui.CacheSizeLoader;

import kotlin.jvm.internal.Intrinsics;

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

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CacheManagerFragment extends BaseFragment {
    /**
     * Starts at 0; nothing in this file assigns it, and the same holds for the other two size
     * fields.
     */
    public long audioCacheSize;
    /**
     * Assigned only after every child view is found; it stays null if inflation throws.
     */
    public LoginFormBinding binding;
    public long kmlCacheSize;
    public long mapCacheSize;

    public CacheManagerFragment() {
        super(R.layout.fragment_cache_manager);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflater.getClass();
        // attachToRoot is false, so the inflated root is returned and the framework adds it to the
        // container.
        View inflated = inflater.inflate(R.layout.fragment_cache_manager, container, false);
        View rootView = inflated;
        // Holds the id being looked up, advanced before each lookup, so when the chain stops the
        // exception names the view that failed. For example, if the KML text view is absent,
        // missingId is kmlCacheTextView at the throw.
        int missingId = R.id.actionClean;
        AppCompatButton actionClean = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.actionClean);
        if(actionClean != null) {
            missingId = R.id.audioCacheCb;
            CheckBox audioCacheCb = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.audioCacheCb);
            if(audioCacheCb != null) {
                missingId = R.id.audioCacheTextView;
                TextView audioCacheTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.audioCacheTextView);
                if(audioCacheTextView != null) {
                    missingId = R.id.audioCacheView;
                    View audioCacheView = ViewBindings.findChildViewById(rootView, R.id.audioCacheView);
                    if(audioCacheView != null) {
                        missingId = R.id.kmlCacheCb;
                        CheckBox kmlCacheCb = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.kmlCacheCb);
                        if(kmlCacheCb != null) {
                            missingId = R.id.kmlCacheTextView;
                            TextView kmlCacheTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.kmlCacheTextView);
                            if(kmlCacheTextView != null) {
                                missingId = R.id.kmlCacheView;
                                View kmlCacheView = ViewBindings.findChildViewById(rootView, R.id.kmlCacheView);
                                if(kmlCacheView != null) {
                                    // A root that is not a ConstraintLayout fails here with
                                    // ClassCastException rather than the missing-view error. The
                                    // same root is passed twice to the binding: as its root and as
                                    // rootLayout.
                                    ConstraintLayout rootLayout = (ConstraintLayout)rootView;
                                    missingId = R.id.mapCacheCb;
                                    CheckBox mapCacheCb = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.mapCacheCb);
                                    if(mapCacheCb != null) {
                                        missingId = R.id.mapCacheTextView;
                                        TextView mapCacheTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.mapCacheTextView);
                                        if(mapCacheTextView != null) {
                                            missingId = R.id.mapCacheView;
                                            View mapCacheView = ViewBindings.findChildViewById(rootView, R.id.mapCacheView);
                                            if(mapCacheView != null) {
                                                missingId = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                if(toolbar != null) {
                                                    // The arguments must follow the constructor's order;
                                                    // the clean button passed second is read back in
                                                    // onViewCreated as primaryButton.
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

        // Reached only when a lookup returns null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        LoginFormBinding rootBinding = this.binding;
        // throwUninitializedPropertyAccessException always throws, so the throw null after it is
        // never reached; each later read repeats the same check.
        if(rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout rootLayout = rootBinding.rootLayout;
        Closeables.applyWindowInsets(rootLayout);

        LoginFormBinding toolbarBinding = this.binding;
        if(toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The second argument tells the two listeners apart: 0 for the toolbar navigation and 1
        // for the clean button, and both receive this fragment.
        toolbarBinding.toolbar.setNavigationOnClickListener(new CacheManagerClickListener(this, 0));

        LoginFormBinding buttonBinding = this.binding;
        if(buttonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatButton)buttonBinding.primaryButton).setOnClickListener(new CacheManagerClickListener(this, 1));

        // Runs in the fragment's lifecycle scope, not the view's, so it is cancelled when the
        // fragment is destroyed. It starts at once, and each new view creation launches another
        // load.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new CacheSizeLoader(this).loadCacheSizes(scope, cont));
    }
}
