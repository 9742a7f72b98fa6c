/*
 * Lists barking sounds, plays the tapped one and stores it as the selection, and offers import and
 * record actions from buttons inside the list. The view binding is built by hand in onCreateView.
 * onViewCreated then wires the toolbar, the adapter and its listeners, and starts loadBarkingList
 * on SingleValueViewModel, whose value LiveData is observed by loadObserver. The selection is kept
 * both in selectedPosition and in each item's selected flag. The AudioPlayer is created on the
 * first playable tap and released in onDestroyView, and import goes through the system document
 * picker registered in the constructor.
 */
package com.jalreza.trdog.ui.dog;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.barking.BaseEmptyHolder;
import app.barking.FragmentSupplier;
import app.barking.SingleValueViewModel;
import app.barking.SoundFilePickCallback;
import app.barking.ViewModelFactorySupplier;
import app.barking.ViewModelStoreSupplier;

import app.databinding.SimpleListBinding;

import app.net.tls.Closeables;

import app.barking.BarkingListLoaderKt;
import app.ui.LoadStateObserver;
import app.ui.NavigationClickListener;

import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.BarkingEntity;

import androidx.activity.result.ActivityResultLauncher;

import androidx.recyclerview.widget.SimpleItemAnimator;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.jalreza.trdog.expansion.ExpansionKt;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.jalreza.trdog.player.AudioPlayer;

