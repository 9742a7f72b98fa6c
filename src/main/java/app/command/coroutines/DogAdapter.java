/*
 * Renders each Dog as a card in a list. Each card's margins alternate with its position, then its
 * name, selection, online text and avatar are filled in, and finally the card is styled as able or
 * unable to receive the command chosen by controlMode. The avatar is a circular crop of a file in
 * the app's files directory when the dog has a local image; otherwise it is a bundled drawable
 * picked from the share, type, offline, status and sensor values. Command availability compares
 * this dog against the static DogBle.currentDog, so the mode fields and that static must both be
 * set before items are bound or rebound.
 */
package app.command.coroutines;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.jalreza.trdog.expansion.ExpansionKt;
import app.ble3.DogBle;
import app.support.ImageLoadUtils;
import androidx.appcompat.content.res.AppCompatResources;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import java.io.File;
import java.util.List;

public final class DogAdapter extends BaseQuickAdapter<Dog, QuickViewHolder> {

    /**
     * Chooses the capability the card is checked for: 0 supportEleShock, 1 supportRecording
     * together with getConnectedServer, 2 flashing as picked by subMode, 3 supportVibration, 4
     * supportBeep, 6 supportListening. Any other value, including 5, skips the styling step.
     */
    public int controlMode;

    /**
     * Read only when controlMode is 2: a value of 1 tests supportFlashing, and any other value
     * tests supportFlashingControl.
     */
    public int subMode;

