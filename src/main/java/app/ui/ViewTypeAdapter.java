/*
 * Binds list rows for many unrelated screens in a single RecyclerView adapter, with one integer
 * fixed at construction choosing the row layout and the binding branch. onCreateDefViewHolder
 * inflates the layout for that integer, and the two-argument convert fills every view of a row
 * from its item. The three-argument convert handles partial rebinds with payloads, but only for
 * the tag-picker rows; every other kind goes back to the base class. Several branches read user
 * preferences through DataStoreUtils on each bind and load images through Glide. Because row views
 * are recycled, each branch resets visibility, colours, padding and images that an earlier item
 * may have changed.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AddTag;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.Feature;
import com.jalreza.trdog.entity.FenceEntity;
import com.jalreza.trdog.entity.HelpBean;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.entity.Order;
import com.jalreza.trdog.entity.OrderDetail;
import com.jalreza.trdog.entity.SimInfo;
import com.jalreza.trdog.views.ItemView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.text.StringsKt;
import app.ble3.DogBle;
import com.jalreza.trdog.map.MapTool;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import com.jalreza.trdog.utils.DataStoreUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * The items are untyped Objects, and every branch casts them to the entity its layout expects. An
 * adapter must therefore be given a list whose elements all match its viewType, or the cast throws
 * ClassCastException on bind.
 */
public final class ViewTypeAdapter extends BaseQuickAdapter {
    /**
     * Chooses both the layout in onCreateDefViewHolder and the branch in convert. It is final, so
     * one adapter instance always shows a single kind of row: 0 to 13 each have a layout of their
     * own, and any other value falls back to the map dog marker title option layout.
     */
    public final int viewType;

    /**
     * The viewType should match one of the cases below. The two switches use the same numbers, so
     * the layout and the binding code for one number must change together.
     */
    public ViewTypeAdapter(int layoutResId, int viewType, List list) {
        super(layoutResId, list);
        this.viewType = viewType;
    }

