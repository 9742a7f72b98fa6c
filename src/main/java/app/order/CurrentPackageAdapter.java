/*
 * Binds one row per SimCombo item in a list of devices and their SIM packages. convert first fills
 * the device name and image, then the IMEI, then walks a chain of checks (network type, code, SIM
 * status, card type, package status) that ends in exactly one status message. The early-exit paths
 * show bottomView and hide space1. The paths that find package details hide bottomView, show
 * space1 and also fill totalDayText. Rows are recycled, so every path for a non-null item sets
 * both visibilities.
 */
package app.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import androidx.appcompat.content.res.AppCompatResources;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.SimCombo;
import com.jalreza.trdog.entity.SimPackage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.text.StringsKt;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import java.io.File;
import java.util.Arrays;
import java.util.List;

// Shows the device and the current SIM package state of each item.
public final class CurrentPackageAdapter extends BaseQuickAdapter {
    /**
     * Starts with no data; the rows arrive later through setList, as CurrentPackageObserver does
     * when its list branch fires.
     */
    public CurrentPackageAdapter() {
        super(R.layout.item_current_package_info, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        BaseViewHolder adapterViewHolder = baseViewHolder;
        SimCombo simCombo = (SimCombo) obj;
        if (simCombo != null) {
            // A type of 1 always shows the fixed handheld label and image, whatever the item's
            // name, image or color fields hold.
            if (simCombo.getType() == 1) {
                adapterViewHolder.setText(R.id.dogNameView, getContext().getString(R.string.handheld));
                ((ImageView) adapterViewHolder.getView(R.id.dogImageView)).setImageResource(R.drawable.order_qy512_handeld);
            } else {
                adapterViewHolder.setText(R.id.dogNameView, simCombo.getDogName());
                // An empty local image name falls back to the built-in dog drawable tinted with
                // the item's color; if that drawable cannot be loaded, the image view is left
                // untouched and may still show a recycled row's picture.
                if (simCombo.getLocalImage().length() == 0) {
                    Drawable loadDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.dog);
                    if (loadDrawable != null) {
                        // Color.parseColor throws IllegalArgumentException for a color string it
                        // cannot parse, and that propagates out of convert.
                        loadDrawable.setTint(Color.parseColor(simCombo.getColor()));
                        ((ImageView) adapterViewHolder.getView(R.id.dogImageView)).setImageDrawable(loadDrawable);
                    }
                } else {
                    Context context = getContext();
                    // For a local image "a.png" Glide loads <filesDir>/image/a.png and crops it to
                    // a circle with a 4-pixel border in the item's color.
                    Glide.with(context).load(new File(getContext().getFilesDir().getAbsolutePath() + File.separator + "image" + File.separator + simCombo.getLocalImage())).apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(4, Color.parseColor(simCombo.getColor())))).into((ImageView) adapterViewHolder.getView(R.id.dogImageView));
                }
            }
            // removePrefix strips only one leading "0": "0861234" becomes "IMEI:861234", and
            // "00861234" becomes "IMEI:0861234".
            adapterViewHolder.setText(R.id.dogImeiView, "IMEI:".concat(StringsKt.removePrefix(simCombo.getImei(), "0")));
            // Only network type "001" goes on to the package checks; any other value, including
            // null, falls through to the not-supported message at the end.
            if (kotlin.jvm.internal.Intrinsics.areEqual(simCombo.getNetworkType(), "001")) {
                int code = simCombo.getCode();
                // Codes -4 and -3 are checked before anything else, so they win over the SIM
                // status and package data.
                if (code == -4) {
                    adapterViewHolder.setText(R.id.statusTextView, R.string.no_package_information_found);
                    adapterViewHolder.setTextColor(R.id.statusTextView, Color.parseColor("#FF4B3B"));
                    adapterViewHolder.setVisible(R.id.bottomView, true);
                    adapterViewHolder.setVisible(R.id.space1, false);
                    return;
                } else if (code != -3) {
                    // A SIM status of 0 stops here with a prompt and never reads the current
                    // package.
                    if (simCombo.getSimStatus() == 0) {
                        adapterViewHolder.setText(R.id.statusTextView, getContext().getString(R.string.go_and_try_it_out));
                        adapterViewHolder.setTextColorRes(R.id.statusTextView, R.color.blue);
                        adapterViewHolder.setVisible(R.id.bottomView, true);
                        adapterViewHolder.setVisible(R.id.space1, false);
                        return;
                    }
                    SimPackage currentPackage = simCombo.getCurrentPackage();
                    // A missing current package gives null, which also fails this check, so every
                    // later branch can rely on a package whose card type is "ESIMX".
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(currentPackage != null ? currentPackage.getCardType() : null, "ESIMX")) {
                        adapterViewHolder.setText(R.id.statusTextView, getContext().getString(R.string.unknown_card));
                        adapterViewHolder.setTextColor(R.id.statusTextView, Color.parseColor("#FF4B3B"));
                        adapterViewHolder.setVisible(R.id.bottomView, true);
                        adapterViewHolder.setVisible(R.id.space1, false);
                        return;
                    }
                    SimPackage currentPackage1 = simCombo.getCurrentPackage();
                    Integer reStatus = currentPackage1 != null ? currentPackage1.getReStatus() : null;
                    // reStatus -1 goes to the expired branch and 0 to the not-used branch; any
                    // other value, including null, goes to the in-use branch.
                    if (reStatus == null || reStatus.intValue() != -1) {
                        if (reStatus != null && reStatus.intValue() == 0) {
                            adapterViewHolder.setText(R.id.statusTextView, getContext().getString(R.string.not_used));
                            adapterViewHolder.setTextColor(R.id.statusTextView, Color.parseColor("#FF4B3B"));
                            String string = getContext().getString(R.string.total);
                            String string2 = getContext().getString(R.string.days);
                            string2.getClass();
                            SimPackage currentPackage2 = simCombo.getCurrentPackage();
                            currentPackage2.getClass();
                            // Concatenates the "total" text with the days format string filled
                            // with the package's total day count.
                            adapterViewHolder.setText(R.id.totalDayText, string + String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(currentPackage2.getTotalDay())}, 1)));
                        } else {
                            adapterViewHolder.setText(R.id.statusTextView, getContext().getString(R.string.in_use));
                            adapterViewHolder.setTextColorRes(R.id.statusTextView, R.color.black);
                            String string3 = getContext().getString(R.string.how_many_days_expires);
                            string3.getClass();
                            SimPackage currentPackage3 = simCombo.getCurrentPackage();
                            currentPackage3.getClass();
                            // Formats the expiry text with the package's remaining expiration days
                            // as its single argument.
                            adapterViewHolder.setText(R.id.totalDayText, String.format(string3, Arrays.copyOf(new Object[]{Integer.valueOf(currentPackage3.getExpirationDays())}, 1)));
                        }
                    } else {
                        adapterViewHolder.setText(R.id.statusTextView, getContext().getString(R.string.expired));
                        adapterViewHolder.setTextColor(R.id.statusTextView, Color.parseColor("#FF4B3B"));
                        // In the expired case the day text repeats the expired string, so no day
                        // count is shown.
                        adapterViewHolder.setText(R.id.totalDayText, R.string.expired);
                    }
                    // These package-detail branches are the only ones that hide bottomView and
                    // show space1.
                    adapterViewHolder.setVisible(R.id.bottomView, false);
                    adapterViewHolder.setVisible(R.id.space1, true);
                    return;
                } else {
                    adapterViewHolder.setText(R.id.statusTextView, getContext().getString(R.string.data_error));
                    adapterViewHolder.setTextColor(R.id.statusTextView, Color.parseColor("#FF4B3B"));
                    adapterViewHolder.setVisible(R.id.bottomView, true);
                    adapterViewHolder.setVisible(R.id.space1, false);
                    return;
                }
            }
            // Reached only when the network type is not "001"; it uses the same red text and
            // visibility layout as the error paths.
            adapterViewHolder.setText(R.id.statusTextView, getContext().getString(R.string.the_device_does_not_support));
            adapterViewHolder.setTextColor(R.id.statusTextView, Color.parseColor("#FF4B3B"));
            adapterViewHolder.setVisible(R.id.bottomView, true);
            adapterViewHolder.setVisible(R.id.space1, false);
        }
    }
}
