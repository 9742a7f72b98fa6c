/*
 * Binds Dog entries to rows built from item_dog_list_layout, with two ways of filling the same
 * row. A regular entry, or a shared type 1 entry, shows its name, its sort number in the dog's
 * colour, an avatar and a tinted track icon. The avatar is either a stored local image drawn as a
 * circle with a coloured border, or a tinted people or dog icon. A type 1 entry that is not shared
 * gets a fixed handheld icon, and its sort number and track icon are hidden.
 */
package app.barking;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;

import app.ui.ImageLoadUtils;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import java.io.File;
import java.util.List;

public final class DogListAdapter extends BaseQuickAdapter {

    public DogListAdapter() {
        // No initial list is given, so rows appear only after data is set, for instance through
        // setList.
        super(R.layout.item_dog_list_layout, null);
    }

    @Override
    protected final BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        // Every holder is built from item_dog_list_layout, regardless of the view type i.
        return createBaseViewHolder(viewGroup, R.layout.item_dog_list_layout);
    }

    @Override
    protected final void convert(BaseViewHolder baseViewHolder, Object obj) {
        BaseViewHolder adapterViewHolder = baseViewHolder;
        Dog dog = (Dog) obj;
        // A null item leaves the recycled row showing whatever it held before.
        if (dog != null) {
            // Any type other than 1, or a shared type 1 entry, fills the full row. Only an
            // unshared type 1 entry falls through to the handheld branch below.
            if (dog.getType() != 1 || dog.isShare()) {
                // Both views are shown again explicitly, because the handheld branch hides them
                // and holders are recycled between entries.
                adapterViewHolder.setGone(R.id.sortTextView, false);
                adapterViewHolder.setGone(R.id.trackImageView, false);
                adapterViewHolder.setText(R.id.dogNameView, dog.getName());
                adapterViewHolder.setText(R.id.sortTextView, String.valueOf(dog.getSort()));
                // Color.parseColor throws IllegalArgumentException when getColor is not a colour
                // string it understands, such as #RRGGBB.
                adapterViewHolder.setTextColor(R.id.sortTextView, Color.parseColor(dog.getColor()));
                if (dog.getLocalImage().length() == 0) {
                    // Any pending Glide load on this view is cleared first, so an earlier image
                    // request cannot overwrite the icon on a recycled row.
                    Glide.with(getContext()).clear((ImageView) adapterViewHolder.getView(R.id.dogImageView));
                    if (dog.getType() == 1) {
                        Drawable aVarZ = AppCompatResources.getDrawable(getContext(), R.drawable.people);
                        if (aVarZ != null) {
                            ((AppCompatImageView) ImageLoadUtils.tintAndGetView(dog, aVarZ, adapterViewHolder, R.id.dogImageView)).setImageDrawable(aVarZ);
                        }
                    } else {
                        Drawable aVarZ2 = AppCompatResources.getDrawable(getContext(), R.drawable.dog);
                        if (aVarZ2 != null) {
                            ((AppCompatImageView) ImageLoadUtils.tintAndGetView(dog, aVarZ2, adapterViewHolder, R.id.dogImageView)).setImageDrawable(aVarZ2);
                        }
                    }
                    // Icons fill the view with no padding, while a loaded photo below gets 12 px
                    // of padding on each side.
                    adapterViewHolder.getView(R.id.dogImageView).setPadding(0, 0, 0, 0);
                } else {
                    Context context = getContext();
                    // The image file is read from filesDir/image/ followed by localImage, then
                    // cropped to a circle with a border of width 4 in the dog's colour.
                    Glide.with(context).load(new File(getContext().getFilesDir().getAbsolutePath() + File.separator + "image" + File.separator + dog.getLocalImage())).apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(4, Color.parseColor(dog.getColor())))).into((ImageView) adapterViewHolder.getView(R.id.dogImageView));
                    adapterViewHolder.getView(R.id.dogImageView).setPadding(12, 12, 12, 12);
                }
                // The track icon is tinted for every full row, whichever avatar was chosen above.
                Drawable drawableZ3 = AppCompatResources.getDrawable(getContext(), R.drawable.track);
                if (drawableZ3 != null) {
                    ((AppCompatImageView) ImageLoadUtils.tintAndGetView(dog, drawableZ3, adapterViewHolder, R.id.trackImageView)).setImageDrawable(drawableZ3);
                }
                return;
            }
            // Own handheld device: fixed icon, no sort number or track button
            if (Intrinsics.areEqual(dog.getName(), dog.getImei())) {
                // An entry whose name equals its IMEI gets the localized handheld label instead of
                // the raw IMEI.
                adapterViewHolder.setText(R.id.dogNameView, getContext().getString(R.string.handheld));
            } else {
                adapterViewHolder.setText(R.id.dogNameView, dog.getName());
            }
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) adapterViewHolder.getView(R.id.dogImageView);
            // Glide is cleared first so that a late load started for a previous row cannot replace
            // the fixed icon.
            Glide.with(getContext()).clear(appCompatImageView2);
            appCompatImageView2.setImageResource(R.drawable.handheld_orange);
            appCompatImageView2.setPadding(0, 0, 0, 0);
            // setGone with true hides both views; the full-row branch restores them with false.
            adapterViewHolder.setGone(R.id.trackImageView, true);
            adapterViewHolder.setGone(R.id.sortTextView, true);
        }
    }
}
