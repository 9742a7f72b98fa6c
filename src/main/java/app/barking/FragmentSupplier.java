/*
 * Supplies a fragment instance when invoked with no arguments, as a Kotlin zero-arity function.
 * The type picks the branch: the even values 0 to 18 cast the held source to one specific fragment
 * class and return that same instance. Odd values, and any value outside that range including
 * negatives, treat the source as another FragmentSupplier and return whatever that one yields, so
 * a chain of suppliers ends at its first even-typed link.
 */
package app.barking;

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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 偶数类型直接返回所持有的 Fragment，奇数类型转调另一个 supplier。
 */
public final class FragmentSupplier extends Lambda implements Function0 {

    /**
     * Chooses the branch in invoke and also fixes which class the source must have; it cannot
     * change after construction.
     */
    public final int type;
    /**
     * Either a fragment or another FragmentSupplier, depending on type; a mismatch only surfaces
     * on invoke, as a ClassCastException.
     */
    public final Object source;

    public FragmentSupplier(int type, Object source) {
        super(0);
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        return switch (this.type) {
            // Example: type 0 holding a BarkingListFragment returns that instance, and a type 1
            // supplier wrapping it returns the same instance through one delegation.
            case 0 -> (BarkingListFragment) this.source;
            case 1 -> {
                try {
                    yield ((FragmentSupplier) this.source).get();
                } catch (Throwable th) {
                    throw th;
                }
            }
            case 2 -> (SimInfoFragment) this.source;
            case 3 -> ((FragmentSupplier) this.source).get();
            case 4 -> (SubmitOrderFragment) this.source;
            case 5 -> ((FragmentSupplier) this.source).get();
            case 6 -> (CheckoutFragment) this.source;
            case 7 -> ((FragmentSupplier) this.source).get();
            case 8 -> (CurrentPackageInfoFragment) this.source;
            case 9 -> ((FragmentSupplier) this.source).get();
            case 10 -> (OrderDetailFragment2) this.source;
            case 11 -> ((FragmentSupplier) this.source).get();
            case 12 -> (OrderManagementFragment) this.source;
            case 13 -> ((FragmentSupplier) this.source).get();
            case 14 -> (PackageInfoFragment) this.source;
            case 15 -> ((FragmentSupplier) this.source).get();
            case 16 -> (PackageListFragment) this.source;
            case 17 -> ((FragmentSupplier) this.source).get();
            case 18 -> (SelectDeviceFragment) this.source;
            default -> ((FragmentSupplier) this.source).get();
        };
    }

    /** The delegating types read the next supplier's fragment through this. */
    private Object get() {
        return invoke();
    }
}
