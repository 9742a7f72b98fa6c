/*
 * Shows the user's dogs in a RecyclerView and sends a tapped row to one of three destinations. Two
 * ViewModelLazy instances supply two view models. The DetailLiveDataViewModel runs the list load
 * and exposes two LiveData streams. The ActionViewModel receives the IMEI before the handheld map
 * opens. onViewCreated wires the toolbar, observers and adapter, then starts the load. onItemClick
 * reads the tapped Dog from the same adapter and picks the navigation action from its type, share
 * flag and device version.
 */
package com.jalreza.trdog.ui.dog;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import app.ui.NavigationClickListener;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;

import com.jalreza.trdog.databinding.FragmentDogBinding;

import app.barking.ActionViewModel;
import app.barking.DetailLiveDataViewModel;
import app.barking.DogActivityViewModelSource;
import app.barking.DogBindingFunction;
import app.barking.DogListAdapter;
import app.barking.DogLoadingNotifier;
import app.barking.DogObserver;
import app.barking.LoadDogsSuspend;

import kotlin.reflect.KProperty;

import app.net.tls.Closeables;

import kotlin.KotlinVersion;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class DogFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Holds the KProperty for the binding delegate at index 0; getBinding passes it to
     * ViewBindingDelegate.getValue together with this fragment.
     */
    public static final KProperty[] delegatedProperties;

    static {
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(DogFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentDogBinding;", 0);
        delegatedProperties = new KProperty[]{bindingProperty};
    }

    /**
     * Created on the first getAdapter call and cached, so onViewCreated and onItemClick work on
     * the same DogListAdapter instance.
     */
    public final Lazy dogAdapter;

    public final ViewModelLazy handheldViewModel$delegate;

    /**
     * Resolved on the first getValue. The DogActivityViewModelSource arguments built with 0, 2 and
     * 1 become ViewModelLazy's store, factory and extras producers, in that order.
     */
    public final ViewModelLazy deviceListViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DetailLiveDataViewModel.class), new DogActivityViewModelSource(this, 0), new DogActivityViewModelSource(this, 2), new DogActivityViewModelSource(this, 1));
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, DogBindingFunction.bindingFactory);
    public final DogObserver dogListObserver = new DogObserver(this, 0);
    public final DogObserver messageObserver = new DogObserver(this, 1);

    public DogFragment() {
        super(R.layout.fragment_dog);
        DogActivityViewModelSource handheldViewModel$lambda$0 = new DogActivityViewModelSource(this, 3);
        DogActivityViewModelSource handheldViewModel$lambda$2 = new DogActivityViewModelSource(this, 4);
        DogActivityViewModelSource handheldViewModel$lambda$3 = new DogActivityViewModelSource(this, 5);
        // The argument order is not the creation order: the sources built with 3, 5 and 4 become
        // the store, factory and extras producers.
        this.handheldViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ActionViewModel.class), handheldViewModel$lambda$0, handheldViewModel$lambda$3, handheldViewModel$lambda$2);
        this.dogAdapter = LazyKt.lazy(DogListAdapter::new);
    }

    /**
     * Resolves the binding through the delegate on every call; onViewCreated calls it repeatedly
     * instead of keeping the result.
     */
    public final FragmentDogBinding getBinding() {
        KProperty p = delegatedProperties[0];
        return (FragmentDogBinding) this.binding.getValue(this, p);
    }

    public final DogListAdapter getAdapter() {
        return (DogListAdapter) this.dogAdapter.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        ConstraintLayout it = getBinding().getRoot();
        it.getClass();
        Closeables.applyInsets(it);
        getBinding().toolbar.setTitle(getString(R.string.device_list));
        // The two LiveData streams below are observed with the view lifecycle owner, so updates
        // stop when the view is destroyed. loadingState feeds messageObserver and errorState feeds
        // dogListObserver.
        getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(28, this));
        ((DetailLiveDataViewModel) this.deviceListViewModel$delegate.getValue()).loadingState.observe(getViewLifecycleOwner(), this.messageObserver);
        ((DetailLiveDataViewModel) this.deviceListViewModel$delegate.getValue()).errorState.observe(getViewLifecycleOwner(), this.dogListObserver);
        getBinding().recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener(this);
        getBinding().recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        // The same DetailLiveDataViewModel instance goes to LoadDogsSuspend, to a
        // DogLoadingNotifier built with 1, and to ExpansionKt.launch, along with a final callback
        // that does nothing. The load therefore starts again every time the view is recreated.
        DetailLiveDataViewModel detailLiveDataViewModelValue = (DetailLiveDataViewModel) this.deviceListViewModel$delegate.getValue();
        DogLoadingNotifier resetHandler = new DogLoadingNotifier(detailLiveDataViewModelValue, 1);
        ExpansionKt.launch(detailLiveDataViewModelValue, new LoadDogsSuspend(detailLiveDataViewModelValue, null), resetHandler, () -> Unit.INSTANCE);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every read takes the row at position from the adapter's current data list. Only a type-1
        // dog that is not shared takes the IMEI-based routes; every other row opens the details
        // page.
        if (((Dog) getAdapter().getData().get(position)).getType() == 1 && !((Dog) getAdapter().getData().get(position)).isShare()) {
            // Devices with a version above 4.0.0 open the feature page, older ones the handheld map
            int i = ((Dog) getAdapter().getData().get(position)).getDeviceVersion().compareTo(new KotlinVersion(4, 0, 0));
            // compareTo is positive only for a strictly newer version. 4.0.1 gives i > 0 and opens
            // the features page, while exactly 4.0.0 gives 0 and falls through to the handheld
            // map.
            if (i > 0) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("DOG_IMEI", ((Dog) getAdapter().getData().get(position)).getImei());
                bundle2.putInt("DOG_TYPE", ((Dog) getAdapter().getData().get(position)).getType());
                bundle2.putString("INPUT_TEXT", ((Dog) getAdapter().getData().get(position)).getName());
                NavHostFragment.findNavController(this).navigate(R.id.action_dog_to_dog_features, bundle2);
                return;
            }
            Bundle bundle3 = new Bundle();
            bundle3.putString("DOG_IMEI", ((Dog) getAdapter().getData().get(position)).getImei());
            bundle3.putInt("DOG_TYPE", ((Dog) getAdapter().getData().get(position)).getType());
            ((ActionViewModel) this.handheldViewModel$delegate.getValue()).loadImei(((Dog) getAdapter().getData().get(position)).getImei());
            // loadImei has already run by this point. Only this route catches
            // IllegalStateException and IllegalArgumentException from navigation, which ends the
            // click silently.
            try {
                NavHostFragment.findNavController(this).navigate(R.id.action_dog_to_amap_find_handheld, bundle3);
                return;
            } catch (IllegalStateException | IllegalArgumentException e) {
                return;
            }
        }
        // The details page is keyed by DOG_ID rather than DOG_IMEI, and the type and name are
        // passed as on the features route.
        Bundle bundle4 = new Bundle();
        bundle4.putLong("DOG_ID", ((Dog) getAdapter().getData().get(position)).getId());
        bundle4.putInt("DOG_TYPE", ((Dog) getAdapter().getData().get(position)).getType());
        bundle4.putString("INPUT_TEXT", ((Dog) getAdapter().getData().get(position)).getName());
        NavHostFragment.findNavController(this).navigate(R.id.action_dog_to_dog_details, bundle4);
    }
}
