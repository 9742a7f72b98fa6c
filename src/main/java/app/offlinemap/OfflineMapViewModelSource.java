/*
 * Zero-argument supplier for a lazy view model lookup that always answers from the host activity,
 * so fragments using it share view models scoped to that activity.
 */
package app.offlinemap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.jalreza.trdog.ui.offline.OfflineMapFragment;

public final class OfflineMapViewModelSource extends Lambda implements Function0 {
    // 0: view model store, 1: creation extras, otherwise: factory
    public final int kind;
    public final OfflineMapFragment fragment;

    public OfflineMapViewModelSource(OfflineMapFragment offlineMapFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = offlineMapFragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // may only be invoked while it is attached.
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
