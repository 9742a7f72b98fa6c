package com.jalreza.trdog.ui.app;

import app.ui.FragmentTaskCoroutine;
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

import app.base.BaseFragment;

import com.bumptech.glide.ConfigStore;
import com.jalreza.trdog.R;
import com.jalreza.trdog.views.SideBar;

import app.net.tls.Closeables;

import app.logging.Logger2;

import java.util.ArrayList;

import app.coroutine.CoroutineLauncher;

import app.databinding.VerificationCodeBinding;

/**
 * Builds its view by hand with a RecyclerView, a SideBar and a Toolbar, and keeps them in binding
 * for use in onViewCreated.
 */
public final class RegionPickFragment extends BaseFragment {

    public VerificationCodeBinding binding;
    public final ArrayList items = new ArrayList();

    public RegionPickFragment() {
        super(R.layout.fragment_region_pick);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater.getClass();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_region_pick, container, false);

        ConstraintLayout layout = (ConstraintLayout) inflate;

        int recycleId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ConfigStore.findChildViewById(inflate, R.id.recyclerView);
        // Each required child is checked in turn. The first missing one is reported through
        // Logger2.fail, null is returned, and binding is never assigned.
        if ((recyclerView) == null) {
            Logger2.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(recycleId)));
            return null;
        } else {
            int postBarId = R.id.side;
            SideBar view = (SideBar) ConfigStore.findChildViewById(inflate, R.id.side);
            if ((view) == null) {
                Logger2.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(postBarId)));
                return null;
            } else {
                int accountEtId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ConfigStore.findChildViewById(inflate, R.id.toolbar);
                if ((toolbar) == null) {
                    Logger2.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(accountEtId)));
                    return null;
                } else {
                    // binding is set only when all three views were found. onViewCreated throws
                    // UninitializedPropertyAccessException if it is still unset.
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
        ConstraintLayout root = binding.rootLayout;
        root.getClass();
        Closeables.applyWindowInsets(root);
        VerificationCodeBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Toolbar) binding2.toolbar).setNavigationOnClickListener(new NavigationClickListener(12, this));
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        lifecycleOwner.getClass();
        // This uses the view lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed rather than when the fragment is.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, new FragmentTaskCoroutine(this, null, 3), 3);
        VerificationCodeBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SideBar sideBar = (SideBar) binding3.secondView;
        // Append "#" as the last index letter
        ArrayList arrayList = sideBar.letters;
        arrayList.add(arrayList.size(), "#");
        // Adding to the list does not redraw the bar, so invalidate is needed to show the new "#".
        sideBar.invalidate();
        VerificationCodeBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SideBar) binding4.secondView).setOnLetterChangeListener(new RegionPickCallback(this));
    }
}
