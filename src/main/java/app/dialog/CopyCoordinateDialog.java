/*
 * Shows one position in three coordinate systems and copies the chosen value to the clipboard.
 * onViewCreated reads latitude, longitude and title from the arguments. It derives a BD-09 pair
 * with an inline formula and a WGS84 pair through MapImageUtils.gcj02ToWgs84, then fills the list
 * with three label-newline-value strings. onItemClick splits the clicked entry at its first
 * newline, puts the value part on the clipboard, shows a toast and dismisses.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.R;

import java.util.List;

import app.map.MapImageUtils;
import app.ui.ViewTypeAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import handlers.FragmentClickListener;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.collections.CollectionsKt;

public final class CopyCoordinateDialog extends BottomSheetDialogFragment implements OnItemClickListener {

    /**
     * Bundle.getDouble yields 0.0 for a missing key, so these stay null only when there are no
     * arguments at all; then no list is set.
     */
    public Double latitude;
    public Double longitude;
    public String title;
    public RecyclerView recyclerView;
    public final ViewTypeAdapter adapter = new ViewTypeAdapter(3, 12, null);

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) adapter.getData().get(position);
        int i;
        // indexOf returns -1 when there is no newline, so substring(0) copies the whole entry. For
        // "X:\n1.5,2.5" the index is 2 and the copied value is "1.5,2.5".
        i = item.indexOf("\n");
        // Copy only the coordinate part after the label line
        String value = item.substring(i + 1, item.length());
        Context localContext = this.getActivity();
        Object localObject = null;
        if (localContext != null) {
            // A fragment with no activity leaves localObject null and reaches the explicit
            // NullPointerException below.
            localObject = localContext.getSystemService("clipboard");
        }

        if (localObject == null) {
            throw new NullPointerException("null cannot be cast to non-null type android.content.ClipboardManager");
        } else {
            ClipboardManager clipboardManager = (ClipboardManager) localObject;
            // The clip label is the marker_point string; only the value text goes on the
            // clipboard.
            ClipData clip = ClipData.newPlainText(this.getString(R.string.marker_point), value);
            clipboardManager.setPrimaryClip(clip);
            ExpansionKt.showToast(this, R.string.copied);
            this.dismiss();
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.latitude = arguments.getDouble("LATITUDE");
            this.longitude = arguments.getDouble("LONGITUDE");
            this.title = arguments.getString("SHOW_TITLE");
        }

        View findViewById = view.findViewById(R.id.tagNameTextView);
        findViewById.getClass();
        ((TextView) findViewById).setText(this.title);

        findViewById = view.findViewById(R.id.recyclerView);
        findViewById.getClass();
        this.recyclerView = (RecyclerView) findViewById;

        // Adds row dividers before the layout manager and adapter are set.
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL));

        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));

            RecyclerView list = this.recyclerView;

            if (list != null) {
                list.setAdapter(this.adapter);

                this.adapter.setOnItemClickListener(this);
                View cancelView = view.findViewById(R.id.actionCancel);
                cancelView.setOnClickListener(new FragmentClickListener(21, this));

                Double currentLatitude = this.latitude;
                if (currentLatitude != null) {
                    if (this.longitude != null) {
                        // GCJ-02 to BD-09
                        double lat = currentLatitude, lng = this.longitude;
                        // Keeps the input's distance from the origin and its angle, nudges both by
                        // small sine and cosine terms, then shifts the result by 0.0065 in
                        // longitude and 0.006 in latitude.
                        double sqrt = Math.sqrt(lat * lat + lng * lng);
                        double radius = Math.sin(lat * 52.35987755982988) * 2.0E-5 + sqrt;
                        double theta = Math.atan2(lat, lng) + Math.cos(lng * 52.35987755982988) * 3.0E-6;
                        Double bdLng = Math.cos(theta) * radius + 0.0065;
                        Double bdLat = Math.sin(theta) * radius + 0.006;

                        Double latitude = this.latitude;

                        latitude.getClass();
                        // The same input values go to MapImageUtils.gcj02ToWgs84; its pair is
                        // printed first then second, in the same latitude,longitude order as the
                        // other lines.
                        double wgsLat = latitude, wgsLng = this.longitude;

                        Pair wgs84 = MapImageUtils.gcj02ToWgs84(wgsLat, wgsLng);

                        String[] coordinateText = new String[3];
                        // Each entry is a label line, a newline, then "lat,lng". onItemClick
                        // strips everything up to the first newline, so a label must not contain
                        // one.
                        coordinateText[0] = "高德(GCJ02):\n" + this.latitude + "," + this.longitude;
                        coordinateText[1] = "百度(BD09):\n" + bdLat + "," + bdLng;
                        coordinateText[2] = "其他(WGS84):\n" + wgs84.getFirst() + "," + wgs84.getSecond();

                        List coordinateList = CollectionsKt.listOf(coordinateText);
                        // Display order: the argument values as given, then the BD-09 pair, then
                        // the WGS84 pair.
                        this.adapter.setList(coordinateList);

                    }

                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        return inflater.inflate(R.layout.dialog_copy_coordinate, container, false);
    }


}