    /**
     * Payload-aware binding: only viewType 10 reads the payload list, and every other type goes to
     * the base class implementation unchanged.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object obj, List list) {
        switch (this.viewType) {
            case 10:
                BaseViewHolder addTagItemVH = (BaseViewHolder) baseViewHolder;
                AddTag it = (AddTag) obj;
                // An empty payload list means a full rebind, so the work goes to the two-argument
                // convert, which draws both the image and the selection state.
                if (list.isEmpty()) {
                    convert(addTagItemVH, it);
                } else if (list.get(0) instanceof AddTag) {
                    // Partial rebind with the tag carried in the payload
                    AddTag payloadTag = (AddTag) list.get(0);
                    // A tag payload with a local image reloads that picture from the app's private
                    // tagimage folder with a circular crop. Without a local image the existing
                    // picture is kept and only the selection mark is updated.
                    if (payloadTag.getLocalImage() != null) {
                        // String.join with an empty delimiter just concatenates the parts. A local
                        // image name such as "a.png" becomes filesDir + "/tagimage/a.png".
                        File file = new File(String.join("", getContext().getFilesDir().getAbsolutePath(), File.separator, "tagimage", File.separator, payloadTag.getLocalImage()));
                        Context requireContext = getContext();
                        Glide.with(requireContext).load(file).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) addTagItemVH.getView(R.id.tagImageView));
                    }
                    ((ImageView) addTagItemVH.getView(R.id.selectImage)).setSelected(payloadTag.getSelect());
                } else if (list.get(0) instanceof Boolean) {
                    ((ImageView) addTagItemVH.getView(R.id.selectImage)).setSelected((Boolean) list.get(0));
                }
                // A payload that is neither an AddTag nor a Boolean changes nothing on the row.
                return;
            default:
                // Types other than 10 are passed on whole, so the base class decides what a
                // payload means for them.
                super.convert(baseViewHolder, obj, list);
                return;
        }
    }

    /**
     * Ignores the type argument and always picks the layout from the viewType field, so every row
     * of one adapter has the same layout.
     */
    @Override
    protected final BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int type) {
        // Each number here must stay in step with the case of the same number in convert, which
        // looks up view ids that only exist in its own layout.
        switch (this.viewType) {
            case 0:
                return createBaseViewHolder(viewGroup, R.layout.item_feature_layout);
            case 1:
                return createBaseViewHolder(viewGroup, R.layout.item_help_layout);
            case 2:
                return createBaseViewHolder(viewGroup, R.layout.item_drawer_dog_layout);
            case 3:
                return createBaseViewHolder(viewGroup, R.layout.item_sim_info_layout);
            case 4:
                return createBaseViewHolder(viewGroup, R.layout.item_sim_info_header_layout);
            case 5:
                return createBaseViewHolder(viewGroup, R.layout.item_fence_list);
            case 6:
                return createBaseViewHolder(viewGroup, R.layout.item_offline_map_layout);
            case 7:
                return createBaseViewHolder(viewGroup, R.layout.item_order_layout);
            case 8:
                return createBaseViewHolder(viewGroup, R.layout.item_order_detail_layout);
            case 9:
                return createBaseViewHolder(viewGroup, R.layout.item_sim_info_order_layout);
            case 10:
                return createBaseViewHolder(viewGroup, R.layout.item_add_tag_layout);
            case 11:
                return createBaseViewHolder(viewGroup, R.layout.item_tag_menu);
            case 12:
                return createBaseViewHolder(viewGroup, R.layout.item_coordinate);
            case 13:
                return createBaseViewHolder(viewGroup, R.layout.item_import_list);
            // Any viewType outside 0 to 13 uses the marker title option layout, which the default
            // branch of convert binds.
            default:
                return createBaseViewHolder(viewGroup, R.layout.item_map_dog_marker_title_layout);
        }

    }

    /**
     * Full binding of one row; each case casts the holder and the item for its own viewType and
     * returns when done.
     */
    @Override
    protected final void convert(BaseViewHolder baseViewHolder, Object obj) {
        // The case labels are not in numeric order, so search for the number you need rather than
        // reading in sequence.
        switch (this.viewType) {
            // Feature row: the title goes into the text and the feature's icon is set as the top
            // compound drawable, drawn above the text.
            case 0:
                BaseViewHolder featureItemVH = (BaseViewHolder) baseViewHolder;
                Feature feature = (Feature) obj;
                AppCompatTextView featureTextView = (AppCompatTextView) featureItemVH.getView(R.id.featureTextView);
                // A null feature clears both the text and the compound drawables, so a recycled
                // row does not keep the previous feature.
                featureTextView.setText(feature != null ? feature.getTitle() : null);
                featureTextView.setCompoundDrawablesWithIntrinsicBounds(null, feature != null ? feature.getIcon() : null, null, null);
                return;
            // Tag picker row. The picture comes from one of two sources, and the selection state
            // drives the selected flag of the check image.
            case 10:
                AddTag it = (AddTag) obj;
                BaseViewHolder addTagItemVH = (BaseViewHolder) baseViewHolder;
                // A null tag returns without touching the row, so whatever a recycled row last
                // showed stays visible.
                if (it != null) {
                    // A user-chosen image lives under filesDir/tagimage and is drawn as a circle;
                    // otherwise the tag's icon name is read as a path inside the APK assets.
                    if (it.getLocalImage() != null) {
                        File file = new File(String.join("", getContext().getFilesDir().getAbsolutePath(), File.separator, "tagimage", File.separator, it.getLocalImage()));
                        Context requireContext = getContext();
                        Glide.with(requireContext).load(file).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) addTagItemVH.getView(R.id.tagImageView));
                    } else {
                        // Built-in tag icons are loaded from the assets folder
                        Context assetContext = getContext();
                        RequestManager requestManager = Glide.with(assetContext);
                        String assetPath = "file:///android_asset/" + it.getIcon();
                        requestManager.as(Drawable.class).load(assetPath).into((ImageView) addTagItemVH.getView(R.id.tagImageView));
                    }
                    ((ImageView) addTagItemVH.getView(R.id.selectImage)).setSelected(it.getSelect());
                    return;
                }
                // Reached only for a null tag.
                return;
            // Tag menu row: the text is set together with the blue colour on every bind, and a
            // null title leaves the row unchanged.
            case 11:
                BaseViewHolder tagMenuVH = (BaseViewHolder) baseViewHolder;
                String menuTitle = (String) obj;
                if (menuTitle == null) {
                    return;
                }
                tagMenuVH.setText(R.id.menuTextView, menuTitle);
                tagMenuVH.setTextColorRes(R.id.menuTextView, R.color.blue);
                return;
            // Coordinate row: same layout text view id as the tag menu but without the colour
            // change, and a null title leaves the row unchanged.
            case 12:
                BaseViewHolder coordinateVH = (BaseViewHolder) baseViewHolder;
                String coordinateTitle = (String) obj;
                if (coordinateTitle == null) {
                    return;
                }
                coordinateVH.setText(R.id.menuTextView, coordinateTitle);
                return;
            // Import list row. It shows the dog's display name and a label for its import state.
            case 13:
                BaseViewHolder importVH = (BaseViewHolder) baseViewHolder;
                Dog dog = (Dog) obj;
                if (dog == null) {
                    return;
                }
                // Type 1 dogs that are not shared and whose name equals their IMEI show the
                // localized handheld label instead of the raw name; every other dog shows its name
                // as stored.
                if (dog.getType() == 1) {
                    if (dog.isShare()) {
                        importVH.setText(R.id.dogNameView, dog.getName());
                    } else {
                        // Intrinsics.areEqual is null-safe equals, so a null name only matches a
                        // null IMEI.
                        if (Intrinsics.areEqual(dog.getName(), dog.getImei())) {
                            importVH.setText(R.id.dogNameView, getContext().getString(R.string.handheld));
                        } else {
                            importVH.setText(R.id.dogNameView, dog.getName());
                        }
                    }
                } else {
                    importVH.setText(R.id.dogNameView, dog.getName());
                }
                // Import state 1 maps to importing and 2 to complete. 0 and any other value, such
                // as 5 or -1, fall back to the waiting label.
                int importState = dog.getImportState();
                String stateText;
                if (importState == 0) {
                    stateText = getContext().getString(R.string.waiting_to_import);
                } else if (importState == 1) {
                    stateText = getContext().getString(R.string.importing);
                } else if (importState != 2) {
                    stateText = getContext().getString(R.string.waiting_to_import);
                } else {
                    stateText = getContext().getString(R.string.import_complete);
                }
                importVH.setText(R.id.stateView, stateText);
                return;
            // SIM info row. Each bind decides which title and value pairs are shown from the
            // item's type, code, status and expiry days, so every path sets the visibility of
            // every pair it uses.
            case 3:
                BaseViewHolder simInfoVH = (BaseViewHolder) baseViewHolder;
                SimInfo info = (SimInfo) obj;
                String localImage;
                // Cancels any Glide load still aimed at this recycled image view so it cannot
                // later overwrite the image set below for the new item.
                Glide.with(getContext()).clear((ImageView) simInfoVH.getView(R.id.dogImageView));
                // Type 1 items show the handheld label and a fixed orange icon; all other items
                // show the dog name and a dog picture.
                if (info != null && info.getType() == 1) {
                    simInfoVH.setText(R.id.dogNameView, getContext().getString(R.string.handheld));
                    ((AppCompatImageView) simInfoVH.getView(R.id.dogImageView)).setImageResource(R.drawable.handheld_orange);
                } else {
                    simInfoVH.setText(R.id.dogNameView, info != null ? info.getDogName() : null);
                    // An empty local image name means no photo, so the dog drawable is tinted with
                    // the item's colour string. Color.parseColor throws IllegalArgumentException
                    // if that string is not a valid colour such as "#FF8800".
                    if (info != null && (localImage = info.getLocalImage()) != null && localImage.length() == 0) {
                        Drawable dogDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.dog);
                        if (dogDrawable != null) {
                            dogDrawable.setTint(Color.parseColor(info.getColor()));
                            ((AppCompatImageView) simInfoVH.getView(R.id.dogImageView)).setImageDrawable(dogDrawable);
                        }
                    } else if (info != null) {
                        // A photo is loaded from filesDir/image and cropped to a circle with a 4
                        // px border in the item's colour.
                        Context simInfoContext = getContext();
                        Glide.with(simInfoContext)
                                .load(new File(String.join("", getContext().getFilesDir().getAbsolutePath(), File.separator, "image", File.separator, info.getLocalImage())))
                                .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(4, Color.parseColor(info.getColor()))))
                                .into((ImageView) simInfoVH.getView(R.id.dogImageView));
                    }
                }
                String imei;
                String imeiText;
                // removePrefix drops just one leading zero: "0861234" becomes "861234", and
                // "00123" becomes "0123". A null item or IMEI clears the text.
                if (info == null || (imei = info.getImei()) == null) {
                    imeiText = null;
                } else {
                    imeiText = StringsKt.removePrefix(imei, "0");
                }
                simInfoVH.setText(R.id.dogImeiView, imeiText);
                // The card type pair is shown only for codes 0 and -2. The type string is mapped
                // to a digit string: "SPRUCE" to "0", "SHOWMAC" to "1", anything else including
                // null to "-1".
                if ((info != null && info.getCode() == 0) || (info != null && info.getCode() == -2)) {
                    simInfoVH.setGone(R.id.simCardTypeTitle, false);
                    simInfoVH.setGone(R.id.simCardTypeView, false);
                    String cardType = info.getCardType();
                    if (Intrinsics.areEqual(cardType, "SPRUCE")) {
                        simInfoVH.setText(R.id.simCardTypeView, "0");
                    } else if (Intrinsics.areEqual(cardType, "SHOWMAC")) {
                        simInfoVH.setText(R.id.simCardTypeView, "1");
                    } else {
                        simInfoVH.setText(R.id.simCardTypeView, "-1");
                    }
                } else {
                    simInfoVH.setGone(R.id.simCardTypeTitle, true);
                    simInfoVH.setGone(R.id.simCardTypeView, true);
                }
                // Any code other than 0, or a null item, takes the short layout: a message line
                // plus at most the ICCID, with the status, communication and expiry pairs hidden.
                if (info == null || info.getCode() != 0) {
                    simInfoVH.setGone(R.id.infoTextView, false);
                    Integer code = info != null ? info.getCode() : null;
                    // The fixed message appears only for codes -1, -2 and -3; any other non-zero
                    // code or a null item sets an empty message.
                    simInfoVH.setText(R.id.infoTextView, (code == null || code.intValue() != -1) && (code == null || code.intValue() != -2) && (code == null || code.intValue() != -3) ? "" : "未查询到卡信息");
                    // Code -1 also hides the ICCID pair, while other non-zero codes still show it.
                    if (info == null || info.getCode() != -1) {
                        simInfoVH.setGone(R.id.dogIccidTitle, false);
                        simInfoVH.setGone(R.id.dogIccidView, false);
                        simInfoVH.setText(R.id.dogIccidView, info != null ? info.getIccid() : null);
                    } else {
                        simInfoVH.setGone(R.id.dogIccidTitle, true);
                        simInfoVH.setGone(R.id.dogIccidView, true);
                    }
                    // These pairs belong only to the code 0 layout, so they are hidden here in
                    // case a recycled row showed them.
                    simInfoVH.setGone(R.id.simInfoTitle, true);
                    simInfoVH.setGone(R.id.simInfoView, true);
                    simInfoVH.setGone(R.id.comStatusTitle, true);
                    simInfoVH.setGone(R.id.comStatusView, true);
                    simInfoVH.setGone(R.id.daysLeftToExpireTitle, true);
                    simInfoVH.setGone(R.id.daysLeftToExpireView, true);
                    return;
                }
                // From here code is 0 and info is non-null: the message is hidden and the ICCID
                // and status pairs are shown.
                simInfoVH.setGone(R.id.infoTextView, true);
                simInfoVH.setGone(R.id.dogIccidTitle, false);
                simInfoVH.setGone(R.id.dogIccidView, false);
                simInfoVH.setGone(R.id.simInfoTitle, false);
                simInfoVH.setGone(R.id.simInfoView, false);
                simInfoVH.setText(R.id.dogIccidView, info.getIccid());
                simInfoVH.setText(R.id.simInfoView, info.getStatusText());
                // A status other than 1 colours the status text red and stops there, with the
                // communication and expiry pairs hidden.
                if (info.getStatus() != 1) {
                    simInfoVH.setTextColor(R.id.simInfoView, getContext().getColor(R.color.red));
                    simInfoVH.setGone(R.id.comStatusTitle, true);
                    simInfoVH.setGone(R.id.comStatusView, true);
                    simInfoVH.setGone(R.id.daysLeftToExpireTitle, true);
                    simInfoVH.setGone(R.id.daysLeftToExpireView, true);
                    return;
                }
                // Status 1 resets the status colour to black, because a recycled row may still be
                // red from an earlier item.
                simInfoVH.setTextColor(R.id.simInfoView, getContext().getColor(R.color.black));
                // The communication status pair is shown only for "SPRUCE" cards.
                if (Intrinsics.areEqual(info.getCardType(), "SPRUCE")) {
                    simInfoVH.setGone(R.id.comStatusTitle, false);
                    simInfoVH.setGone(R.id.comStatusView, false);
                } else {
                    simInfoVH.setGone(R.id.comStatusTitle, true);
                    simInfoVH.setGone(R.id.comStatusView, true);
                }
                simInfoVH.setGone(R.id.daysLeftToExpireTitle, false);
                simInfoVH.setGone(R.id.daysLeftToExpireView, false);
                // A communication status of 100 is drawn black and any other value red.
                simInfoVH.setTextColor(R.id.comStatusView, info.getComStatus() == 100 ? getContext().getColor(R.color.black) : getContext().getColor(R.color.red));
                simInfoVH.setText(R.id.comStatusView, info.getComStatusText());
                // Both preferences are stored as strings and parsed on each bind, with defaults
                // "60" days and switch "0". A stored value that is not a number makes
                // Integer.parseInt throw NumberFormatException.
                int reminderDays = Integer.parseInt((String) DataStoreUtils.getSyncData("SIM_CARD_EXPIRATION_REMINDER_DAYS", "60"));
                int showDaysSwitch = Integer.parseInt((String) DataStoreUtils.getSyncData("SWITCH_SHOW_SIM_CARD_DAYS", "0"));
                // The colour is set before the visibility check, so any exDay below the reminder,
                // including 0 or negative values, is orange even when the pair ends up hidden.
                simInfoVH.setTextColor(R.id.daysLeftToExpireView, info.getExDay() < reminderDays ? getContext().getColor(R.color.handheld_orange) : getContext().getColor(R.color.black));
                // Only a positive day count can be shown. With the defaults, exDay 30 is shown
                // because 30 < 60, exDay 90 is hidden, and with switch 1 both are shown.
                if (info.getExDay() > 0) {
                    if ((showDaysSwitch == 0 && info.getExDay() < reminderDays) || showDaysSwitch == 1) {
                        simInfoVH.setGone(R.id.daysLeftToExpireTitle, false);
                        simInfoVH.setGone(R.id.daysLeftToExpireView, false);
                        simInfoVH.setText(R.id.daysLeftToExpireView, info.getExDay() + "天后到期");
                        return;
                    }
                    simInfoVH.setGone(R.id.daysLeftToExpireTitle, true);
                    simInfoVH.setGone(R.id.daysLeftToExpireView, true);
                    return;
                }
                // A day count of zero or below always hides the expiry pair, whatever the switch
                // says.
                simInfoVH.setGone(R.id.daysLeftToExpireTitle, true);
                simInfoVH.setGone(R.id.daysLeftToExpireView, true);
                return;
            // Header row: the layout's root view itself is the TextView, and the item is its
            // string.
            case 4:
                ((TextView) ((BaseViewHolder) baseViewHolder).itemView).setText((String) obj);
                return;
            // Fence row. The fence's uid is read as epoch milliseconds and shown as its creation
            // time in the device's default time zone and locale.
            case 5:
                BaseViewHolder fenceVH = (BaseViewHolder) baseViewHolder;
                FenceEntity fenceEntity = (FenceEntity) obj;
                if (fenceEntity == null) {
                    return;
                }
                fenceVH.setText(R.id.tagNameView, fenceEntity.getName());
                // Any uid value is formatted without a range check, so uid 0 shows the epoch
                // start.
                long uid = fenceEntity.getUid();
                DateFormat fenceDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Calendar fenceCalendar = Calendar.getInstance();
                fenceCalendar.setTimeInMillis(uid);
                String fenceCreateTime = fenceDateFormat.format(fenceCalendar.getTime());
                fenceVH.setText(R.id.tagCreateTimeView, fenceCreateTime);
                return;
            // Offline map row: name, layer label, download progress and a download or pause
            // button.
            case 6:
                BaseViewHolder offlineMapVH = (BaseViewHolder) baseViewHolder;
                OfflineMap offlineMap = (OfflineMap) obj;
                if (offlineMap == null) {
                    return;
                }
                offlineMapVH.setText(R.id.nameView, offlineMap.getName());
                // Only the layer value "y" gets the satellite label; every other value, including
                // null, gets the normal map label.
                String layerText = Intrinsics.areEqual(offlineMap.getLyrs(), "y") ? getContext().getString(R.string.satellite_map) : getContext().getString(R.string.normal_map);
                offlineMapVH.setText(R.id.layerText, layerText);
                // A percent formatter with at least two fraction digits: downloadCount 3 of count
                // 8 is 0.375, shown as 37.50% in an English locale.
                NumberFormat percentInstance = NumberFormat.getPercentInstance();
                percentInstance.setMinimumFractionDigits(2);
                // Both sides are doubles, so count 0 does not throw; the result is infinite or NaN
                // and the formatter prints that value. This text is used only while the map is not
                // downloaded.
                String percentText = percentInstance.format(offlineMap.getDownloadCount() * 1.0 / (offlineMap.getCount() * 1.0));
                String downloadStatus;
                if (offlineMap.isDownloaded()) {
                    downloadStatus = getContext().getString(R.string.completed);
                } else {
                    downloadStatus = percentText;
                }
                offlineMapVH.setText(R.id.downloadStatusText, downloadStatus);
                // A finished map hides the action button entirely; otherwise it is shown with a
                // pause icon while downloading, or a download icon when not.
                if (offlineMap.isDownloaded()) {
                    offlineMapVH.setGone(R.id.actionDownload, true);
                } else {
                    offlineMapVH.setGone(R.id.actionDownload, false);
                }
                if (offlineMap.isDownloading()) {
                    offlineMapVH.setImageResource(R.id.actionDownload, R.drawable.ic_baseline_pause_24);
                    return;
                } else {
                    offlineMapVH.setImageResource(R.id.actionDownload, R.drawable.ic_baseline_cloud_download_24);
                    return;
                }
            // Order row: order number, creation time, amount, status label, optional pay time and
            // the action buttons.
            case 7:
                BaseViewHolder orderVH = (BaseViewHolder) baseViewHolder;
                Order order = (Order) obj;
                if (order == null) {
                    return;
                }
                // The fixed label text is followed by the order number, or by "null" when
                // getOrderSn returns null.
                StringBuilder orderSnBuilder = new StringBuilder();
                orderSnBuilder.append("订单编号：");
                orderSnBuilder.append(order.getOrderSn());
                orderVH.setText(R.id.orderSnTextView, orderSnBuilder.toString());
                long createTime = order.getCreateTime();
                DateFormat createDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Calendar createCalendar = Calendar.getInstance();
                createCalendar.setTimeInMillis(createTime);
                String createTimeText = createDateFormat.format(createCalendar.getTime());
                orderVH.setText(R.id.createTimeTextView, "创建时间：" + createTimeText);
                StringBuilder lumpSumBuilder = new StringBuilder();
                // Char 165 is written before the actual price as a one-character prefix; the price
                // itself is appended as returned.
                lumpSumBuilder.append((char) 165);
                lumpSumBuilder.append(order.getActualPrice());
                orderVH.setText(R.id.lumpSumTextView, lumpSumBuilder.toString());
                // Only statuses 101, 102, 103 and 501 set the status text. Any other value clears
                // it.
                if (order.getOrderStatus() == 101) {
                    orderVH.setText(R.id.orderStatusTextView, "未支付");
                } else if (order.getOrderStatus() == 102) {
                    orderVH.setText(R.id.orderStatusTextView, "用户取消支付");
                } else if (order.getOrderStatus() == 103) {
                    orderVH.setText(R.id.orderStatusTextView, "支付超时");
                } else if (order.getOrderStatus() == 501) {
                    orderVH.setText(R.id.orderStatusTextView, "交易成功");
                } else {
                    orderVH.setText(R.id.orderStatusTextView, "");
                }
                // The pay time line appears only for status 501; every other status hides it, and
                // its time is formatted the same way as the creation time.
                if (order.getOrderStatus() == 501) {
                    orderVH.setGone(R.id.payTimeTextView, false);
                    long payTime = order.getPayTime();
                    DateFormat payDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    Calendar payCalendar = Calendar.getInstance();
                    payCalendar.setTimeInMillis(payTime);
                    String payTimeText = payDateFormat.format(payCalendar.getTime());
                    orderVH.setText(R.id.payTimeTextView, "支付时间：" + payTimeText);
                } else {
                    orderVH.setGone(R.id.payTimeTextView, true);
                }
                // Status 101 shows both buttons with their own labels, and returns before the code
                // below.
                if (order.getOrderStatus() == 101) {
                    orderVH.setGone(R.id.actionOperateOrder, false);
                    orderVH.setGone(R.id.actionToPay, false);
                    orderVH.setText(R.id.actionOperateOrder, "取消订单");
                    orderVH.setText(R.id.actionToPay, "继续支付");
                    return;
                }
                // Every other status hides the pay button and relabels the remaining button, so a
                // recycled row from status 101 does not keep the wrong label.
                orderVH.setGone(R.id.actionOperateOrder, false);
                orderVH.setGone(R.id.actionToPay, true);
                orderVH.setText(R.id.actionOperateOrder, "删除订单");
                return;
            // Order detail row: device identifiers, price, renewal period, device kind and renewal
            // state.
            case 8:
                BaseViewHolder orderDetailVH = (BaseViewHolder) baseViewHolder;
                OrderDetail orderDetail = (OrderDetail) obj;
                if (orderDetail == null) {
                    return;
                }
                StringBuilder imeiBuilder = new StringBuilder();
                imeiBuilder.append("IMEI:");
                // As in the SIM row, only one leading zero is removed from the IMEI.
                imeiBuilder.append(StringsKt.removePrefix(orderDetail.getImei(), "0"));
                orderDetailVH.setText(R.id.imeiTextView, imeiBuilder.toString());
                StringBuilder iccidBuilder = new StringBuilder();
                iccidBuilder.append("ICCID:");
                iccidBuilder.append(orderDetail.getIccid());
                orderDetailVH.setText(R.id.iccidTextView, iccidBuilder.toString());
                StringBuilder detailPriceBuilder = new StringBuilder();
                detailPriceBuilder.append((char) 165);
                detailPriceBuilder.append(orderDetail.getPrice());
                orderDetailVH.setText(R.id.priceTextView, detailPriceBuilder.toString());
                StringBuilder specificationsBuilder = new StringBuilder();
                specificationsBuilder.append("续费");
                specificationsBuilder.append(orderDetail.getSpecifications());
                orderDetailVH.setText(R.id.specificationsTextView, specificationsBuilder.toString());
                // Device type "01" gets one fixed label; every other value, including null, gets
                // the other.
                orderDetailVH.setText(R.id.deviceTypeTextView, Intrinsics.areEqual(orderDetail.getDeviceType(), "01") ? "项圈" : "手持机");
                // Renewal status 11, 13 and 15 each have a label; any other value shows an empty
                // string.
                int renewStatus = orderDetail.getRenewStatus();
                String renewText;
                if (renewStatus != 11) {
                    if (renewStatus != 13) {
                        if (renewStatus != 15) {
                            renewText = "";
                        } else {
                            renewText = "续费成功";
                        }
                    } else {
                        renewText = "续费失败";
                    }
                } else {
                    renewText = "待续费";
                }
                orderDetailVH.setText(R.id.renewStatusTextView, renewText);
                // Only status 15 is drawn blue; every other status, including unlabelled ones, is
                // red.
                if (orderDetail.getRenewStatus() == 15) {
                    orderDetailVH.setTextColor(R.id.renewStatusTextView, getContext().getColor(R.color.blue));
                    return;
                } else {
                    orderDetailVH.setTextColor(R.id.renewStatusTextView, getContext().getColor(R.color.red));
                    return;
                }
            // SIM selection row for ordering. Like viewType 3, but the status text also carries
            // the expiry reminder, and a checked flag marks the row.
            case 9:
                BaseViewHolder simOrderVH = (BaseViewHolder) baseViewHolder;
                SimInfo simInfo = (SimInfo) obj;
                if (simInfo == null) {
                    return;
                }
                // Clears any pending Glide load into the recycled image view before a new image is
                // chosen.
                Glide.with(getContext()).clear((ImageView) simOrderVH.getView(R.id.dogImageView));
                if (simInfo.getType() == 1) {
                    simOrderVH.setText(R.id.dogNameView, getContext().getString(R.string.handheld));
                    ((AppCompatImageView) simOrderVH.getView(R.id.dogImageView)).setImageResource(R.drawable.handheld_orange_small);
                } else {
                    simOrderVH.setText(R.id.dogNameView, simInfo.getDogName());
                    // Unlike viewType 3, this reads getLocalImage() without a null check, so it
                    // depends on the entity returning a non-null string.
                    if (simInfo.getLocalImage().length() == 0) {
                        Drawable orderDogDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.dog);
                        if (orderDogDrawable != null) {
                            orderDogDrawable.setTint(Color.parseColor(simInfo.getColor()));
                            ((AppCompatImageView) simOrderVH.getView(R.id.dogImageView)).setImageDrawable(orderDogDrawable);
                        }
                    } else {
                        Context simOrderContext = getContext();
                        Glide.with(simOrderContext)
                                .load(new File(String.join("", getContext().getFilesDir().getAbsolutePath(), File.separator, "image", File.separator, simInfo.getLocalImage())))
                                .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(4, Color.parseColor(simInfo.getColor()))))
                                .into((ImageView) simOrderVH.getView(R.id.dogImageView));
                    }
                }
                // Status 1 shows an expiry text; any other status shows the status number itself
                // in red.
                String statusText = "";
                // With the default 60 days and switch 0: exDay 30 shows the day count, exDay 90
                // shows the normal label, and exDay 0 or below shows an empty text. Switch values
                // other than 0 always show the day count when it is positive.
                if (simInfo.getStatus() == 1) {
                    int orderReminderDays = Integer.parseInt((String) DataStoreUtils.getSyncData("SIM_CARD_EXPIRATION_REMINDER_DAYS", "60"));
                    int orderShowDaysSwitch = Integer.parseInt((String) DataStoreUtils.getSyncData("SWITCH_SHOW_SIM_CARD_DAYS", "0"));
                    simOrderVH.setTextColor(R.id.simInfoView, simInfo.getExDay() < orderReminderDays ? getContext().getColor(R.color.handheld_orange) : getContext().getColor(R.color.black));
                    if (simInfo.getExDay() > 0) {
                        if (orderShowDaysSwitch == 0) {
                            if (simInfo.getExDay() < orderReminderDays) {
                                simOrderVH.setText(R.id.simInfoView, simInfo.getExDay() + "天后到期");
                            } else {
                                simOrderVH.setText(R.id.simInfoView, "正常");
                            }
                        } else {
                            simOrderVH.setText(R.id.simInfoView, simInfo.getExDay() + "天后到期");
                        }
                    } else {
                        simOrderVH.setText(R.id.simInfoView, "");
                    }
                } else {
                    // Non-1 statuses colour the text red; the number is turned into text with
                    // String.valueOf.
                    simOrderVH.setTextColor(R.id.simInfoView, getContext().getColor(R.color.red));
                    try {
                        statusText = String.valueOf(simInfo.getStatus());
                    } catch (Exception e) {
                    }
                    simOrderVH.setText(R.id.simInfoView, statusText);
                }
                // Checked rows show the selected mark and a blue-stroked background, and unchecked
                // rows a gray one; both are set each time, because backgrounds stay on recycled
                // views.
                if (simInfo.getChecked()) {
                    simOrderVH.setGone(R.id.selectedView, false);
                    simOrderVH.itemView.setBackgroundResource(R.drawable.ic_radius_white_bg_blue_stroke_2dp);
                    return;
                }
                simOrderVH.setGone(R.id.selectedView, true);
                simOrderVH.itemView.setBackgroundResource(R.drawable.ic_radius_white_bg_gray_stroke_2dp);
                return;
            // Help row: the layout root must be an ItemView, whose title is set from the bean, or
            // cleared for a null bean.
            case 1:
                View view = ((BaseViewHolder) baseViewHolder).itemView;
                HelpBean helpBean = (HelpBean) obj;
                ((ItemView) view).setTitle(helpBean != null ? helpBean.getTitle() : null);
                return;
            // Drawer dog row. It picks one status icon by priority, then sets the stay marker,
            // distance, battery and track icon.
            case 2:
                BaseViewHolder itemDrawerDogVH = (BaseViewHolder) baseViewHolder;
                Dog drawerDog = (Dog) obj;
                if (drawerDog == null) {
                    return;
                }
                itemDrawerDogVH.setText(R.id.dogNameView, drawerDog.getName());
                // The bottom divider is made invisible only for the last row: with 5 items,
                // position 4 hides it and positions 0 to 3 show it.
                itemDrawerDogVH.setVisible(R.id.bottomLine, itemDrawerDogVH.getBindingAdapterPosition() != getItemCount() - 1);
                // Clears any Glide photo load left from an earlier item so it cannot replace the
                // icon chosen below.
                Glide.with(getContext()).clear((ImageView) itemDrawerDogVH.getView(R.id.dogImageView));
                // The first matching condition wins: connected handheld with offline 0, then
                // shutdown with offline 0, then GPS data type 1, then type 2, then no photo, then
                // a photo.
                if (drawerDog.isConnectedHandheld() && drawerDog.getOffline() == 0) {
                    Drawable noGpsDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.map_no_gps);
                    if (noGpsDrawable != null) {
                        AppCompatImageView dogImageView = (AppCompatImageView) ImageLoadUtils.tintAndGetView(drawerDog, noGpsDrawable, itemDrawerDogVH, R.id.dogImageView);
                        dogImageView.setImageDrawable(noGpsDrawable);
                        dogImageView.setPadding(0, 0, 0, 0);
                    }
                } else if (drawerDog.getShutdown() == 1 && drawerDog.getOffline() == 0) {
                    ((AppCompatImageView) itemDrawerDogVH.getView(R.id.dogImageView)).setImageResource(R.drawable.map_stutdown);
                } else if (drawerDog.getGpsDataType() == 1) {
                    // For GPS data types 1 and 2, offline 0 picks the icon variant with the
                    // offline suffix in its name, and any other value picks the plain one.
                    if (drawerDog.getOffline() == 0) {
                        ((AppCompatImageView) itemDrawerDogVH.getView(R.id.dogImageView)).setImageResource(R.drawable.map_hibernate_offline);
                    } else {
                        ((AppCompatImageView) itemDrawerDogVH.getView(R.id.dogImageView)).setImageResource(R.drawable.map_hibernate);
                    }
                } else if (drawerDog.getGpsDataType() == 2) {
                    if (drawerDog.getOffline() == 0) {
                        ((AppCompatImageView) itemDrawerDogVH.getView(R.id.dogImageView)).setImageResource(R.drawable.map_antitheft_shutdown_offline);
                    } else {
                        ((AppCompatImageView) itemDrawerDogVH.getView(R.id.dogImageView)).setImageResource(R.drawable.map_antitheft_shutdown);
                    }
                } else if (drawerDog.getLocalImage().length() == 0) {
                    // Without a photo, a shared dog of type 1 gets the people drawable; all others
                    // get a dog drawable chosen from offline and status. Each drawable is passed
                    // to ImageLoadUtils.tintAndGetView, whose returned view is given the drawable.
                    if (!drawerDog.isShare() || drawerDog.getType() != 1) {
                        // Offline 0 uses the plain dog drawable; otherwise status 0 picks still, 2
                        // picks run, 1 with sensor 1 picks walk, and anything else falls back to
                        // still.
                        if (drawerDog.getOffline() == 0) {
                            Drawable imageDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.dog);
                            if (imageDrawable != null) {
                                ((AppCompatImageView) ImageLoadUtils.tintAndGetView(drawerDog, imageDrawable, itemDrawerDogVH, R.id.dogImageView)).setImageDrawable(imageDrawable);
                            }
                        } else if (drawerDog.getStatus() == 0) {
                            // If DogBle.pendingAck has this dog as a key, the barking drawable
                            // replaces the status-based one in each non-zero offline branch.
                            Drawable stillOfflineDrawable = AppCompatResources.getDrawable(getContext(), DogBle.pendingAck.containsKey(drawerDog) ? R.drawable.dog_barking_right : R.drawable.dog_still_right);
                            if (stillOfflineDrawable != null) {
                                ((AppCompatImageView) ImageLoadUtils.tintAndGetView(drawerDog, stillOfflineDrawable, itemDrawerDogVH, R.id.dogImageView)).setImageDrawable(stillOfflineDrawable);
                            }
                        } else if (drawerDog.getStatus() == 2) {
                            Drawable runOfflineDrawable = AppCompatResources.getDrawable(getContext(), DogBle.pendingAck.containsKey(drawerDog) ? R.drawable.dog_barking_right : R.drawable.dog_run_right);
                            if (runOfflineDrawable != null) {
                                ((AppCompatImageView) ImageLoadUtils.tintAndGetView(drawerDog, runOfflineDrawable, itemDrawerDogVH, R.id.dogImageView)).setImageDrawable(runOfflineDrawable);
                            }
                        } else if (drawerDog.getStatus() != 1 || drawerDog.getSensor() != 1) {
                            // Reached for status 1 with a sensor other than 1, or for any status
                            // other than 0, 1 and 2.
                            Drawable stillFallbackDrawable = AppCompatResources.getDrawable(getContext(), DogBle.pendingAck.containsKey(drawerDog) ? R.drawable.dog_barking_right : R.drawable.dog_still_right);
                            if (stillFallbackDrawable != null) {
                                ((AppCompatImageView) ImageLoadUtils.tintAndGetView(drawerDog, stillFallbackDrawable, itemDrawerDogVH, R.id.dogImageView)).setImageDrawable(stillFallbackDrawable);
                            }
                        } else {
                            // Only status 1 with sensor 1 reaches here.
                            Drawable walkOfflineDrawable = AppCompatResources.getDrawable(getContext(), DogBle.pendingAck.containsKey(drawerDog) ? R.drawable.dog_barking_right : R.drawable.dog_walk_right);
                            if (walkOfflineDrawable != null) {
                                ((AppCompatImageView) ImageLoadUtils.tintAndGetView(drawerDog, walkOfflineDrawable, itemDrawerDogVH, R.id.dogImageView)).setImageDrawable(walkOfflineDrawable);
                            }
                        }
                    } else {
                        // Shared type 1 dogs.
                        Drawable handheldDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.people);
                        if (handheldDrawable != null) {
                            ((AppCompatImageView) ImageLoadUtils.tintAndGetView(drawerDog, handheldDrawable, itemDrawerDogVH, R.id.dogImageView)).setImageDrawable(handheldDrawable);
                        }
                    }
                    // Drawables are drawn without padding, which undoes the 10 px padding a
                    // recycled row may still carry from a photo.
                    itemDrawerDogVH.getView(R.id.dogImageView).setPadding(0, 0, 0, 0);
                } else {
                    // Photos get 10 px padding and a circular crop with a 2 px border in the dog's
                    // colour; Color.parseColor throws for an invalid colour string.
                    itemDrawerDogVH.getView(R.id.dogImageView).setPadding(10, 10, 10, 10);
                    Context drawerContext = getContext();
                    Glide.with(drawerContext)
                            .load(new File(String.join("", getContext().getFilesDir().getAbsolutePath(), File.separator, "image", File.separator, drawerDog.getLocalImage())))
                            .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(2, Color.parseColor(drawerDog.getColor()))))
                            .into((ImageView) itemDrawerDogVH.getView(R.id.dogImageView));
                }
                // The stay marker is hidden when offline is 0. Otherwise it shows for status 0, or
                // status 1 with sensor 0, and is hidden for every other combination.
                if (drawerDog.getOffline() == 0) {
                    itemDrawerDogVH.setVisible(R.id.stayView, false);
                } else {
                    itemDrawerDogVH.setImageResource(R.id.stayView, R.drawable.map_stay);
                    boolean isStaying = false;
                    if (drawerDog.getStatus() == 0 || (drawerDog.getStatus() == 1 && drawerDog.getSensor() == 0)) {
                        isStaying = true;
                    }
                    if (isStaying) {
                        itemDrawerDogVH.setVisible(R.id.stayView, true);
                    } else {
                        itemDrawerDogVH.setVisible(R.id.stayView, false);
                    }
                }
                // -1.0f marks an unknown distance and shows only "?". Other values are formatted
                // by MapTool, and "?" is appended when offline is 0.
                if (drawerDog.getDistance() == -1.0f) {
                    itemDrawerDogVH.setText(R.id.distanceView, "?");
                } else {
                    itemDrawerDogVH.setText(R.id.distanceView, drawerDog.getOffline() == 0 ? MapTool.Companion.formatDistance(drawerDog.getDistance()).concat("?") : MapTool.Companion.formatDistance(drawerDog.getDistance()));
                }
                // Power levels 0 to 5 map to one battery drawable each; any other value gives -1,
                // which hides the battery view.
                int batteryRes;
                switch (drawerDog.getPower()) {
                    case 0:
                        batteryRes = R.drawable.battery_0;
                        break;
                    case 1:
                        batteryRes = R.drawable.battery_1;
                        break;
                    case 2:
                        batteryRes = R.drawable.battery_2;
                        break;
                    case 3:
                        batteryRes = R.drawable.battery_3;
                        break;
                    case 4:
                        batteryRes = R.drawable.battery_4;
                        break;
                    case 5:
                        batteryRes = R.drawable.battery_5;
                        break;
                    default:
                        batteryRes = -1;
                        break;
                }
                // setGone removes the view from layout; the other path calls setVisible(true)
                // first, so a row hidden for an earlier item shows again.
                if (batteryRes == -1) {
                    itemDrawerDogVH.setGone(R.id.batteryImageView, true);
                } else {
                    itemDrawerDogVH.setVisible(R.id.batteryImageView, true);
                    itemDrawerDogVH.setImageResource(R.id.batteryImageView, batteryRes);
                }
                // Offline 0 colours the distance with offline_color and any other value black; the
                // colour is set on every bind because recycled rows keep the old one.
                if (drawerDog.getOffline() == 0) {
                    itemDrawerDogVH.setTextColor(R.id.distanceView, getContext().getColor(R.color.offline_color));
                } else {
                    itemDrawerDogVH.setTextColor(R.id.distanceView, getContext().getColor(R.color.black));
                }
                // When the track flag is set, the track icon is shown and tinted through the same
                // helper as the dog icon; otherwise it is hidden.
                if (drawerDog.isShowTack()) {
                    itemDrawerDogVH.setVisible(R.id.trackImageView, true);
                    Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.track);
                    if (drawable != null) {
                        ((AppCompatImageView) ImageLoadUtils.tintAndGetView(drawerDog, drawable, itemDrawerDogVH, R.id.trackImageView)).setImageDrawable(drawable);
                        return;
                    }
                    return;
                }
                // Hidden explicitly so a recycled row does not keep an earlier dog's track icon.
                itemDrawerDogVH.setVisible(R.id.trackImageView, false);
                return;
            // Every viewType outside 0 to 13 lands here and, matching onCreateDefViewHolder, binds
            // the marker title option layout.
            default:
                // Option for the title shown on dog markers; the stored option is highlighted
                BaseViewHolder markerTitleVH = (BaseViewHolder) baseViewHolder;
                String titleType = (String) obj;
                if (titleType == null) {
                    return;
                }
                // The stored setting is read as a Number with default 0, so with no saved value
                // the "0" option is highlighted.
                int selectedType = ((Number) DataStoreUtils.getSyncData("MAP_DOG_MARKER_TITLE_TYPE", 0)).intValue();
                // The option string must be numeric: "2" parses to 2, while a value like "a" makes
                // Integer.parseInt throw NumberFormatException.
                int parsedType = Integer.parseInt(titleType);
                View markerTitleView = markerTitleVH.itemView;
                // Only the option equal to the stored setting gets the blue-stroked background;
                // the others are reset to the plain background, because backgrounds stay on
                // recycled views.
                if (parsedType == selectedType) {
                    markerTitleView.setBackgroundResource(R.drawable.ic_radius_white_bg_blue_stroke);
                } else {
                    markerTitleView.setBackgroundResource(R.drawable.ic_radius_white_bg);
                }
                String markerTitle;
                // "0" and "2" pick their own labels and "1" the sort label. A numeric option
                // outside these, such as "3", gets the same label as "0".
                switch (titleType) {
                    case "0":
                        markerTitle = getContext().getString(R.string.map_dog_marker_title_off);
                        break;
                    case "1":
                        markerTitle = getContext().getString(R.string.map_dog_marker_title_sort);
                        break;
                    case "2":
                        markerTitle = getContext().getString(R.string.map_dog_marker_title_name);
                        break;
                    default:
                        markerTitle = getContext().getString(R.string.map_dog_marker_title_off);
                        break;
                }
                markerTitleVH.setText(R.id.textMapDogMarkerTitle, markerTitle);
                return;
        }
    }
}
