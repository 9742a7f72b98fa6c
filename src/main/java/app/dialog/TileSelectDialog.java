/*
 * Builds a tile list in onCreate from the normal_map and satellite_map strings. onViewCreated
 * reads the current type and shows the list through SelectionAdapter in a three-column grid. Row
 * clicks go to EventDispatcher and cancel goes to FragmentClickListener, each given this fragment.
 * onStart sets light status bars on the sheet's window.
 */
package app.dialog;

import app.barking.SelectionAdapter;
import app.ui.EventDispatcher;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.R;

import handlers.FragmentClickListener;

import java.util.ArrayList;

import androidx.core.view.WindowCompat;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Offers the map tile types in a three-column grid. mapType stays "MAP_SATELLITE_1" until
 * onViewCreated reads the "TILE_TYPE" argument.
 */
public final class TileSelectDialog extends BottomSheetDialogFragment {

    /**
     * Filled in onCreate in display order, normal then satellite, before any view exists.
     */
    public final ArrayList tileTypes = new ArrayList();
    public String mapType = "MAP_SATELLITE_1";
    /**
     * Built with this fragment during field initialization, so it already exists when
     * onViewCreated attaches it.
     */
    public final SelectionAdapter tileAdapter = new SelectionAdapter(this, 1);
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList types = this.tileTypes;

        // getString needs an attached context, which onCreate provides; the getClass calls throw
        // NullPointerException on a null lookup.
        String normalMap = getString(R.string.normal_map);
        normalMap.getClass();
        types.add(normalMap);

        String satelliteMap = getString(R.string.satellite_map);
        satelliteMap.getClass();
        types.add(satelliteMap);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        return inflater.inflate(R.layout.dialog_select_tile, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // The insets controller for the running API level sets light status bars
                WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(true);
            }
        }
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        Bundle args = this.getArguments();
        String s = "MAP_SATELLITE_1";
        if (args != null) {
            // Falls back to "MAP_SATELLITE_1" when there are no arguments or no "TILE_TYPE" entry.
            String arg = args.getString("TILE_TYPE", "MAP_SATELLITE_1");
            if (arg != null) {
                s = arg;
            }
        }

        this.mapType = s;
        View findViewById = view.findViewById(R.id.recyclerView);
        findViewById.getClass();

        RecyclerView rv = (RecyclerView) findViewById;
        this.recyclerView = rv;

        // Three columns for two entries leaves the third cell of the single row empty.
        rv.setLayoutManager(new GridLayoutManager(this.getContext(), 3));

        rv = this.recyclerView;
        if (rv != null) {
            rv.setAdapter(this.tileAdapter);
            this.tileAdapter.setOnItemClickListener(new EventDispatcher(27, this));

            // Hands over the list built in onCreate, so the grid shows normal then satellite.
            this.tileAdapter.setList(this.tileTypes);
            View cancelView = view.findViewById(R.id.actionCancel);
            cancelView.setOnClickListener(new FragmentClickListener(26, this));
            return;
        }

        // recyclerView was assigned just above, so this throw is not reached in this flow.
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }
}
