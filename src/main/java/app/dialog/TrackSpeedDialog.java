/*
 * Shows a bottom sheet of speed choices from 1X to 8X in a four-column grid, with a cancel button.
 * onViewCreated binds the RecyclerView to speedAdapter and hands item clicks and cancel to
 * listeners built with this dialog. onStart gives both system bars a light appearance.
 */
package app.dialog;

import app.ui.EventDispatcher;

import android.app.Dialog;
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
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import handlers.FragmentClickListener;
import kotlin.collections.CollectionsKt;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.ArrayList;

public final class TrackSpeedDialog extends BottomSheetDialogFragment {
    public RecyclerView recyclerView;
    /**
     * Eight labels, 1X through 8X, in display order.
     */
    public final ArrayList speedList = CollectionsKt.arrayListOf(new String[]{"1X", "2X", "3X", "4X", "5X", "6X", "7X", "8X"});
    public final SelectionAdapter speedAdapter = new SelectionAdapter(this, 3);

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View found = view.findViewById(R.id.recyclerView);
        this.recyclerView = (RecyclerView)found;
        RecyclerView recycler = this.recyclerView;
        // Four columns split the eight labels into two rows: 1X to 4X, then 5X to 8X.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 4);
        recycler.setLayoutManager((RecyclerView.LayoutManager)gridLayoutManager);
        recycler = this.recyclerView;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        } else {
            // The adapter is attached before setList fills it with speedList. Item clicks go through
            // EventDispatcher(28) and cancel through FragmentClickListener(29).
            BaseQuickAdapter itemAdapter = this.speedAdapter;
            recycler.setAdapter((RecyclerView.Adapter)itemAdapter);
            this.speedAdapter.setList(this.speedList);
            itemAdapter.setOnItemClickListener(new EventDispatcher(28, this));
            ((TextView)view.findViewById(R.id.actionCancel)).setOnClickListener(new FragmentClickListener(29, this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the returned view becomes this fragment's view and is
        // passed to onViewCreated.
        return inflater.inflate(R.layout.dialog_track_speed, container, false);
    }

    @Override
    public final void onStart() {
        // A null dialog or window leaves the bars untouched.
        super.onStart();
        Window window = null;
        Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        }

        if (window != null) {
            View decorView = window.getDecorView();
            // The controller picks its implementation for the running API level.
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

            // A light status bar draws dark icons.
            controller.setAppearanceLightStatusBars(true);
            decorView = window.getDecorView();
            // A new controller on the same window sets the navigation bar appearance, again with
            // dark icons.
            controller = new WindowInsetsControllerCompat(window, decorView);

            controller.setAppearanceLightNavigationBars(true);
        }
    }
}
