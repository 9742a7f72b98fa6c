/*
 * Gives a lazy view model lookup the activity's store, creation extras or default factory, chosen
 * by kind, so the select-map fragment shares view models scoped to its activity.
 */
package app.offlinemap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.jalreza.trdog.ui.offline.SelectAMapFragment;

public final class SelectAMapViewModelSource extends Lambda implements Function0 {
    // 0: view model store, 1: creation extras, otherwise: factory
    public final int kind;
    public final SelectAMapFragment fragment;

    public SelectAMapViewModelSource(SelectAMapFragment selectAMapFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = selectAMapFragment;
    }

    @Override
    public final Object invoke() {
        // Each call reads requireActivity afresh, which throws if the fragment is detached at that
        // moment.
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
