package com.jalreza.trdog.ui.dog;

import state.StateCallback;

import ab.t_2;

import ac.m_2;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.b1_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.v0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.barking.BaseEmptyHolder;
import app.barking.FragmentSupplier;
import app.barking.SingleValueViewModel;
import app.barking.SoundFilePickCallback;
import app.barking.ViewModelFactorySupplier;
import app.barking.ViewModelStoreSupplier;

import app.databinding.SimpleListBinding;

import app.net.tls.ViewInsets;

import app.ui.FragmentTaskCoroutine;
import app.ui.LoadStateObserver;
import app.ui.NavigationClickListener;

import factory.Placeholder;

import base.BaseFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.BarkingEntity;

import d.c_2;

import e4.r0_2;

import errors.Logger2;

import java.util.Objects;

import kb.y_2;

import la.j_2;

import format.DistanceFormatter;

import w5.d_2;
import w5.e_2;
import w5.g_2;

import audio.AudioPlayer;

public final class BarkingListFragment extends BaseFragment implements e_2, d_2 {

    public SimpleListBinding binding;
    public final m_2 viewModel;
    public AudioPlayer player;
    public int selectedPosition;
    public Uri audioUri;
    public final SoundFilePickCallback inputTextListener;
    public final LoadStateObserver loadObserver;
    public final j_2 adapterLazy;
    public final c_2 pickAudioLauncher;

    public BarkingListFragment() {
        super(R.layout.fragment_barking_list);
        FragmentSupplier viewModelSupplier = new FragmentSupplier(0, this);
        FragmentSupplier ownerSupplier = new FragmentSupplier(1, viewModelSupplier);
        la.d_2 lazyOwner = DistanceFormatter.lazy(la.e_2.NONE, ownerSupplier);
        ab.e_2 viewModelClass = t_2.a(SingleValueViewModel.class);
        ViewModelStoreSupplier storeSupplier = new ViewModelStoreSupplier(lazyOwner, 0);
        ViewModelStoreSupplier factorySupplier = new ViewModelStoreSupplier(lazyOwner, 1);
        ViewModelFactorySupplier extrasSupplier = new ViewModelFactorySupplier(this, lazyOwner, 0);
        this.viewModel = new m_2(viewModelClass, storeSupplier, extrasSupplier, factorySupplier);
        // U reads this index before the first tap to clear its selection, so the list must already
        // hold at least two rows at that point.
        this.selectedPosition = 1;
        this.inputTextListener = new SoundFilePickCallback(this);
        this.loadObserver = new LoadStateObserver(3, this);
        this.adapterLazy = new j_2(new Placeholder(6));
        c_2 launcher = registerForActivityResult(new b1_2(2), new SoundFilePickCallback(this));
        launcher.getClass();
        this.pickAudioLauncher = launcher;
    }

    public BaseEmptyHolder getAdapter() {
        return (BaseEmptyHolder) this.adapterLazy.getValue();
    }

    @Override
    public void U(g_2 adapter, View view, int position) {
        BarkingEntity entity = (BarkingEntity) getAdapter().d.get(position);
        if (entity.isSection()) {
            return;
        }
        // The player is created on first use. onDestroyView stops and releases it.
        if (this.player == null) {
            this.player = new AudioPlayer(Objects.requireNonNull(requireContext()));
        }

        // The previous row is deselected and redrawn before the new one is marked, so only one row
        // shows as selected.
        Object focusedChild = getAdapter().d.get(this.selectedPosition);
        ((BarkingEntity) focusedChild).setSelected(false);
        getAdapter().g(this.selectedPosition);

        this.selectedPosition = position;
        Object selected = getAdapter().d.get(this.selectedPosition);
        ((BarkingEntity) selected).setSelected(true);
        getAdapter().g(this.selectedPosition);

        // Any sound already playing is stopped first, so two clips never overlap.
        AudioPlayer player = this.player;
        if (player != null) {
            player.stop();
        }

        // Type 0 plays a bundled asset and type 1 plays a file path. A null or other type, or a
        // missing path, only changes the selection and stops playback.
        Integer type = entity.getType();
        if (type == null || type != 0) {
            type = entity.getType();
            if (type == null || type != 1) {
                return;
            }

            String filePath = entity.getFilePath();
            if (filePath == null) {
                return;
            }
            player = this.player;
            if (player != null) {
                player.play(filePath);
            }
            LifecycleOwner owner = this.getViewLifecycleOwner();
            owner.getClass();
            y_2.k(v0_2.e(owner), null, new FragmentTaskCoroutine(entity, null, 6), 3);
            return;
        }

        String assetsFile = entity.getAssetsFile();
        if (assetsFile == null) {
            return;
        }
        player = this.player;
        if (player != null) {
            player.playAsset(assetsFile);
        }
        LifecycleOwner owner2 = this.getViewLifecycleOwner();
        owner2.getClass();
        y_2.k(v0_2.e(owner2), null, new FragmentTaskCoroutine(assetsFile, null, 5), 3);
    }

