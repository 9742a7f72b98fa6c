package com.jalreza.trdog.ui.dog;

import ab.Reflection;
import ab.m_2;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseFragment;

import bindingdelegate.ViewContainer;

import app.ui.NavigationClickListener;

import com.bumptech.glide.f_2;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;

import databinding.FragmentDogBinding;

import app.barking.ActionViewModel;
import app.barking.DetailLiveDataViewModel;
import app.barking.DogActivityViewModelSource;
import app.barking.DogBindingFunction;
import app.barking.DogListAdapter;
import app.barking.DogLoadingNotifier;
import app.barking.DogObserver;
import app.barking.LoadDogsSuspend;

import gb.b_2;

import insets.InsetsHelper;

import la.c_2;
import la.j_2;

import lambdas.Placeholder;

import launcher.DistanceFormatter;

import w5.e_2;
import w5.g_2;

/**
 * List screen for the user's dogs. This fragment is also the adapter's item callback (e_2), and
 * taps arrive in U.
 */
public final class DogFragment extends BaseFragment implements e_2 {
    public static final b_2[] $$delegatedProperties;

    static {
        // Slot 0 of $$delegatedProperties must stay the binding property, because getBinding reads
        // that index.
        m_2 bindingProperty = new m_2(DogFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentDogBinding;", 0);
        Reflection.a.getClass();
        $$delegatedProperties = new b_2[]{bindingProperty};
    }

    public final j_2 dogAdapter;

    public final ac.m_2 handheldViewModel$delegate;

    public final ac.m_2 deviceListViewModel$delegate = new ac.m_2(Reflection.a(DetailLiveDataViewModel.class), new DogActivityViewModelSource(this, 0), new DogActivityViewModelSource(this, 2), new DogActivityViewModelSource(this, 1));
    public final ViewContainer binding = f_2.l0(this, DogBindingFunction.bindingFactory);
    public final DogObserver dogListObserver = new DogObserver(this, 0);
    public final DogObserver messageObserver = new DogObserver(this, 1);

    public DogFragment() {
        super(R.layout.fragment_dog);
        DogActivityViewModelSource handheldViewModel$lambda$0 = new DogActivityViewModelSource(this, 3);
        DogActivityViewModelSource handheldViewModel$lambda$2 = new DogActivityViewModelSource(this, 4);
        DogActivityViewModelSource handheldViewModel$lambda$3 = new DogActivityViewModelSource(this, 5);
        this.handheldViewModel$delegate = new ac.m_2(Reflection.a(ActionViewModel.class), handheldViewModel$lambda$0, handheldViewModel$lambda$3, handheldViewModel$lambda$2);
        this.dogAdapter = new j_2(new Placeholder(7));
    }

    public final FragmentDogBinding getBinding() {
        b_2 p = $$delegatedProperties[0];
        return (FragmentDogBinding) this.binding.getValue(this, p);
    }

    public final DogListAdapter getAdapter() {
        return (DogListAdapter) this.dogAdapter.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // getClass() here only forces a NullPointerException on a null view.
        view.getClass();
        super.onViewCreated(view, bundle);
        ConstraintLayout it = getBinding().rootLayout;
        it.getClass();
        InsetsHelper.applyInsets(it);
        getBinding().toolbar.setTitle(getString(R.string.device_list));
        getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(28, this));
        ((DetailLiveDataViewModel) this.deviceListViewModel$delegate.getValue()).loadingState.observe(getViewLifecycleOwner(), this.messageObserver);
        ((DetailLiveDataViewModel) this.deviceListViewModel$delegate.getValue()).errorState.observe(getViewLifecycleOwner(), this.dogListObserver);
        getBinding().recyclerView.setAdapter(getAdapter());
        // Hands this fragment, which implements e_2, to the adapter.
        getAdapter().f = this;
        getBinding().recyclerView.i(new e4.m_2(requireContext()));
        DetailLiveDataViewModel detailLiveDataViewModelValue = (DetailLiveDataViewModel) this.deviceListViewModel$delegate.getValue();
        DogLoadingNotifier resetHandler = new DogLoadingNotifier(detailLiveDataViewModelValue, 1);
        // The load is launched on every view creation, so recreating the view starts it again.
        DistanceFormatter.launchLoad(detailLiveDataViewModelValue, new LoadDogsSuspend(detailLiveDataViewModelValue, null), resetHandler, new Placeholder(19));
    }

    @Override
    public final void U(g_2 adapter, View view, int position) {
        // Only type 1 devices that are not shared go through the version check. Shared devices and
        // every other type open the details page, keyed by id rather than IMEI.
        if (((Dog) getAdapter().d.get(position)).getType() == 1 && !((Dog) getAdapter().d.get(position)).isShare()) {
            // Devices with a version above 4.0.0 open the feature page, older ones the handheld map
            int i = ((Dog) getAdapter().d.get(position)).getDeviceVersion().d - new c_2(4, 0, 0).d;
            // A difference of exactly zero takes the handheld branch, not the features page.
            if (i > 0) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("DOG_IMEI", ((Dog) getAdapter().d.get(0)).getImei());
                bundle2.putInt("DOG_TYPE", ((Dog) getAdapter().d.get(0)).getType());
                bundle2.putString("INPUT_TEXT", ((Dog) getAdapter().d.get(0)).getName());
                a.a_2.s(this).c(R.id.action_dog_to_dog_features, bundle2);
                return;
            }
            Bundle bundle3 = new Bundle();
            bundle3.putString("DOG_IMEI", ((Dog) getAdapter().d.get(0)).getImei());
            bundle3.putInt("DOG_TYPE", ((Dog) getAdapter().d.get(0)).getType());
            ((ActionViewModel) this.handheldViewModel$delegate.getValue()).submitImei(((Dog) getAdapter().d.get(0)).getImei());
            // Navigation errors from this call are swallowed and leave the list showing.
            try {
                a.a_2.s(this).c(R.id.action_dog_to_amap_find_handheld, bundle3);
                return;
            } catch (IllegalStateException | IllegalArgumentException e) {
                return;
            }
        }
        Bundle bundle4 = new Bundle();
        bundle4.putLong("DOG_ID", ((Dog) getAdapter().d.get(position)).getId());
        bundle4.putInt("DOG_TYPE", ((Dog) getAdapter().d.get(position)).getType());
        bundle4.putString("INPUT_TEXT", ((Dog) getAdapter().d.get(position)).getName());
        a.a_2.s(this).c(R.id.action_dog_to_dog_details, bundle4);
    }
}
