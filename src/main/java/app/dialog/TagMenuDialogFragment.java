/*
 * Shows a bottom sheet of actions for one tag passed in the TAG_ENTITY argument: copy its
 * coordinate, open it in another map app, change it or delete it. onViewCreated sets the labels as
 * plain strings, and onItemClick picks the action by comparing the clicked label with the same
 * string resources. Copy, change and delete each return one boolean flag to the parent through the
 * TagMenuDialog fragment result and close the sheet. Opening maps first checks that a map app is
 * installed, then shows a child SelectMapDialog with the tag's coordinates while the sheet stays
 * open.
 */
package app.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.barking.SelectionAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.os.BundleCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalreza.trdog.expansion.ExpansionKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.TagEntity;

import handlers.FragmentClickListener;

import java.util.Objects;

public final class TagMenuDialogFragment extends BottomSheetDialogFragment implements OnItemClickListener {
    public RecyclerView recyclerView;
    /**
     * Null until onViewCreated reads TAG_ENTITY; it stays null when the argument is missing, and
     * the maps action then does nothing.
     */
    public TagEntity tagEntity;
    /**
     * Created with the fragment and filled with the four labels at the end of onViewCreated.
     */
    public final SelectionAdapter menuAdapter = new SelectionAdapter(this, 2);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Actions are matched by label text, so each label in the list must match the string used
        // in its comparison here; without a context each comparison target is null and no branch
        // runs.
        String item = (String) adapter.getData().get(position);
        if (Objects.equals(item, getContext() != null ? getContext().getString(R.string.copy_coordinate) : null)) {
            // Each action sends its own key, set to true, under the shared TagMenuDialog request
            // key, then closes the sheet.
            FragmentKt.setFragmentResult(this, "TagMenuDialog", BundleKt.bundleOf(new Pair("ACTION_COPY_COORDINATE", Boolean.TRUE)));
            dismiss();
            return;
        }
        if (Objects.equals(item, getContext() != null ? getContext().getString(R.string.open_other_maps) : null)) {
            // Needs Amap or Baidu Maps to be installed
            boolean installed = false;
            Context amapContext = requireContext();
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so the catch leaves installed false and the check moves on to the second app.
                if (amapContext.getPackageManager().getPackageInfo("com.autonavi.minimap", 0) != null) {
                    installed = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (!installed) {
                Context baiduContext = requireContext();
                try {
                    installed = baiduContext.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0) != null;
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                }
                if (!installed) {
                    // Neither app is installed, so a hint toast is shown and the sheet stays open.
                    ExpansionKt.showToast(this, getString(R.string.no_map_app_hint));
                    return;
                }
            }
            // With no tag entity nothing opens; otherwise the map picker is shown as a child
            // dialog and this menu sheet is not dismissed.
            TagEntity tagEntity = this.tagEntity;
            if (tagEntity != null) {
                SelectMapDialog selectMapDialog = new SelectMapDialog();
                selectMapDialog.setArguments(BundleKt.bundleOf(new Pair("LATITUDE", tagEntity.getLatitude()), new Pair("LONGITUDE", tagEntity.getLongitude()), new Pair("SHOW_TITLE", tagEntity.getShowName())));
                selectMapDialog.show(getChildFragmentManager(), "SelectMapDialog");
                return;
            }
            return;
        }
        // Change and delete follow the same pattern as copy; any other label is ignored.
        if (Objects.equals(item, getContext() != null ? getContext().getString(R.string.change) : null)) {
            FragmentKt.setFragmentResult(this, "TagMenuDialog", BundleKt.bundleOf(new Pair("ACTION_CHANGE", Boolean.TRUE)));
            dismiss();
        } else {
            if (Objects.equals(item, getContext() != null ? getContext().getString(R.string.delete) : null)) {
                FragmentKt.setFragmentResult(this, "TagMenuDialog", BundleKt.bundleOf(new Pair("ACTION_DELETE", Boolean.TRUE)));
                dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_tag_menu, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The tag is read here, and onItemClick relies on this field for the maps action.
            this.tagEntity = (TagEntity) BundleCompat.getParcelable(arguments, "TAG_ENTITY", TagEntity.class);
        }
        TagEntity tagEntity = this.tagEntity;
        String name = tagEntity != null ? tagEntity.getName() : null;
        TagEntity tagEntity2 = this.tagEntity;
        Double latitude = tagEntity2 != null ? Double.valueOf(tagEntity2.getLatitude()) : null;
        TagEntity tagEntity3 = this.tagEntity;
        // Logs the name and both coordinates, each null when no tag was passed.
        ExpansionKt.myLog(new Object[]{"tag entity " + name + "|" + latitude + "|" + (tagEntity3 != null ? Double.valueOf(tagEntity3.getLongitude()) : null)});
        View nameView = view.findViewById(R.id.tagNameTextView);
        TextView textView = (TextView) nameView;
        TagEntity tagEntity4 = this.tagEntity;
        String tagName;
        String string = null;
        // An empty name is shown as the generic marker label
        if (tagEntity4 != null && (tagName = tagEntity4.getName()) != null && tagName.length() == 0) {
            string = getString(R.string.marker_point);
        } else {
            TagEntity tagEntity5 = this.tagEntity;
            if (tagEntity5 != null) {
                string = tagEntity5.getName();
            }
        }
        textView.setText(string);
        View listView = view.findViewById(R.id.recyclerView);
        RecyclerView recyclerView = (RecyclerView) listView;
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        RecyclerView recyclerView2 = this.recyclerView;
        requireContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView3 = this.recyclerView;
        recyclerView3.setAdapter(this.menuAdapter);
        this.menuAdapter.setOnItemClickListener(this);
        ((TextView) view.findViewById(R.id.actionCancel)).setOnClickListener(new FragmentClickListener(28, this));
        // The labels are set last, after the click listener, and their order here is the display
        // order.
        this.menuAdapter.setList(CollectionsKt.listOf(new String[]{getString(R.string.copy_coordinate), getString(R.string.open_other_maps), getString(R.string.change), getString(R.string.delete)}));
    }
}