    @Override
    protected final QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        // Every item uses the same layout, whatever the view type i is.
        return new QuickViewHolder(R.layout.item_control_dog_layout, viewGroup);
    }

    /**
     * Called for each bound item; a null dog returns without touching the recycled view, which
     * keeps whatever the previous item bound into it.
     */
    @Override
    protected final void onBindViewHolder(QuickViewHolder baseViewHolder, int i, Dog obj) {
        QuickViewHolder adapterViewHolder = baseViewHolder;
        Dog dog = (Dog) obj;
        if (dog != null) {
            FrameLayout.LayoutParams layoutParams;
            // Even positions get a 14dp start and 8dp end margin, odd positions the reverse, so
            // position 3 gets 8dp start and 14dp end. Both get a width of -1 (MATCH_PARENT), a
            // 110dp height and a 12dp bottom margin, converted to pixels for the current density.
            if (adapterViewHolder.getPosition() % 2 == 0) {
                layoutParams = new FrameLayout.LayoutParams(-1, ExpansionKt.dp2px(getContext(), 110));
                layoutParams.setMarginStart(ExpansionKt.dp2px(getContext(), 14));
                layoutParams.setMarginEnd(ExpansionKt.dp2px(getContext(), 8));
                layoutParams.bottomMargin = ExpansionKt.dp2px(getContext(), 12);
                ((ConstraintLayout) adapterViewHolder.findView(R.id.container)).setLayoutParams(layoutParams);
            } else {
                layoutParams = new FrameLayout.LayoutParams(-1, ExpansionKt.dp2px(getContext(), 110));
                layoutParams.setMarginStart(ExpansionKt.dp2px(getContext(), 8));
                layoutParams.setMarginEnd(ExpansionKt.dp2px(getContext(), 14));
                layoutParams.bottomMargin = ExpansionKt.dp2px(getContext(), 12);
                ((ConstraintLayout) adapterViewHolder.findView(R.id.container)).setLayoutParams(layoutParams);
            }
            adapterViewHolder.setText(R.id.dogNameView, dog.getName());
            adapterViewHolder.setSelected(R.id.selectedView, dog.isSelected());
            // A getOffline() value of 1 selects the online string. Any other value falls through
            // to isConnectedHandheld, which gives positioning when true and offline when false.
            adapterViewHolder.setText(R.id.onlineStatus, dog.getOffline() == 1 ? R.string.online : dog.isConnectedHandheld() ? R.string.positioning : R.string.offline);
            // getLocalImage() must be non-null here because length() is called on it; an empty
            // name means there is no saved picture, so a bundled drawable is used instead.
            if (dog.getLocalImage().length() == 0) {
                // Clearing cancels any Glide load still aimed at this recycled ImageView, so an
                // earlier file image cannot land on top of the drawable set below.
                Glide.with(getContext()).clear((ImageView) adapterViewHolder.findView(R.id.dogImageView));
                // A shared dog whose type is 1 shows the people drawable; every other dog goes
                // through the offline and status checks.
                if (!dog.isShare() || dog.getType() != 1) {
                    // An offline value of 0 shows the plain dog drawable. Otherwise the status
                    // picks the pose: 0 still, 2 run, 1 with sensor 1 walk, and anything else
                    // still.
                    if (dog.getOffline() == 0) {
                        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.dog);
                        // A null drawable skips the set, which leaves the view empty after the
                        // clear above.
                        if (drawable != null) {
                            ((AppCompatImageView) ImageLoadUtils.getImageView(dog, drawable, adapterViewHolder, R.id.dogImageView)).setImageDrawable(drawable);
                        }
                    } else if (dog.getStatus() == 0) {
                        Drawable drawable2 = AppCompatResources.getDrawable(getContext(), R.drawable.dog_still_right);
                        if (drawable2 != null) {
                            ((AppCompatImageView) ImageLoadUtils.getImageView(dog, drawable2, adapterViewHolder, R.id.dogImageView)).setImageDrawable(drawable2);
                        }
                    } else if (dog.getStatus() == 2) {
                        Drawable drawable3 = AppCompatResources.getDrawable(getContext(), R.drawable.dog_run_right);
                        if (drawable3 != null) {
                            ((AppCompatImageView) ImageLoadUtils.getImageView(dog, drawable3, adapterViewHolder, R.id.dogImageView)).setImageDrawable(drawable3);
                        }
                    } else if (dog.getStatus() != 1 || dog.getSensor() != 1) {
                        Drawable drawable4 = AppCompatResources.getDrawable(getContext(), R.drawable.dog_still_right);
                        if (drawable4 != null) {
                            ((AppCompatImageView) ImageLoadUtils.getImageView(dog, drawable4, adapterViewHolder, R.id.dogImageView)).setImageDrawable(drawable4);
                        }
                    } else {
                        // The walk pose needs status 1 and sensor 1 together.
                        Drawable drawable5 = AppCompatResources.getDrawable(getContext(), R.drawable.dog_walk_right);
                        if (drawable5 != null) {
                            ((AppCompatImageView) ImageLoadUtils.getImageView(dog, drawable5, adapterViewHolder, R.id.dogImageView)).setImageDrawable(drawable5);
                        }
                    }
                } else {
                    Drawable drawable6 = AppCompatResources.getDrawable(getContext(), R.drawable.people);
                    if (drawable6 != null) {
                        ((AppCompatImageView) ImageLoadUtils.getImageView(dog, drawable6, adapterViewHolder, R.id.dogImageView)).setImageDrawable(drawable6);
                    }
                }
            } else {
                // Loads filesDir/image/<localImage> and crops it to a circle with a border of
                // width 4 in the dog's colour. getColor must return a string Color.parseColor
                // accepts, such as "#RRGGBB"; otherwise that call throws IllegalArgumentException
                // during binding.
                Context context = getContext();
                String separator = File.separator;
                Glide.with(context)
                        .load(new File(getContext().getFilesDir().getAbsolutePath() + separator + "image"
                                + separator + dog.getLocalImage()))
                        .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(4, Color.parseColor(dog.getColor()))))
                        .into((ImageView) adapterViewHolder.findView(R.id.dogImageView));
            }
            // This runs before the switch because every styling path inside the switch ends in a
            // return, so there is no shared point after it where the state could be reset.
            adapterViewHolder.setEnabled(R.id.supportStatusReason, true);
            // Each case applies the same checks in order. A dog that is offline and not on a
            // handheld gets device_offline. Next, a missing current dog, or one lacking the
            // capability, gets handheld_not_support_send_cmd. Next, this dog lacking the
            // capability gets device_not_support_send_cmd. Only when both dogs support it is the
            // card drawn in primary colours.
            switch (this.controlMode) {
                case 0:
                    // The offline check comes first, so a dog with offline value 0 and no handheld
                    // link reads device_offline even when neither side supports the command.
                    if (dog.getOffline() == 0 && !dog.isConnectedHandheld()) {
                        adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                        adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                        adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_offline);
                        return;
                    } else if (DogBle.currentDog != null) {
                        Dog dog2 = DogBle.currentDog;
                        if (dog2.supportEleShock()) {
                            if (dog.supportEleShock()) {
                                // A blue stroke marks a selected dog and a black stroke an
                                // unselected one; both mean the command can be sent to this dog.
                                adapterViewHolder.setBackgroundResource(R.id.container, dog.isSelected() ? R.drawable.ic_radius_white_bg_blue_stroke_2dp : R.drawable.ic_radius_white_bg_black_stroke_2dp);
                                adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.primaryTextColor);
                                adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.primaryTextColor);
                                adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.primaryTextColor);
                                adapterViewHolder.setText(R.id.supportStatusReason, R.string.support_send_cmd);
                                return;
                            }
                            // The current dog supports electric-shock commands but this dog does
                            // not, so the reason names the device side.
                            adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                            adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                            adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                            adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                            adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_not_support_send_cmd);
                            return;
                        }
                    }
                    // Reached when currentDog is null or lacks supportEleShock, so the reason
                    // names the handheld side.
                    adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                    adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                    adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                    adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                    adapterViewHolder.setText(R.id.supportStatusReason, R.string.handheld_not_support_send_cmd);
                    return;
                case 1:
                    if (dog.getOffline() == 0 && !dog.isConnectedHandheld()) {
                        adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                        adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                        adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_offline);
                        return;
                    } else if (DogBle.currentDog != null) {
                        Dog dog3 = DogBle.currentDog;
                        // Recording also needs the current dog's getConnectedServer() to equal 1;
                        // the static is read again and null-checked before that test.
                        if (dog3.supportRecording()) {
                            dog3 = DogBle.currentDog;
                            if (dog3 != null && dog3.getConnectedServer() == 1) {
                                // To be enabled, this dog must both support recording and have
                                // getConnectedServer() equal to 1.
                                if (dog.supportRecording() && dog.getConnectedServer() == 1) {
                                    adapterViewHolder.setBackgroundResource(R.id.container, dog.isSelected() ? R.drawable.ic_radius_white_bg_blue_stroke_2dp : R.drawable.ic_radius_white_bg_black_stroke_2dp);
                                    adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.primaryTextColor);
                                    adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.primaryTextColor);
                                    adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.primaryTextColor);
                                    adapterViewHolder.setText(R.id.supportStatusReason, R.string.support_send_cmd);
                                    return;
                                }
                                adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                                adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                                adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                                adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                                // A dog that supports recording but whose server state is not 1
                                // gets device_not_connected_server; a dog lacking recording gets
                                // device_not_support_send_cmd.
                                adapterViewHolder.setText(R.id.supportStatusReason, dog.supportRecording() ? R.string.device_not_connected_server : R.string.device_not_support_send_cmd);
                                return;
                            }
                        }
                    }
                    adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                    adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                    adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                    adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                    Dog currentDog = DogBle.currentDog;
                    // Fallback text: a non-null current dog without recording gets
                    // handheld_not_support_send_cmd. A null current dog, or one with recording but
                    // a server state other than 1, gets handheld_not_connected_server; for
                    // example, with no current dog set the card reads
                    // handheld_not_connected_server.
                    adapterViewHolder.setText(R.id.supportStatusReason, currentDog != null && !currentDog.supportRecording() ? R.string.handheld_not_support_send_cmd : R.string.handheld_not_connected_server);
                    return;
                case 2:
                    // subMode 1 tests supportFlashing on both dogs; any other subMode takes the
                    // else-if chain below and tests supportFlashingControl.
                    if (this.subMode == 1) {
                        if (dog.getOffline() == 0 && !dog.isConnectedHandheld()) {
                            adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                            adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                            adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                            adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                            adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_offline);
                            return;
                        } else if (DogBle.currentDog != null) {
                            Dog dog4 = DogBle.currentDog;
                            if (dog4.supportFlashing()) {
                                // Once the current dog supports flashing, only this dog's
                                // supportFlashing decides between the enabled card and the
                                // disabled reason.
                                if (dog.supportFlashing()) {
                                    adapterViewHolder.setBackgroundResource(R.id.container, dog.isSelected() ? R.drawable.ic_radius_white_bg_blue_stroke_2dp : R.drawable.ic_radius_white_bg_black_stroke_2dp);
                                    adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.primaryTextColor);
                                    adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.primaryTextColor);
                                    adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.primaryTextColor);
                                    adapterViewHolder.setText(R.id.supportStatusReason, R.string.support_send_cmd);
                                    return;
                                }
                                adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                                adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                                adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                                adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                                // Only this branch disables the reason view. Each bind enables it
                                // again before the switch.
                                adapterViewHolder.setEnabled(R.id.supportStatusReason, false);
                                adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_not_support_send_cmd);
                                return;
                            }
                        }
                        // Reached when the current dog is null or lacks supportFlashing.
                        adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                        adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                        adapterViewHolder.setText(R.id.supportStatusReason, R.string.handheld_not_support_send_cmd);
                        return;
                    } else if (dog.getOffline() == 0 && !dog.isConnectedHandheld()) {
                        adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                        adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                        adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_offline);
                        return;
                    } else if (DogBle.currentDog != null) {
                        Dog dog5 = DogBle.currentDog;
                        // Both dogs must report supportFlashingControl; unlike the subMode 1 path,
                        // the reason view stays enabled when this dog lacks it.
                        if (dog5.supportFlashingControl()) {
                            if (dog.supportFlashingControl()) {
                                adapterViewHolder.setBackgroundResource(R.id.container, dog.isSelected() ? R.drawable.ic_radius_white_bg_blue_stroke_2dp : R.drawable.ic_radius_white_bg_black_stroke_2dp);
                                adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.primaryTextColor);
                                adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.primaryTextColor);
                                adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.primaryTextColor);
                                adapterViewHolder.setText(R.id.supportStatusReason, R.string.support_send_cmd);
                                return;
                            }
                            adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                            adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                            adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                            adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                            adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_not_support_send_cmd);
                            return;
                        }
                    }
                    // Reached when the current dog is null or lacks supportFlashingControl.
                    adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                    adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                    adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                    adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                    adapterViewHolder.setText(R.id.supportStatusReason, R.string.handheld_not_support_send_cmd);
                    return;
                // Mode 3 follows the mode 0 pattern with supportVibration as the capability.
                case 3:
                    if (dog.getOffline() == 0 && !dog.isConnectedHandheld()) {
                        adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                        adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                        adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_offline);
                        return;
                    } else if (DogBle.currentDog != null) {
                        Dog dog6 = DogBle.currentDog;
                        if (dog6.supportVibration()) {
                            if (dog.supportVibration()) {
                                adapterViewHolder.setBackgroundResource(R.id.container, dog.isSelected() ? R.drawable.ic_radius_white_bg_blue_stroke_2dp : R.drawable.ic_radius_white_bg_black_stroke_2dp);
                                adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.primaryTextColor);
                                adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.primaryTextColor);
                                adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.primaryTextColor);
                                adapterViewHolder.setText(R.id.supportStatusReason, R.string.support_send_cmd);
                                return;
                            }
                            adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                            adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                            adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                            adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                            adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_not_support_send_cmd);
                            return;
                        }
                    }
                    adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                    adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                    adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                    adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                    adapterViewHolder.setText(R.id.supportStatusReason, R.string.handheld_not_support_send_cmd);
                    return;
                // Mode 4 uses supportBeep with the same order of checks.
                case 4:
                    if (dog.getOffline() == 0 && !dog.isConnectedHandheld()) {
                        adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                        adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                        adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_offline);
                        return;
                    } else if (DogBle.currentDog != null) {
                        Dog dog7 = DogBle.currentDog;
                        if (dog7.supportBeep()) {
                            if (dog.supportBeep()) {
                                adapterViewHolder.setBackgroundResource(R.id.container, dog.isSelected() ? R.drawable.ic_radius_white_bg_blue_stroke_2dp : R.drawable.ic_radius_white_bg_black_stroke_2dp);
                                adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.primaryTextColor);
                                adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.primaryTextColor);
                                adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.primaryTextColor);
                                adapterViewHolder.setText(R.id.supportStatusReason, R.string.support_send_cmd);
                                return;
                            }
                            adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                            adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                            adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                            adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                            adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_not_support_send_cmd);
                            return;
                        }
                    }
                    adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                    adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                    adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                    adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                    adapterViewHolder.setText(R.id.supportStatusReason, R.string.handheld_not_support_send_cmd);
                    return;
                // Mode 6 uses supportListening with the same order of checks; the switch has no
                // case 5.
                case 6:
                    if (dog.getOffline() == 0 && !dog.isConnectedHandheld()) {
                        adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                        adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                        adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                        adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_offline);
                        return;
                    } else if (DogBle.currentDog != null) {
                        Dog dog8 = DogBle.currentDog;
                        if (dog8.supportListening()) {
                            if (dog.supportListening()) {
                                adapterViewHolder.setBackgroundResource(R.id.container, dog.isSelected() ? R.drawable.ic_radius_white_bg_blue_stroke_2dp : R.drawable.ic_radius_white_bg_black_stroke_2dp);
                                adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.primaryTextColor);
                                adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.primaryTextColor);
                                adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.primaryTextColor);
                                adapterViewHolder.setText(R.id.supportStatusReason, R.string.support_send_cmd);
                                return;
                            }
                            adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                            adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                            adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                            adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                            adapterViewHolder.setText(R.id.supportStatusReason, R.string.device_not_support_send_cmd);
                            return;
                        }
                    }
                    adapterViewHolder.setBackgroundResource(R.id.container, R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                    adapterViewHolder.setTextColorRes(R.id.onlineStatus, R.color.secondTextColor);
                    adapterViewHolder.setTextColorRes(R.id.dogNameView, R.color.secondTextColor);
                    adapterViewHolder.setTextColorRes(R.id.supportStatusReason, R.color.secondTextColor);
                    adapterViewHolder.setText(R.id.supportStatusReason, R.string.handheld_not_support_send_cmd);
                    return;
                // Mode 5 and any other unlisted value keep whatever background, colours and reason
                // text the recycled holder last showed, and the reason view stays enabled.
                default:
                    break;
            }
        }
    }

    /**
     * The list becomes the adapter's item data. controlMode and subMode start at 0, so the
     * supportEleShock check applies until a caller changes them.
     */
    public DogAdapter(List<Dog> list, int i) {
        super(list);
    }
}
