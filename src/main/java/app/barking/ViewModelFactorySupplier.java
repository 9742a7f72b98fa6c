/*
 * Returns the ViewModelProvider.Factory to use for a fragment's view model, as a zero-argument
 * Kotlin function. The owner is read through its Lazy on each invoke. If that owner implements
 * HasDefaultViewModelProviderFactory and gives a non-null factory, that factory is returned;
 * otherwise the held fragment's own default factory is returned. The type only selects which
 * fragment class the fragment is cast to for that fallback. Types 0 to 8 map to the listed classes
 * in order, and every other value, including negatives, uses SelectDeviceFragment.
 */
package app.barking;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.jalreza.trdog.ui.dog.BarkingListFragment;
import com.jalreza.trdog.ui.dog.SimInfoFragment;
import com.jalreza.trdog.ui.order.SubmitOrderFragment;
import com.jalreza.trdog.ui.sim.CheckoutFragment;
import com.jalreza.trdog.ui.sim.CurrentPackageInfoFragment;
import com.jalreza.trdog.ui.sim.OrderDetailFragment2;
import com.jalreza.trdog.ui.sim.OrderManagementFragment;
import com.jalreza.trdog.ui.sim.PackageInfoFragment;
import com.jalreza.trdog.ui.sim.PackageListFragment;
import com.jalreza.trdog.ui.sim.SelectDeviceFragment;

import com.jalreza.trdog.ui.base.BaseFragment;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 优先使用 owner 自带的 ViewModel 工厂，没有时退回到 Fragment 的默认工厂。
 */
public final class ViewModelFactorySupplier extends Lambda implements Function0 {

    /**
     * Selects the fallback cast in invoke; it must agree with the fragment's real class, or the
     * fallback path throws ClassCastException.
     */
    public final int type;
    /**
     * Used only on the fallback path, so a wrong class here goes unnoticed as long as the owner
     * supplies a factory.
     */
    public final BaseFragment fragment;
    /**
     * Kept as Object but set from the Lazy constructor parameter; invoke casts it back to Lazy and
     * expects its value to be a ViewModelStoreOwner.
     */
    public final Object owner;

    public ViewModelFactorySupplier(BaseFragment baseFragment, Lazy owner, int type) {
        super(0);
        this.type = type;
        this.fragment = baseFragment;
        // The owner is captured unresolved; its value is not read until invoke runs.
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Filled only inside the condition, because || short-circuits: when provider is null, no
        // factory is ever requested from it.
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        switch (this.type) {
            // Type 0, for BarkingListFragment. Example: an owner that is a ViewModelStoreOwner but
            // not a HasDefaultViewModelProviderFactory yields a null provider, so the
            // BarkingListFragment's own default factory is returned.
            case 0: {
                // Reading the Lazy here rather than in the constructor defers resolving the owner
                // until a factory is actually needed.
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                return (provider == null || (defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory()) == null) ? ((BarkingListFragment) this.fragment).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            }
            // Type 1 falls back to SimInfoFragment's factory; the cast is evaluated only when the
            // owner supplies none.
            case 1: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                return (provider == null || (defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory()) == null) ? ((SimInfoFragment) this.fragment).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            }
            case 2: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                return (provider == null || (defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory()) == null) ? ((SubmitOrderFragment) this.fragment).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            }
            case 3: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                return (provider == null || (defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory()) == null) ? ((CheckoutFragment) this.fragment).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            }
            // Type 4 falls back to CurrentPackageInfoFragment; types 2 and 3 above do the same
            // with SubmitOrderFragment and CheckoutFragment.
            case 4: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                return (provider == null || (defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory()) == null) ? ((CurrentPackageInfoFragment) this.fragment).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            }
            case 5: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                return (provider == null || (defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory()) == null) ? ((OrderDetailFragment2) this.fragment).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            }
            // Type 6 uses OrderManagementFragment, type 5 uses OrderDetailFragment2, type 7 uses
            // PackageInfoFragment and type 8 uses PackageListFragment.
            case 6: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                return (provider == null || (defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory()) == null) ? ((OrderManagementFragment) this.fragment).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            }
            case 7: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                return (provider == null || (defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory()) == null) ? ((PackageInfoFragment) this.fragment).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            }
            case 8: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                return (provider == null || (defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory()) == null) ? ((PackageListFragment) this.fragment).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            }
            // Any type not matched above, such as 9 or -1, falls back to SelectDeviceFragment.
            default: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                return (provider == null || (defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory()) == null) ? ((SelectDeviceFragment) this.fragment).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            }
        }
    }
}
