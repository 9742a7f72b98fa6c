/*
 * Returns one of three objects from the host activity of a DogDetailFragment, chosen by
 * providerKind: kind 0 gives the activity's ViewModelStore, kind 1 its default CreationExtras, and
 * any other value its default ViewModelProvider.Factory. Each branch calls requireActivity when
 * invoke runs, so it works only while the fragment is attached to an activity.
 */
package app.barking;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.jalreza.trdog.ui.dog.DogDetailFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelProvider extends Lambda implements Function0 {
    public final int providerKind;
    public final DogDetailFragment fragment;

    public ActivityViewModelProvider(DogDetailFragment fragment, int i) {
        super(0);
        this.providerKind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.providerKind;
        DogDetailFragment fragment = this.fragment;
        switch (i) {
            case 0:
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                // getClass() here is only a null check, so a null store throws
                // NullPointerException instead of being returned; the two branches below do the
                // same.
                viewModelStore.getClass();
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                defaultViewModelCreationExtras.getClass();
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                defaultViewModelProviderFactory.getClass();
                return defaultViewModelProviderFactory;
        }
    }
}
