/*
 * Shows a list screen with a side index bar. onCreateView inflates fragment_region_pick, checks
 * that its recycler view, side bar and toolbar exist, and stores them in binding. onViewCreated
 * then reads binding to set up the screen, so the two must run in that order. That setup pads the
 * root for window insets, handles the toolbar navigation click, and starts
 * RegionLoaderKt.loadRegions in a coroutine tied to the view lifecycle. It also adds "#" to the
 * side bar and listens for letter changes.
 */
package com.jalreza.trdog.ui.app;

import app.ui.RegionLoaderKt;
import app.ui.NavigationClickListener;
import app.ui.RegionPickCallback;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;
import com.sahooz.library.countryregionpicker.SideBar;

import app.net.tls.Closeables;

import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;

import app.databinding.VerificationCodeBinding;
import kotlinx.coroutines.CoroutineStart;

public final class RegionPickFragment extends BaseFragment {

    /**
     * Set only by onCreateView. Each read in onViewCreated throws
     * UninitializedPropertyAccessException through Intrinsics while it is still null.
     */
    public VerificationCodeBinding binding;
    /**
     * Created with the fragment rather than in onCreateView, so it belongs to the fragment
     * instance and not to any one inflated view.
     */
    public final ArrayList items = new ArrayList();

    public RegionPickFragment() {
        super(R.layout.fragment_region_pick);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // getClass() works only as a null check here: a null inflater throws NullPointerException
        // before anything is inflated.
        layoutInflater.getClass();
        // attachToRoot is false, so the view is handed back to the fragment framework instead of
        // being added to container here.
        View inflate = layoutInflater.inflate(R.layout.fragment_region_pick, container, false);

        // The inflated root must be a ConstraintLayout or this cast throws ClassCastException. The
        // same object is passed to the binding twice.
        ConstraintLayout layout = (ConstraintLayout) inflate;

        int recycleId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
        // Each required child is checked in turn. The first missing one is reported through
        // a NullPointerException, and binding is never assigned.
        if ((recyclerView) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(recycleId)));
        } else {
            int postBarId = R.id.side;
            SideBar view = (SideBar) ViewBindings.findChildViewById(inflate, R.id.side);
            if ((view) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(postBarId)));
            } else {
                int accountEtId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                if ((toolbar) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(accountEtId)));
                } else {
                    // Reached only after all three lookups succeed, so binding is either complete
                    // or still null.
                    this.binding = new VerificationCodeBinding(layout, layout, recyclerView, view, toolbar);
                    layout.getClass();
                    return layout;
                }
            }
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        VerificationCodeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout root = binding.rootView;
        root.getClass();
        Closeables.applyWindowInsets(root);
        VerificationCodeBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Toolbar) binding2.toolbar).setNavigationOnClickListener(new NavigationClickListener(12, this));
        // The view lifecycle's scope cancels the coroutine when the view is destroyed.
        // CoroutineStart.DEFAULT schedules it at once rather than waiting for a start call.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        lifecycleOwner.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> RegionLoaderKt.loadRegions(this, cont));
        VerificationCodeBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SideBar sideBar = (SideBar) binding3.secondView;
        // Append "#" as the last index letter
        ArrayList arrayList = sideBar.indexes;
        // Adding at index size() appends to the end. The side bar comes from the layout inflated
        // in onCreateView, so "#" is added once per inflated view.
        arrayList.add(arrayList.size(), "#");
        // The list was changed directly, so invalidate() is what makes the bar redraw with the new
        // entry.
        sideBar.invalidate();
        VerificationCodeBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SideBar) binding4.secondView).setOnLetterChangeListener(new RegionPickCallback(this));
    }
}
