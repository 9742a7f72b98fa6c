/*
 * Supplies the show-map fragment's lazy view model lookup with the host activity's view model
 * store, default creation extras or default factory, so its view models live as long as that
 * activity.
 */
package app.offlinemap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.jalreza.trdog.ui.offline.ShowAMapFragment;

public final class ShowAMapViewModelSource extends Lambda implements Function0 {
    // 0: view model store, 1: creation extras, otherwise: factory
    public final int kind;
    public final ShowAMapFragment fragment;

    public ShowAMapViewModelSource(ShowAMapFragment showAMapFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = showAMapFragment;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached: every call asks the fragment's current activity and returns that
        // activity's object.
        switch (kind) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
