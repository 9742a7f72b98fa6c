package app.dialog;

import app.ui.EventDispatcher;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.R;

import java.util.ArrayList;

import ab.j_2;
import adapter.BaseItemAdapter;
import app.ui.ViewTypeAdapter;
import base.BaseMapDialog;
import handlers.FragmentClickListener;
import q0.a2_2;
import q0.x1_2;
import q0.y1_2;
import q0.z1_2;

/**
 * Picker that shows the three entries "0", "1" and "2" for the map marker title.
 */
public final class MapDogMarkerTitleDialog extends BaseMapDialog {
    public final ArrayList titles = com.bumptech.glide.e_2.P(new String[]{"0", "1", "2"});
    /**
     * Its item clicks go to EventDispatcher(24). Cancel uses FragmentClickListener(24).
     */
    public final ViewTypeAdapter titleAdapter = new ViewTypeAdapter(3, 14, null);
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_map_dog_marker_title, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = null;
        Dialog dialog = this.l;
        if (dialog != null) {
            window = dialog.getWindow();
        }

        if (window != null) {
            View decorView = window.getDecorView();
            q0.z_2 controller2 = new q0.z_2(decorView);
            com.bumptech.glide.e_2 controller;
            if (Build.VERSION.SDK_INT >= 35) {
                controller = new a2_2(window, controller2);
            } else if (Build.VERSION.SDK_INT >= 30) {
                controller = new z1_2(window, controller2);
            } else if (Build.VERSION.SDK_INT >= 26) {
                controller = new y1_2(window, controller2);
            } else {
                controller = new x1_2(window, controller2);
            }

            controller.Z(true);
            decorView = window.getDecorView();
            controller2 = new q0.z_2(decorView);
            if (Build.VERSION.SDK_INT >= 35) {
                controller = new a2_2(window, controller2);
            } else if (Build.VERSION.SDK_INT >= 30) {
                controller = new z1_2(window, controller2);
            } else if (Build.VERSION.SDK_INT >= 26) {
                controller = new y1_2(window, controller2);
            } else {
                controller = new x1_2(window, controller2);
            }

            controller.a0(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View found = view.findViewById(R.id.recyclerView);
        this.recyclerView = (RecyclerView)found;
        RecyclerView recycler = this.recyclerView;
        // Three columns with three entries fit exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 3);
        recycler.setLayoutManager((RecyclerView.LayoutManager)gridLayoutManager);
        recycler = this.recyclerView;
        if (recycler == null) {
            j_2.d("recyclerView");
            throw null;
        } else {
            BaseItemAdapter itemAdapter = this.titleAdapter;
            recycler.setAdapter((RecyclerView.Adapter)itemAdapter);
            // The adapter is set before F loads the titles, matching the order used in
            // TrackSpeedDialog.
            BaseItemAdapter.F(this.titleAdapter, this.titles);
            itemAdapter.f = new EventDispatcher(24, this);
            ((TextView)view.findViewById(R.id.actionCancel)).setOnClickListener(new FragmentClickListener(24, this));
        }
    }
}
