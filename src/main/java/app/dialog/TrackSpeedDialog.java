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

import app.barking.SelectionAdapter;
import ab.j_2;
import adapter.BaseItemAdapter;
import base.BaseMapDialog;
import handlers.FragmentClickListener;
import q0.a2_2;
import q0.x1_2;
import q0.y1_2;
import q0.z1_2;

import java.util.ArrayList;

/**
 * Bottom-sheet picker for playback speed, listing eight labels from "1X" to "8X".
 */
public final class TrackSpeedDialog extends BaseMapDialog {
    public RecyclerView recyclerView;
    public final ArrayList speedList = com.bumptech.glide.e_2.P(new String[]{"1X", "2X", "3X", "4X", "5X", "6X", "7X", "8X"});
    public final SelectionAdapter speedAdapter = new SelectionAdapter(this, 3);

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View found = view.findViewById(R.id.recyclerView);
        this.recyclerView = (RecyclerView)found;
        RecyclerView recycler = this.recyclerView;
        // Four columns with eight entries lay out as two rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 4);
        recycler.setLayoutManager((RecyclerView.LayoutManager)gridLayoutManager);
        recycler = this.recyclerView;
        if (recycler == null) {
            j_2.d("recyclerView");
            throw null;
        } else {
            // The adapter is attached before F fills it with speedList. Item clicks go through
            // EventDispatcher(28) and cancel through FragmentClickListener(29).
            BaseItemAdapter itemAdapter = this.speedAdapter;
            recycler.setAdapter((RecyclerView.Adapter)itemAdapter);
            BaseItemAdapter.F(this.speedAdapter, this.speedList);
            itemAdapter.f = new EventDispatcher(28, this);
            ((TextView)view.findViewById(R.id.actionCancel)).setOnClickListener(new FragmentClickListener(29, this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_track_speed, container, false);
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
}
