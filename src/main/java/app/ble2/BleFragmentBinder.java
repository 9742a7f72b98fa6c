/*
 * Turns the root view of the Bluetooth fragment into a FragmentBluetoothBinding by checking its
 * required child views one after another. Callers use the single shared instance bindingFunction
 * as a Function1 and pass it the root view. Each child is fetched by passing the root and an id to
 * c_2.q. If every fetch returns a view, the binding is built from them. If any fetch returns null,
 * the remaining fetches are skipped, the id is reported through Logger2 and null is returned.
 */
package app.ble2;

import reference.FunctionReferenceBase;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FragmentBluetoothBinding;

import com.bumptech.glide.c_2;
import com.jalreza.trdog.R;

import logging.Logger2;

import function.Function1;

public final class BleFragmentBinder extends FunctionReferenceBase implements Function1 {
    /**
     * The arguments pass FunctionReferenceBase the binding class, the name of its bind method and
     * that method's JVM signature.
     */
    public static final BleFragmentBinder bindingFunction = new BleFragmentBinder(1, FragmentBluetoothBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentBluetoothBinding;", 0);

    // Binds the bluetooth fragment views; the id of the first missing view is reported.
    @Override
    public final Object invoke(Object rootView) {
        View view = (View) rootView;
        // missingId is reassigned just before each fetch, so when a fetch returns null it already
        // holds the id of the view that fetch asked for.
        int missingId = R.id.bleHintTextView;
        TextView bleHintTextView = (TextView) c_2.q(view, R.id.bleHintTextView);
        if (bleHintTextView != null) {
            missingId = R.id.bleImageView;
            AppCompatImageView bleImageView = (AppCompatImageView) c_2.q(view, R.id.bleImageView);
            if (bleImageView != null) {
                missingId = R.id.emptyView;
                RelativeLayout emptyView = (RelativeLayout) c_2.q(view, R.id.emptyView);
                if (emptyView != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) c_2.q(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        // The root itself is cast to ConstraintLayout without a fetch, so a root
                        // of another type throws ClassCastException instead of reaching the
                        // report.
                        ConstraintLayout fragmentBluetoothContainer = (ConstraintLayout) view;
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) c_2.q(view, R.id.toolbar);
                        if (toolbar != null) {
                            missingId = R.id.turnOnBluetooth;
                            TextView turnOnBluetooth = (TextView) c_2.q(view, R.id.turnOnBluetooth);
                            if (turnOnBluetooth != null) {
                                return new FragmentBluetoothBinding(bleHintTextView, emptyView, recyclerView, fragmentBluetoothContainer, toolbar, turnOnBluetooth);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name, which makes
        // the log readable.
        Logger2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public BleFragmentBinder(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
