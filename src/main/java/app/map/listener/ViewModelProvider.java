/*
 * Gives a fragment access to activity-scoped ViewModels, so a ViewModel built from these values
 * lives in the activity's store and outlives the fragment. Each invoke calls requireActivity,
 * which throws IllegalStateException when the fragment is not attached, so invoke must only run
 * while it is attached.
 */
package app.map.listener;

import com.jalreza.trdog.ui.map.AMapFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 按 kind 返回宿主 Activity 的 ViewModelStore、默认 CreationExtras 或默认 ViewModelProvider.Factory。
 */
public final class ViewModelProvider extends Lambda implements Function0 {
    public final int kind;

    public final AMapFragment fragment;

    public ViewModelProvider(AMapFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return fragment.requireActivity().getViewModelStore();
            }
            case 1: {
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            default: {
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            }
        }
    }
}
