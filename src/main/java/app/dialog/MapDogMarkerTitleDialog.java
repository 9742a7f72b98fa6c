/*
 * Shows a bottom sheet with three marker title options in a single grid row, plus a cancel button.
 * onViewCreated wires the RecyclerView to titleAdapter, fills it with titles, and sends item
 * clicks and cancel to listeners built with this dialog. onStart gives both system bars a light
 * appearance.
 */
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

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.ViewTypeAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import handlers.FragmentClickListener;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import kotlin.collections.CollectionsKt;

public final class MapDogMarkerTitleDialog extends BottomSheetDialogFragment {
    /**
     * The options are the strings 0, 1 and 2, shown in list order.
     */
    public final ArrayList titles = CollectionsKt.arrayListOf(new String[]{"0", "1", "2"});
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
        Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        }

        if (window != null) {
            View decorView = window.getDecorView();
            // Each bar's appearance is set through an insets controller for the dialog's window,
            // and a light appearance draws dark icons. A null dialog or window skips this.
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);

            controller.setAppearanceLightNavigationBars(true);
            decorView = window.getDecorView();
            controller = WindowCompat.getInsetsController(window, decorView);

            controller.setAppearanceLightStatusBars(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View found = view.findViewById(R.id.recyclerView);
        this.recyclerView = (RecyclerView)found;
        RecyclerView recycler = this.recyclerView;
        // Three columns put the three titles in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 3);
        recycler.setLayoutManager((RecyclerView.LayoutManager)gridLayoutManager);
        recycler = this.recyclerView;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        } else {
            BaseQuickAdapter itemAdapter = this.titleAdapter;
            recycler.setAdapter((RecyclerView.Adapter)itemAdapter);
            // The adapter is attached to the RecyclerView before setList fills it with titles.
            this.titleAdapter.setList(this.titles);
            // Item clicks go to EventDispatcher with code 24 and cancel goes to
            // FragmentClickListener with code 24, both given this dialog.
            itemAdapter.setOnItemClickListener(new EventDispatcher(24, this));
            ((TextView)view.findViewById(R.id.actionCancel)).setOnClickListener(new FragmentClickListener(24, this));
        }
    }
}