    @Override
    public void j(g_2 adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId != R.id.actionImport) {
            if (viewId != R.id.actionRecord) {
                return;
            }
            // The record button navigates away. Any other view id except import is ignored.
            a.a_2.s(this).c(R.id.action_barking_list_to_custom_barking, null);
            return;
        }

        // These MIME types limit which files the picker offers. The picked result goes to
        // SoundFilePickCallback.
        String[] mimeTypes = new String[]{"audio/m4a", "audio/aac", "audio/mp3", "audio/wav", "audio/amr", "audio/flac"};
        this.pickAudioLauncher.a(mimeTypes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View rootView = inflater.inflate(R.layout.fragment_barking_list, container, false);
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        // missingId tracks the lookup that failed, so the log names the absent view. Recycler view
        // is checked first, then toolbar.
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c_2.q(rootView, R.id.recyclerView);
        if (recyclerView != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) com.bumptech.glide.c_2.q(rootView, R.id.toolbar);
            if (toolbar != null) {
                SimpleListBinding binding = new SimpleListBinding(rootLayout, rootLayout, recyclerView, toolbar);
                this.binding = binding;
                rootLayout.getClass();
                return rootLayout;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        String errorMessage = "Missing required view with ID: ".concat(resourceName);
        Logger2.error(errorMessage);
        // When a view is missing, binding stays unset and every later use in onViewCreated throws.
        return null;
    }

    @Override
    public void onDestroyView() {
        AudioPlayer player;
        super.onDestroyView();
        player = this.player;
        if (player != null) {
            player.stop();
        }

        // The player is stopped before it is released.
        player = this.player;
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        SimpleListBinding binding = this.binding;
        if (binding == null) {
            ab.j_2.d("binding");
            throw null;
        }
        ConstraintLayout rootLayout = binding.rootLayout;
        rootLayout.getClass();
        ViewInsets.setupEdgeToEdge(rootLayout);

        binding = this.binding;
        if (binding == null) {
            ab.j_2.d("binding");
            throw null;
        }
        String title = getString(R.string.dog_barking_list);
        binding.toolbar.setTitle(title);

        binding = this.binding;
        if (binding == null) {
            ab.j_2.d("binding");
            throw null;
        }
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(23, this));

        binding = this.binding;
        if (binding == null) {
            ab.j_2.d("binding");
            throw null;
        }
        r0_2 itemAnimatorX = binding.recyclerView.getItemAnimator();
        if (itemAnimatorX instanceof e4.l_2) {
            binding = this.binding;
            if (binding == null) {
                ab.j_2.d("binding");
                throw null;
            }
            r0_2 itemAnimatorY = binding.recyclerView.getItemAnimator();
            itemAnimatorY.getClass();
            ((e4.l_2) itemAnimatorY).g = false;
        }

        binding = this.binding;
        if (binding == null) {
            ab.j_2.d("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.recyclerView;
        requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);

        binding = this.binding;
        if (binding == null) {
            ab.j_2.d("binding");
            throw null;
        }
        binding.recyclerView.setAdapter(getAdapter());

        getAdapter().f = this;
        getAdapter().u(R.id.actionRecord, this);
        getAdapter().u(R.id.actionImport, this);

        SingleValueViewModel viewModel = (SingleValueViewModel) this.viewModel.getValue();
        // Observes with the view lifecycle owner, so updates stop when the view is destroyed even
        // though the fragment lives on.
        viewModel.value.observe(this.getViewLifecycleOwner(), this.loadObserver);

        SingleValueViewModel viewModel2 = (SingleValueViewModel) this.viewModel.getValue();
        FragmentTaskCoroutine loadTask = new FragmentTaskCoroutine(viewModel2, null, 7);
        StateCallback block = new StateCallback(2);
        Placeholder label = new Placeholder(19);
        DistanceFormatter.collectState(viewModel2, loadTask, block, label);

        // The key must match the one used by the dialog that returns the entered text.
        this.getChildFragmentManager().setFragmentResultListener("REQUEST_KEY_INPUT_TEXT", this.getViewLifecycleOwner(), this.inputTextListener);
    }
}
