/*
 * One list adapter serves four selection lists, with variant choosing both the row layout and how
 * a string item is drawn. Variant 0 shows handheld IMEIs, 1 map layers, 2 tag menu actions, and 3
 * or more track speeds. target holds what rows compare against: a String for variant 0, or the
 * owning dialog for the others, whose map type, strings or arguments mark the chosen row. convert
 * casts target to the type its variant expects, so a mismatched target throws ClassCastException
 * when rows bind.
 */
package app.barking;

import android.content.Context;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.jalreza.trdog.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.dialog.TagMenuDialogFragment;
import app.dialog.TileSelectDialog;
import app.dialog.TrackSpeedDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class SelectionAdapter extends BaseQuickAdapter {
    public final int variant;
    /**
     * Public and mutable so callers can change what is selected. Any value assigned must match the
     * cast in the variant's convert branch.
     */
    public Object target;

    public SelectionAdapter(BottomSheetDialogFragment baseMapDialog, int i6) {
        // Layout id 0 leaves row creation to onCreateDefViewHolder, and no initial list is passed.
        super(0, (List) null);
        this.variant = i6;
        this.target = baseMapDialog;
    }

    @Override
    protected final BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i6) {
        switch (this.variant) {
            case 0:
                return createBaseViewHolder(viewGroup, R.layout.item_handheld_select);
            case 1:
                return createBaseViewHolder(viewGroup, R.layout.item_select_tile_layout);
            case 2:
                return createBaseViewHolder(viewGroup, R.layout.item_tag_menu);
            default:
                return createBaseViewHolder(viewGroup, R.layout.item_track_speed_layout);
        }
    }

    @Override
    protected final void convert(BaseViewHolder baseViewHolder, Object obj) {
        switch (this.variant) {
            case 0: {
                com.chad.library.adapter.base.viewholder.BaseViewHolder holder = (com.chad.library.adapter.base.viewholder.BaseViewHolder) baseViewHolder;
                String imei = (String) obj;
                holder.setText(R.id.handheldImeiTextView, imei);
                ((AppCompatImageView) holder.getView(R.id.selectImage)).setSelected(Intrinsics.areEqual(imei, (String) this.target));
                // Position 0 is blue and the rest black, whatever the selection.
                // getAdapterPosition returns -1 for a row being removed, which takes the black
                // branch.
                if (holder.getAdapterPosition() == 0) {
                    holder.setTextColor(R.id.handheldImeiTextView, getContext().getColor(R.color.blue));
                } else {
                    holder.setTextColor(R.id.handheldImeiTextView, getContext().getColor(R.color.black));
                }
                return;
            }
            case 1: {
                com.chad.library.adapter.base.viewholder.BaseViewHolder holder = (com.chad.library.adapter.base.viewholder.BaseViewHolder) baseViewHolder;
                String layer = (String) obj;
                TileSelectDialog dialog = (TileSelectDialog) this.target;
                holder.setText(R.id.layerText, layer);
                // Layers are matched by their displayed localized name, so each item must equal
                // one of these string resources exactly. Each matched name maps to a mapType
                // constant that decides whether its image is selected.
                if (Intrinsics.areEqual(layer, getContext().getString(R.string.normal_map))) {
                    ((AppCompatImageView) holder.getView(R.id.layerImage)).setSelected(Intrinsics.areEqual(dialog.mapType, "MAP_NORMAL"));
                    holder.setImageResource(R.id.layerImage, R.drawable.map_layer_normal_selector);
                } else if (Intrinsics.areEqual(layer, getContext().getString(R.string.terrain_map))) {
                    ((AppCompatImageView) holder.getView(R.id.layerImage)).setSelected(Intrinsics.areEqual(dialog.mapType, "MAP_TERRAIN"));
                    holder.setImageResource(R.id.layerImage, R.drawable.map_layer_terrain_selector);
                } else if (!Intrinsics.areEqual(layer, getContext().getString(R.string.satellite_map_1))
                        && !Intrinsics.areEqual(layer, getContext().getString(R.string.satellite_map))) {
                    if (Intrinsics.areEqual(layer, getContext().getString(R.string.satellite_map_2))) {
                        ((AppCompatImageView) holder.getView(R.id.layerImage)).setSelected(Intrinsics.areEqual(dialog.mapType, "MAP_SATELLITE_2"));
                        holder.setImageResource(R.id.layerImage, R.drawable.map_layer_satellite_selector);
                    } else if (Intrinsics.areEqual(layer, getContext().getString(R.string.satellite_map_3))) {
                        ((AppCompatImageView) holder.getView(R.id.layerImage)).setSelected(Intrinsics.areEqual(dialog.mapType, "MAP_SATELLITE_3"));
                        holder.setImageResource(R.id.layerImage, R.drawable.map_layer_satellite_selector);
                    }
                } else {
                    ((AppCompatImageView) holder.getView(R.id.layerImage)).setSelected(Intrinsics.areEqual(dialog.mapType, "MAP_SATELLITE_1"));
                    holder.setImageResource(R.id.layerImage, R.drawable.map_layer_satellite_selector);
                }
                return;
            }
            case 2: {
                com.chad.library.adapter.base.viewholder.BaseViewHolder holder = (com.chad.library.adapter.base.viewholder.BaseViewHolder) baseViewHolder;
                String menu = (String) obj;
                // Null items are skipped, leaving the recycled row unchanged.
                if (menu != null) {
                    Fragment fragment = (TagMenuDialogFragment) this.target;
                    holder.setText(R.id.menuTextView, menu);
                    boolean equals = menu.equals(fragment.getString(R.string.copy_coordinate));
                    // Copy-coordinate and open-other-maps stay blue, change turns midnight blue,
                    // delete turns red, and any other text stays blue.
                    int colorRes = R.color.blue;
                    if (!equals && !menu.equals(fragment.getString(R.string.open_other_maps))) {
                        if (menu.equals(fragment.getString(R.string.change))) {
                            colorRes = R.color.midnight_blue;
                        } else if (menu.equals(fragment.getString(R.string.delete))) {
                            colorRes = R.color.red;
                        }
                    }
                    // setTextColorRes takes a color resource id, unlike the setTextColor calls in
                    // variant 0, which take an already resolved color.
                    holder.setTextColorRes(R.id.menuTextView, colorRes);
                }
                return;
            }
            default: {
                com.chad.library.adapter.base.viewholder.BaseViewHolder holder = (com.chad.library.adapter.base.viewholder.BaseViewHolder) baseViewHolder;
                String speed = (String) obj;
                if (speed != null) {
                    BaseBundle arguments = ((TrackSpeedDialog) this.target).getArguments();
                    // The row equal to the SPEED_TEXT argument gets the blue-stroke background.
                    // With no arguments nothing matches, so every row gets the plain background.
                    boolean equals = speed.equals(arguments != null ? arguments.getString("SPEED_TEXT") : null);
                    View itemView = holder.itemView;
                    if (equals) {
                        itemView.setBackgroundResource(R.drawable.ic_radius_white_bg_blue_stroke);
                    } else {
                        itemView.setBackgroundResource(R.drawable.ic_radius_white_bg);
                    }
                    holder.setText(R.id.textSpeed, speed);
                }
                return;
            }
        }
    }

    /**
     * Builds an adapter from a caller-given layout id and list. variant is fixed at 0 and target
     * stays null until assigned.
     */
    public SelectionAdapter(List list, int i6) {
        super(i6, list);
        this.variant = 0;
    }
}
