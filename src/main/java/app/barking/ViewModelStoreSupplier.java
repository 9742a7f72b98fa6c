/*
 * Supplies either a ViewModelStore or CreationExtras from a lazily resolved owner, as a
 * zero-argument Kotlin function. Each invoke reads the owner through its Lazy and casts it to
 * ViewModelStoreOwner. The type fixes which value comes back. The even values 0 through 18 return
 * the owner's store. The odd values up to 17, and every value outside 0 to 18 (even ones such as
 * 20 or -2 included), return creation extras. These extras come from the owner when it implements
 * HasDefaultViewModelProviderFactory, and are CreationExtras.Empty otherwise.
 */
package app.barking;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * 偶数类型返回 ViewModelStore，奇数类型返回默认的 CreationExtras。
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {

    /**
     * Chooses between the store branch and the extras branch; with a value of 19 or above, or
     * below 0, only the extras branch can be reached.
     */
    public final int type;
    /**
     * Stored as Object but set from the Lazy constructor argument and cast back to Lazy on every
     * call; its value must be a ViewModelStoreOwner, or each branch throws ClassCastException.
     */
    public final Object owner;

    public ViewModelStoreSupplier(Lazy owner, int type) {
        super(0);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return switch (this.type) {
            // Example: type 0 with a fragment as owner returns that fragment's ViewModelStore;
            // this code only reads the owner's store and never creates one.
            case 0 -> ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            // Example: type 1 with an owner that is not a HasDefaultViewModelProviderFactory
            // yields CreationExtras.Empty, so no extras are passed on.
            case 1 -> {
                final var value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                final var provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                // The instanceof test also covers a null owner value, which falls to
                // CreationExtras.Empty instead of failing.
                yield provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Types 2 to 18 repeat these two branches unchanged: even types read the store and odd
            // types read the extras.
            case 2 -> ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 3 -> {
                final var value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                final var provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                yield provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 4 -> ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 5 -> {
                final var value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                final var provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                yield provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 6 -> ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 7 -> {
                final var value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                final var provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                yield provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 8 -> ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 9 -> {
                final var value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                final var provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                yield provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 10 -> ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 11 -> {
                final var value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                final var provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                yield provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 12 -> ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 13 -> {
                final var value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                final var provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                yield provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 14 -> ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 15 -> {
                final var value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                final var provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                yield provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 16 -> ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 17 -> {
                final var value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                final var provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                yield provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Type 18 is the last value that returns a store.
            case 18 -> ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            // Reached for 19, 20 and any negative type, so no even type outside 0 to 18 ever
            // returns a store.
            default -> {
                final var value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                final var provider = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                yield provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
        };
    }
}