public final class BarkingListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set in onCreateView; every later access checks it for null and throws if it was never set.
     */
    public SimpleListBinding binding;
    public final ViewModelLazy viewModel;
    /**
     * Null until the first tap on a non-section row, and null again after onDestroyView.
     */
    public AudioPlayer player;
    /**
     * Index of the row currently marked as selected. onClick unmarks this row first, so it must
     * point at an existing item when a tap arrives; the starting value of 1 needs the list to have
     * at least two rows.
     */
    public int selectedPosition;
    public Uri importUri;
    public final SoundFilePickCallback inputTextListener;
    public final LoadStateObserver loadObserver;
    public final Lazy adapterLazy;
    public final ActivityResultLauncher pickAudioLauncher;

    public BarkingListFragment() {
        super(R.layout.fragment_barking_list);
        // The supplier chain resolves the owner whose ViewModelStore holds the view model.
        // LazyThreadSafetyMode.NONE adds no locking, so the owner must be resolved from one
        // thread.
        FragmentSupplier viewModelSupplier = new FragmentSupplier(0, this);
        FragmentSupplier ownerSupplier = new FragmentSupplier(1, viewModelSupplier);
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerSupplier);
        kotlin.reflect.KClass viewModelClass = Reflection.getOrCreateKotlinClass(SingleValueViewModel.class);
        ViewModelStoreSupplier storeSupplier = new ViewModelStoreSupplier(lazyOwner, 0);
        ViewModelStoreSupplier factorySupplier = new ViewModelStoreSupplier(lazyOwner, 1);
        ViewModelFactorySupplier extrasSupplier = new ViewModelFactorySupplier(this, lazyOwner, 0);
        // The view model is created only on the first getValue, using the producers in
        // ViewModelLazy's store, factory and extras order.
        this.viewModel = new ViewModelLazy(viewModelClass, storeSupplier, extrasSupplier, factorySupplier);
        this.selectedPosition = 1;
        this.inputTextListener = new SoundFilePickCallback(this);
        this.loadObserver = new LoadStateObserver(3, this);
        this.adapterLazy = LazyKt.lazy(BaseEmptyHolder::new);
        // registerForActivityResult must run before the fragment is created, which is why it is
        // called here in the constructor. The callback receives the picked document's Uri, or null
        // if the picker is dismissed.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new SoundFilePickCallback(this));
        launcher.getClass();
        this.pickAudioLauncher = launcher;
    }

    public BaseEmptyHolder getAdapter() {
        return (BaseEmptyHolder) this.adapterLazy.getValue();
    }

    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int position) {
        // Section headers are not playable and leave the current selection unchanged.
        BarkingEntity entity = (BarkingEntity) getAdapter().getItems().get(position);
        if (entity.isSection()) {
            return;
        }
        // The player is created on first use, and again after onDestroyView has set it to null.
        if (this.player == null) {
            this.player = new AudioPlayer(Objects.requireNonNull(requireContext()));
        }

        // The old row is unmarked and redrawn before the new one is marked, so the previous
        // highlight is cleared.
        Object focusedChild = getAdapter().getItems().get(this.selectedPosition);
        ((BarkingEntity) focusedChild).setSelected(false);
        getAdapter().notifyItemChanged(this.selectedPosition);

        this.selectedPosition = position;
        Object selected = getAdapter().getItems().get(this.selectedPosition);
        ((BarkingEntity) selected).setSelected(true);
        getAdapter().notifyItemChanged(this.selectedPosition);

        AudioPlayer player = this.player;
        if (player != null) {
            // Any sound still playing is stopped before the new one starts, and it is also stopped
            // when the tapped item has no playable type.
            player.stop();
        }

        Integer type = entity.getType();
        // Type 0 plays a bundled asset and type 1 plays a file on disk.
        if (type == null || type != 0) {
            type = entity.getType();
            // A null or unknown type returns here with the selection already moved; a null type
            // fails both checks and ends up here.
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
            // The save runs on the view lifecycle scope, so it is cancelled if the view goes away
            // first. For files the whole entity is saved, while for assets only the asset name is
            // saved.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> BarkingListLoaderKt.saveBarkingSelection(entity, cont));
            return;
        }

        String assetsFile = entity.getAssetsFile();
        if (assetsFile == null) {
            // A missing asset name leaves the row selected but silent.
            return;
        }
        player = this.player;
        if (player != null) {
            player.playAsset(assetsFile);
        }
        LifecycleOwner owner2 = this.getViewLifecycleOwner();
        owner2.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> BarkingListLoaderKt.saveBarkingSelection(assetsFile, cont));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks are registered only for actionRecord and actionImport; any other id is
        // ignored.
        int viewId = view.getId();
        if (viewId != R.id.actionImport) {
            if (viewId != R.id.actionRecord) {
                return;
            }
            NavHostFragment.findNavController(this).navigate(R.id.action_barking_list_to_custom_barking, null);
            return;
        }

        // OpenDocument limits the picker to these MIME types, and the chosen Uri reaches the
        // SoundFilePickCallback given in the constructor.
        String[] mimeTypes = new String[]{"audio/m4a", "audio/aac", "audio/mp3", "audio/wav", "audio/amr", "audio/flac"};
        this.pickAudioLauncher.launch(mimeTypes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // Inflated without attaching, as onCreateView requires, because the fragment attaches the
        // returned root itself.
        View rootView = inflater.inflate(R.layout.fragment_barking_list, container, false);
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        // missingId starts at the first required view and is advanced before each later lookup, so
        // the exception names the view that was not found.
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                SimpleListBinding binding = new SimpleListBinding(rootLayout, rootLayout, recyclerView, toolbar);
                this.binding = binding;
                rootLayout.getClass();
                return rootLayout;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        String errorMessage = "Missing required view with ID: ".concat(resourceName);
        // A layout lacking either view fails here rather than later in onViewCreated.
        throw new NullPointerException(errorMessage);
    }

    @Override
    public void onDestroyView() {
        AudioPlayer player;
        super.onDestroyView();
        // The player is stopped and then released to free its resources. Setting it to null makes
        // onClick build a fresh one for the next view.
        player = this.player;
        if (player != null) {
            player.stop();
        }

        player = this.player;
        if (player != null) {
            player.release();
            this.player = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        SimpleListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout rootLayout = binding.rootView;
        rootLayout.getClass();
        Closeables.applyEdgeToEdge(rootLayout);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String title = getString(R.string.dog_barking_list);
        binding.toolbar.setTitle(title);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(23, this));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Change animations are turned off so that the notifyItemChanged calls made on selection
        // redraw rows without a cross-fade.
        RecyclerView.ItemAnimator itemAnimatorX = binding.recyclerView.getItemAnimator();
        if (itemAnimatorX instanceof SimpleItemAnimator) {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView.ItemAnimator itemAnimatorY = binding.recyclerView.getItemAnimator();
            itemAnimatorY.getClass();
            ((SimpleItemAnimator) itemAnimatorY).setSupportsChangeAnimations(false);
        }

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.recyclerView;
        requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.recyclerView.setAdapter(getAdapter());

        getAdapter().setOnItemClickListener(this);
        getAdapter().addOnItemChildClickListener(R.id.actionRecord, this);
        getAdapter().addOnItemChildClickListener(R.id.actionImport, this);

        SingleValueViewModel viewModel = (SingleValueViewModel) this.viewModel.getValue();
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and a
        // recreated view subscribes again.
        viewModel.value.observe(this.getViewLifecycleOwner(), this.loadObserver);

        SingleValueViewModel viewModel2 = (SingleValueViewModel) this.viewModel.getValue();
        Function2 loadTask = (scope, cont) -> BarkingListLoaderKt.loadBarkingList(viewModel2, (kotlin.coroutines.Continuation) cont);
        kotlin.jvm.functions.Function1 block = code -> Unit.INSTANCE;
        kotlin.jvm.functions.Function0 label = () -> Unit.INSTANCE;
        // Starts loading the list through the view model; both callbacks passed here do nothing.
        ExpansionKt.launch(viewModel2, loadTask, block, label);

        // Results that a child fragment posts under "REQUEST_KEY_INPUT_TEXT" go to
        // inputTextListener while the view exists.
        this.getChildFragmentManager().setFragmentResultListener("REQUEST_KEY_INPUT_TEXT", this.getViewLifecycleOwner(), this.inputTextListener);
    }
}
