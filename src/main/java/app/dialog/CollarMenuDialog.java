/*
 * Shows a bottom sheet of actions for one dog read from the "DOG_ENTITY" argument. The sheet shows
 * the dog's name as its title and a two-entry list: copy the coordinate, or open another map app.
 * onViewCreated must run first, since it loads dog and wires the adapter whose row clicks come
 * back to onItemClick. The copy entry posts a fragment result under the "CollarMenuDialog" key and
 * closes. The maps entry probes for installed map packages, then either shows a hint toast or
 * opens SelectMapDialog as a child with the converted position and the dog's name.
 */
package app.dialog;

import app.ui.ViewTypeAdapter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;

import java.util.List;

import app.map.MapImageUtils;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentKt;
import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import handlers.FragmentClickListener;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.collections.CollectionsKt;

public final class CollarMenuDialog extends BottomSheetDialogFragment implements OnItemClickListener {

    /**
     * Null until onViewCreated reads it, and stays null when there are no arguments or no
     * parcelable under "DOG_ENTITY"; every reader in this class checks for null before use.
     */
    public Dog dog;
    public RecyclerView recyclerView;
    /**
     * Backs the menu list; its data is the label list set at the end of onViewCreated, which
     * onItemClick reads back by position.
     */
    public final ViewTypeAdapter adapter = new ViewTypeAdapter(3, 11, null);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws NullPointerException right away if a null view is passed in.
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = this.getArguments();

        if (arguments != null) {
            // BundleCompat gives the typed getParcelable lookup on every API level; a missing key
            // leaves dog null.
            this.dog = BundleCompat.getParcelable(arguments, "DOG_ENTITY", Dog.class);
        }

        Dog nameDog = this.dog;

        String name = nameDog != null ? nameDog.getName() : null;

        Dog latitudeDog = this.dog;
        Double latitude;

        if (latitudeDog != null) {
            latitude = latitudeDog.getLatitude();
        } else {
            latitude = null;
        }

        Dog longitudeDog = this.dog;
        Double longitude;

        if (longitudeDog != null) {
            longitude = longitudeDog.getLongitude();
        } else {
            longitude = null;
        }

        // With no dog, string concatenation logs "tag entity null|null|null".
        ExpansionKt.myLog(new Object[]{"tag entity " + name + "|" + latitude + "|" + longitude});

        View tagNameView = view.findViewById(R.id.tagNameTextView);
        tagNameView.getClass();

        TextView tagName = (TextView) tagNameView;
        Dog titleDog = this.dog;
        // A null dog gives a null title, which the TextView shows as empty text.
        tagName.setText(titleDog != null ? titleDog.getName() : null);

        View listView = view.findViewById(R.id.recyclerView);
        listView.getClass();

        RecyclerView recyclerView = (RecyclerView) listView;
        this.recyclerView = recyclerView;

        // Adds a divider between vertical rows before the layout manager and adapter are attached.
        recyclerView.addItemDecoration(new DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL));

        RecyclerView tagRecyclerView = this.recyclerView;
        // recyclerView was assigned just above, so these checks pass here; the else branches throw
        // the Kotlin uninitialized-property exception.
        if (tagRecyclerView != null) {
            tagRecyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));

            RecyclerView list = this.recyclerView;
            if (list != null) {
                list.setAdapter(this.adapter);
                // Row clicks route to this dialog's onItemClick; the cancel button gets its own
                // listener.
                adapter.setOnItemClickListener(this);
                view.findViewById(R.id.actionCancel)
                        .setOnClickListener(new FragmentClickListener(20, this));

                // onItemClick matches entries by label text, not by position, so if both resources
                // resolve to the same string the copy branch wins.
                List menuItems = CollectionsKt.listOf(new String[]{
                        getString(R.string.copy_coordinate),
                        getString(R.string.open_other_maps)
                });
                this.adapter.setList(menuItems);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        return inflater.inflate(R.layout.dialog_collar_menu, container, false);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Compares the clicked label with the same string resources used to build the list; a
        // label that matches neither does nothing.
        String item = (String) adapter.getData().get(position);
        if (Intrinsics.areEqual(item, this.getString(R.string.copy_coordinate))) {
            // Listeners for the "CollarMenuDialog" key receive a bundle with
            // "ACTION_COPY_COORDINATE" set to true, and the sheet then closes.
            FragmentKt.setFragmentResult(this, "CollarMenuDialog", BundleKt.bundleOf(new Pair("ACTION_COPY_COORDINATE", true)));
            this.dismiss();
        } else if (Intrinsics.areEqual(item, this.getString(R.string.open_other_maps))) {
            // Amap is checked first; Baidu Maps only when Amap is not installed
            boolean hasAmap = false;
            boolean hasBaidu = false;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, so the
                // catch is the normal not-installed path and leaves the flag false.
                PackageInfo amapInfo = requireContext().getPackageManager().getPackageInfo("com.autonavi.minimap", 0);
                if (amapInfo != null) {
                    hasAmap = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (!hasAmap) {
                try {
                    PackageInfo baiduInfo = requireContext().getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0);
                    if (baiduInfo != null) {
                        hasBaidu = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // With neither package found, only a toast is shown and the sheet stays open.
            if (!hasAmap && !hasBaidu) {
                String str = getString(R.string.no_map_app_hint);
                str.getClass();
                ExpansionKt.showToast(this, str);

            } else if (dog != null) {
                Double lat = dog.getLatitude();
                Double lng = dog.getLongitude();
                // The dog's stored coordinates pass through MapImageUtils.wgs84ToGcj02. The
                // returned pair becomes the LatLng, read first as latitude and second as
                // longitude.
                Pair converted = MapImageUtils.wgs84ToGcj02(lat, lng);
                LatLng latLng = new LatLng(((Number) converted.getFirst()).doubleValue(), ((Number) converted.getSecond()).doubleValue());
                SelectMapDialog mapDialog = new SelectMapDialog();
                mapDialog.setArguments(BundleKt.bundleOf(
                        new Pair("LATITUDE", latLng.latitude),
                        new Pair("LONGITUDE", latLng.longitude),
                        new Pair("SHOW_TITLE", dog.getName())
                ));
                // The picker is shown with the child fragment manager, so it belongs to this
                // sheet, and this sheet is not dismissed behind it.
                mapDialog.show(this.getChildFragmentManager(), "SelectMapDialog");
            }
        }
    }
}
