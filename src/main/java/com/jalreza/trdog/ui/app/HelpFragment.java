/*
 * Shows a fixed list of three help documents and, when one is tapped, opens the PDF screen with
 * that entry as its argument. onCreateView builds the binding. onViewCreated sets up the toolbar,
 * creates the adapter and fills it. onItemClick reads the tapped entry back from the adapter. The
 * binding and the adapter are only assigned during view creation, so the later methods need
 * onCreateView and onViewCreated to have run first.
 */
package com.jalreza.trdog.ui.app;

import app.ui.NavigationClickListener;
import app.ui.ViewTypeAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.HelpBean;

import app.net.tls.Closeables;


import java.util.ArrayList;

import java.util.Arrays;
import java.util.List;

import app.databinding.SimpleListBinding;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.navigation.fragment.NavHostFragment;

public final class HelpFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Assigned in onCreateView. Until then it is null, and each read below throws
     * UninitializedPropertyAccessException through Intrinsics.
     */
    public SimpleListBinding binding;
    /**
     * Assigned in onViewCreated. onItemClick reads the tapped entry from its data list, so taps
     * only work once the view has been set up.
     */
    public ViewTypeAdapter adapter;

    public HelpFragment() {
        super(R.layout.fragment_help);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseItemAdapter, View v, int position) {
        // position indexes straight into the adapter's data, and the item is cast to Parcelable.
        // The list therefore has to hold Parcelable entries, such as the HelpBean objects added in
        // onViewCreated.
        Bundle args = new Bundle();
        ViewTypeAdapter viewTypeAdapter = this.adapter;
        if (viewTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The entry is stored under HELP_BEAN, the key that PdfFragment reads directly on devices
        // below API 33.
        args.putParcelable("HELP_BEAN", (Parcelable) viewTypeAdapter.getData().get(position));
        NavHostFragment.findNavController(this).navigate(R.id.action_help_to_pdf, args);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_help, viewGroup, false);
        // i always holds the id being looked up, so a failed lookup names the missing view. For
        // example, a layout that has the RecyclerView but no toolbar reports the toolbar id.
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
        if (recyclerView != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
            if (toolbar != null) {
                // The inflated root must be a ConstraintLayout. It fills both of the binding's
                // first two slots, and onViewCreated later reads it back as rootView.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                this.binding = new SimpleListBinding(constraintLayout, constraintLayout, recyclerView, toolbar);
                return constraintLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SimpleListBinding simpleListBinding = this.binding;
        if (simpleListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout rootLayout = simpleListBinding.rootView;
        Closeables.applyEdgeToEdge(rootLayout);
        SimpleListBinding simpleListBinding2 = this.binding;
        if (simpleListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        simpleListBinding2.toolbar.setTitle(getString(R.string.help_documentation));
        SimpleListBinding simpleListBinding3 = this.binding;
        if (simpleListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        simpleListBinding3.toolbar.setNavigationOnClickListener(new NavigationClickListener(7, this));
        // A new adapter is built on every onViewCreated, so a rebuilt view gets a freshly filled
        // list rather than the old one.
        this.adapter = new ViewTypeAdapter(3, 1, null);
        SimpleListBinding simpleListBinding4 = this.binding;
        if (simpleListBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView listView = simpleListBinding4.recyclerView;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and reverseLayout false lays the entries
        // out top to bottom.
        listView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        SimpleListBinding simpleListBinding5 = this.binding;
        if (simpleListBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = simpleListBinding5.recyclerView;
        ViewTypeAdapter viewTypeAdapter = this.adapter;
        if (viewTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(viewTypeAdapter);
        ViewTypeAdapter viewTypeAdapter2 = this.adapter;
        if (viewTypeAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Registering this fragment sends item taps to onItemClick.
        viewTypeAdapter2.setOnItemClickListener(this);
        // Each entry pairs a title with the address of its PDF. The order here is the order shown
        // and the position onItemClick receives.
        List helpBeanList = Arrays.asList(new HelpBean[]{new HelpBean("APP使用说明", "https://docs.example/files/Instruction-App.pdf"), new HelpBean("Houndmate100使用说明", "https://docs.example/files/Instruction-Houndmate100.pdf"), new HelpBean("QY512使用说明", "https://docs.example/files/Instruction-QY512.pdf")});
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before the
        // adapter gets it.
        viewTypeAdapter2.setList(new ArrayList<>(helpBeanList));
    }
}
