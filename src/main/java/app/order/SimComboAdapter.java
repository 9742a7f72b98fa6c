/*
 * Binds each SimCombo to a row of the device selection list. A row shows an icon and name, a tick
 * mark from isSelected, one price text shared by all rows, and the state of the SIM package with
 * its days left. The selection flag lives on the SimCombo objects, which
 * SelectDeviceDialogListener later filters to build the order.
 */
package app.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.SimCombo;
import com.jalreza.trdog.entity.SimPackage;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bumptech.glide.Glide;
import androidx.appcompat.content.res.AppCompatResources;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class SimComboAdapter
        extends BaseQuickAdapter {
    /**
     * Every row shows this same value. Rows already bound show a new value only after they are
     * rebound.
     */
    public String actualPriceText;

    public SimComboAdapter() {
        super(R.layout.item_select_device, null);
    }

    /**
     * Every row can be picked, so this is the number of rows.
     */
    public final int getSelectableCount() {
        return getData().size();
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        BaseViewHolder adapterViewHolder = baseViewHolder;
        SimCombo simCombo = (SimCombo) obj;
        if (simCombo != null) {
            // Type 1 shows the fixed handheld name and icon. Other types show the dog's name and
            // picture.
            if (simCombo.getType() == 1) {
                adapterViewHolder.setText(R.id.dogNameView, getContext().getString(R.string.handheld));
                ((ImageView) adapterViewHolder.getView(R.id.dogImageView)).setImageResource(R.drawable.order_qy512_handeld);
            } else {
                adapterViewHolder.setText(R.id.dogNameView, simCombo.getDogName());
                // An empty local image name falls back to the dog drawable tinted with the combo's
                // color. Color.parseColor throws IllegalArgumentException for a string it cannot
                // parse.
                if (simCombo.getLocalImage().length() == 0) {
                    Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.dog);
                    if (drawable != null) {
                        drawable.setTint(Color.parseColor(simCombo.getColor()));
                        ((ImageView) adapterViewHolder.getView(R.id.dogImageView)).setImageDrawable(drawable);
                    }
                } else {
                    Context context = getContext();
                    // A stored image is loaded from the app's files directory. For example, the
                    // image name rex.png gives <filesDir>/image/rex.png, drawn as a circle with a
                    // 4-pixel border in the combo's color.
                    Glide.with(context).load(new File(getContext().getFilesDir().getAbsolutePath() + File.separator + "image" + File.separator + simCombo.getLocalImage())).apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(4, Color.parseColor(simCombo.getColor())))).into((ImageView) adapterViewHolder.getView(R.id.dogImageView));
                }
            }
            ((ImageView) adapterViewHolder.getView(R.id.checkView)).setSelected(simCombo.isSelected());
            adapterViewHolder.setText(R.id.actualPriceTextView, this.actualPriceText);
            // SIM status 0 shows no package and hides the days line. Every other status starts by
            // making the days line visible again, since rows are reused.
            if (simCombo.getSimStatus() == 0) {
                adapterViewHolder.setText(R.id.statusTextView, R.string.no_package);
                adapterViewHolder.setGone(R.id.expirationDaysTextView, true);
                adapterViewHolder.setTextColor(R.id.statusTextView, getContext().getColor(R.color.secondTextColor));
            } else {
                adapterViewHolder.setGone(R.id.expirationDaysTextView, false);
                SimPackage currentPackage0 = simCombo.getCurrentPackage();
                // reStatus is null when there is no current package or the package gives none. A
                // value of -1 shows expired in red without days, 0 shows not used with days left,
                // and any other value shows in use.
                Integer reStatus = currentPackage0 != null ? currentPackage0.getReStatus() : null;
                if (reStatus != null && reStatus.intValue() == -1) {
                    adapterViewHolder.setText(R.id.statusTextView, R.string.expired);
                    adapterViewHolder.setTextColor(R.id.statusTextView, Color.parseColor("#FF4B3B"));
                    adapterViewHolder.setGone(R.id.expirationDaysTextView, true);
                } else if (reStatus != null && reStatus.intValue() == 0) {
                    adapterViewHolder.setText(R.id.statusTextView, R.string.not_used);
                    adapterViewHolder.setTextColor(R.id.statusTextView, getContext().getColor(R.color.secondTextColor));
                    adapterViewHolder.setGone(R.id.expirationDaysTextView, false);
                    // reStatus is non-null in this branch, so currentPackage0 was non-null.
                    // Arrays.copyOf only wraps the single day count as the format argument.
                    String string = getContext().getString(R.string.how_many_days_expires);
                    SimPackage currentPackage = simCombo.getCurrentPackage();
                    adapterViewHolder.setText(R.id.expirationDaysTextView, String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(currentPackage.getExpirationDays())}, 1)));
                } else {
                    adapterViewHolder.setText(R.id.statusTextView, R.string.in_use);
                    // Unlike the other branches, this color is given as a resource id and resolved
                    // by the view holder.
                    adapterViewHolder.setTextColorRes(R.id.statusTextView, R.color.black);
                    adapterViewHolder.setGone(R.id.expirationDaysTextView, false);
                    String string2 = getContext().getString(R.string.how_many_days_expires);
                    // This branch also runs when reStatus is null, yet it reads the expiration
                    // days from the current package. Without a current package the day count is
                    // hidden.
                    SimPackage currentPackage2 = simCombo.getCurrentPackage();
                    if (currentPackage2 != null) {
                        adapterViewHolder.setText(R.id.expirationDaysTextView, String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(currentPackage2.getExpirationDays())}, 1)));
                    } else {
                        adapterViewHolder.setGone(R.id.expirationDaysTextView, true);
                    }
                }
            }
        }
    }
}
