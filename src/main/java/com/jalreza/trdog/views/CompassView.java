/*
 * A compass widget built on ConstraintLayout: it inflates its layout through data binding, places
 * coloured marker dots that are tracked by a unique name, and rotates the dial, the labels and the
 * markers to follow an azimuth. The markers live in pointsByName together with selectedPointKey
 * and a pool of 30 reserved view ids, and addPoint, updatePoint, selectPoint and setAzimuth all
 * share that state. A dot added by addPoint is only centred until the next setAzimuth puts it on
 * its ring. onSizeChanged rescales the texts and hides the view, and setAzimuth makes it visible
 * again.
 */
package com.jalreza.trdog.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.MergedDataBinderMapper;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;

import kotlin.collections.CollectionsKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Azimuth;
import com.jalreza.trdog.entity.DogPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.databinding.ItemDetailBinding;

import android.os.Build;

/**
 * 罗盘视图类，用于显示简易罗盘
 */
public final class CompassView extends ConstraintLayout {
    /**
     * Binding for the inflated compass layout; every text, dial and highlight view is reached
     * through it.
     */
    public final ItemDetailBinding binding;

    /**
     * Id of the image that serves as the centre for every circular constraint in setAzimuth.
     */
    public final int compassImageId;

    /**
     * Markers keyed by the name passed to addPoint; setAzimuth iterates over it to place each dot.
     */
    public final HashMap<String, DogPoint> pointsByName;
    /**
     * Name of the marker shown in the highlight image; it may name a marker that no longer exists,
     * and lookups then return null.
     */
    public String selectedPointKey;

    /**
     * Pool of reserved view ids for marker dots; the head is used for the next dot and then moved
     * to the tail.
     */
    public final ArrayList<Integer> pointViewIds;

    public CompassView(Context context, AttributeSet attr) {
        super(context, attr);
        compassImageId = R.id.compass_image;
        pointsByName = new HashMap<>();
        // There are 30 ids here, so after 30 addPoint calls the rotation reaches the first id
        // again.
        pointViewIds = CollectionsKt.arrayListOf(new Integer[]{R.id.image_point_1, R.id.image_point_2, R.id.image_point_3,
                R.id.image_point_4, R.id.image_point_5, R.id.image_point_6, R.id.image_point_7, R.id.image_point_8,
                R.id.image_point_9, R.id.image_point_10, R.id.image_point_11, R.id.image_point_12,
                R.id.image_point_13, R.id.image_point_14, R.id.image_point_15, R.id.image_point_16,
                R.id.image_point_17, R.id.image_point_18, R.id.image_point_19, R.id.image_point_20,
                R.id.image_point_21, R.id.image_point_22, R.id.image_point_23, R.id.image_point_24,
                R.id.image_point_25, R.id.image_point_26, R.id.image_point_27, R.id.image_point_28,
                R.id.image_point_29, R.id.image_point_30});

        LayoutInflater inflater = LayoutInflater.from(context);
        int sdkInt = Build.VERSION.SDK_INT;
        MergedDataBinderMapper mapper = new androidx.databinding.DataBinderMapperImpl();
        // The child count is taken before and after inflating with attachToRoot, so the difference
        // gives exactly the children the layout added.
        int childCountBefore = getChildCount();
        inflater.inflate(R.layout.compass_view, this, true);
        int childCountAfter = getChildCount();
        int addedCount = childCountAfter - childCountBefore;
        // 根据新增子视图的数量创建绑定
        ViewDataBinding inflatedBinding;
        // When the layout adds a single root, the binder uses the single-view overload; otherwise
        // it receives every added child in order.
        if (addedCount == 1) {
            inflatedBinding = mapper.getDataBinder(null, getChildAt(childCountAfter - 1), R.layout.compass_view);
        } else {
            View[] addedViews = new View[addedCount];
            for (int index = 0; index < addedCount; index++) {
                addedViews[index] = getChildAt(index + childCountBefore);
            }
            inflatedBinding = mapper.getDataBinder(null, addedViews, R.layout.compass_view);
        }

        // The cast holds only if the mapper returns an ItemDetailBinding for
        // R.layout.compass_view.
        binding = (ItemDetailBinding) inflatedBinding;
    }


    /**
     * 添加标志点
     *
     * @param name   标志点的唯一名字
     * @param color  颜色
     * @param degree 在圆环中的位置
     */
    public final void addPoint(@NonNull String name,
                               int color,
                               float degree) {
        // The dot is a 60x60 px image constrained to all four parent edges, so it sits centred
        // over the compass until setAzimuth gives it a circular position.
        AppCompatImageView pointView = new AppCompatImageView(getContext(), null);
        pointView.setId(pointViewIds.get(0));

        LayoutParams layoutParams = new LayoutParams(60, 60);
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        pointView.setLayoutParams(layoutParams);

        // If the vector drawable cannot be created, the dot is still added and tracked, but it
        // shows no image.
        VectorDrawableCompat drawable = VectorDrawableCompat.create(getContext().getResources(), R.drawable.baseline_circle_24, getContext().getTheme());
        if (drawable != null) {
            drawable.setTint(color);
            pointView.setImageDrawable(drawable);
        }

        addView(pointView);

        // The DogPoint keeps the view id, because setAzimuth constrains the dot by that id.
        DogPoint dogPoint = new DogPoint(pointView.getId(), pointView, color, degree);
        pointsByName.put(name, dogPoint);

        // The id just used moves from the head to the tail, so the next call gets the next unused
        // id; removeAllPoints does not reset this order.
        pointViewIds.remove(0);
        pointViewIds.add(pointViewIds.size(), pointView.getId());
    }

    /**
     * 删除所有标志点
     */
    public final void removeAllPoints() {
        // Each dot's view is detached before the map is cleared; the id pool and selectedPointKey
        // are left as they are.
        for (Map.Entry<String, DogPoint> entry : pointsByName.entrySet()) {
            String key = entry.getKey();
            DogPoint point = entry.getValue();
            removeView(point.getImageView());
        }
        pointsByName.clear();
    }

    /**
     * @param name 标志点的唯一名字
     */
    public final void selectPoint(@NonNull String name) {
        // The key is stored even if no such marker exists, and the highlight image is made visible
        // in either case, keeping its previous tint.
        selectedPointKey = name;
        DogPoint point = pointsByName.get(name);
        ItemDetailBinding binding = this.binding;
        if (point != null) {
            binding.thumbnailImage
                    .setColorFilter(point.getColor());
            // bringToFront puts the selected dot above the other dots where they overlap.
            point.getImageView()
                    .bringToFront();
        }
        binding.thumbnailImage.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves a dimension resource that holds a plain float, used here as a ratio of the width;
     * the data is read as a float without any unit conversion.
     */
    public final float readFloatResource(int resId) {
        TypedValue typedValue = new TypedValue();
        getResources().getValue(resId,
                typedValue,
                true);
        return typedValue.getFloat();
    }

    @Override
    public final void onSizeChanged(int w,
                                    int h,
                                    int oldW,
                                    int oldH) {
        super.onSizeChanged(w,
                h,
                oldW,
                oldH);
        // The view stays hidden after a resize until the next setAzimuth call repositions
        // everything and shows it.
        setVisibility(View.INVISIBLE);
        // Only the last of these three assignments reaches the four texts below: the
        // cardinal-direction factor times the new width, for example 0.05 × 800 = 40 px.
        float textSize = readFloatResource(R.dimen.status_degrees_text_size_factor) * w;
        textSize = readFloatResource(R.dimen.status_cardinal_direction_text_size_factor) * w;
        textSize = readFloatResource(R.dimen.cardinal_direction_text_size_factor) * w;
        ItemDetailBinding binding = this.binding;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so each size is applied in raw pixels and scales
        // directly with the width.
        binding.phoneText.setTextSize(0, textSize);
        binding.nameText.setTextSize(0, textSize);
        binding.emailText.setTextSize(0, textSize);
        binding.addressText.setTextSize(0, textSize);
        // All the smaller labels share the degree_text_size_factor scaled by the width.
        textSize = readFloatResource(R.dimen.degree_text_size_factor) * w;
        binding.labelText.setTextSize(0, textSize);
        binding.hintText.setTextSize(0, textSize);
        binding.subtitleText.setTextSize(0, textSize);
        binding.detailText.setTextSize(0, textSize);
        binding.priceText.setTextSize(0, textSize);
        binding.countText.setTextSize(0, textSize);
        binding.dateText.setTextSize(0, textSize);
        binding.statusText.setTextSize(0, textSize);
        binding.timeText.setTextSize(0, textSize);
        binding.valueText.setTextSize(0, textSize);
        binding.valueText.setTextSize(0, textSize);
        binding.tagText.setTextSize(0, textSize);
        binding.noteText.setTextSize(0, textSize);
        binding.remarkText.setTextSize(0, textSize);
        binding.extraText.setTextSize(0, textSize);
        binding.footerText.setTextSize(0, textSize);
        binding.buttonText.setTextSize(0, textSize);
    }

    /**
     * 更新标志点的颜色和位置
     *
     * @param name   标志点的唯一名字
     * @param color  颜色
     * @param degree 在圆环中的位置
     */
    public final void updatePoint(@NonNull String name,
                                  int color,
                                  float degree) {
        // An unknown name is ignored. The angle is stored but takes effect only at the next
        // setAzimuth, while the colour of the dot changes at once.
        DogPoint point = pointsByName.get(name);
        if (point != null) {
            point.setColor(color);
            point.getImageView().setColorFilter(color);
            point.setAngle(degree);
        }
        // The highlight is re-tinted on every call, so it follows the colour of the selected
        // marker even when a different marker was updated.
        DogPoint selectedPoint = pointsByName.get(selectedPointKey);
        if (selectedPoint != null) {
            binding.thumbnailImage.setColorFilter(selectedPoint.getColor());
        }
    }

    /**
     * 旋转指南针的方向
     */
    public final void setAzimuth(@NonNull Azimuth azimuth) {
        float degrees = azimuth.getDegrees();
        // The dial rotates opposite to the heading so that north stays on the real north; a
        // heading of 30° gives a rotation of -30°.
        float rotation = -degrees;
        ItemDetailBinding binding = this.binding;
        binding.avatarImage.setRotation(rotation);
        ImageView selectedPointView = binding.thumbnailImage;
        // The highlight is rotated only once selectPoint has made it visible, and its angle is the
        // marker's angle offset by the dial's rotation.
        if (selectedPointView.getVisibility() == View.VISIBLE) {
            DogPoint selectedPoint = pointsByName.get(selectedPointKey);
            if (selectedPoint != null) {
                selectedPointView.setRotation(rotation + selectedPoint.getAngle());
            }
        }

        int compassImageId;
        int w;
        int degree;
        int cardinalDirectionMargin;
        int degreeMargin;
        float factor;
        ConstraintSet set = new ConstraintSet();
        // Cloning copies the current constraints of every child, so only the circle constraints
        // set below change before applyTo.
        set.clone(this);
        factor = readFloatResource(R.dimen.cardinal_direction_text_ratio);
        w = getWidth();
        compassImageId = this.compassImageId;
        // Ring radius is half the width minus a ratio of the width: at a width of 1000 px and a
        // factor of 0.1 the radius is 500 − 100 = 400 px.
        cardinalDirectionMargin = w / 2 - (int) (w * factor);
        set.constrainCircle(R.id.cardinal_direction_north_text, compassImageId, cardinalDirectionMargin, rotation);
        set.constrainCircle(R.id.cardinal_direction_east_text, compassImageId, cardinalDirectionMargin, 90 + rotation);
        set.constrainCircle(R.id.cardinal_direction_south_text, compassImageId, cardinalDirectionMargin, 180 + rotation);
        set.constrainCircle(R.id.cardinal_direction_west_text, compassImageId, cardinalDirectionMargin, 270 + rotation);
        factor = readFloatResource(R.dimen.degree_text_ratio);
        degreeMargin = getWidth() / 2;
        // The variable w is reused here as the radius of the degree-label ring; degreeMargin keeps
        // half the width for the marker ring below.
        w = degreeMargin - (int) (getWidth() * factor);
        set.constrainCircle(R.id.degree_20_text, compassImageId, w, 20 + rotation);
        set.constrainCircle(R.id.degree_40_text, compassImageId, w, 40 + rotation);
        set.constrainCircle(R.id.degree_60_text, compassImageId, w, 60 + rotation);
        set.constrainCircle(R.id.degree_80_text, compassImageId, w, 80 + rotation);
        set.constrainCircle(R.id.degree_100_text, compassImageId, w, 100 + rotation);
        set.constrainCircle(R.id.degree_120_text, compassImageId, w, 120 + rotation);
        set.constrainCircle(R.id.degree_140_text, compassImageId, w, 140 + rotation);
        set.constrainCircle(R.id.degree_160_text, compassImageId, w, 160 + rotation);
        set.constrainCircle(R.id.degree_200_text, compassImageId, w, 200 + rotation);
        set.constrainCircle(R.id.degree_220_text, compassImageId, w, 220 + rotation);
        set.constrainCircle(R.id.degree_240_text, compassImageId, w, 240 + rotation);
        set.constrainCircle(R.id.degree_260_text, compassImageId, w, 260 + rotation);
        set.constrainCircle(R.id.degree_280_text, compassImageId, w, 280 + rotation);
        set.constrainCircle(R.id.degree_300_text, compassImageId, w, 300 + rotation);
        set.constrainCircle(R.id.degree_320_text, compassImageId, w, 320 + rotation);
        set.constrainCircle(R.id.degree_340_text, compassImageId, w, 340 + rotation);
        factor = readFloatResource(R.dimen.degree_point_ratio);
        // Markers get their own ring radius, again half the width minus the degree_point_ratio
        // share, and every marker shares that radius.
        degree = degreeMargin - (int) (getWidth() * factor);
        for (Map.Entry<String, DogPoint> entry : pointsByName.entrySet()) {
            DogPoint point = entry.getValue();
            // Each dot's angle is its stored degree plus the dial's rotation, so the markers turn
            // together with the compass.
            set.constrainCircle(point.getResId(), compassImageId, degree, rotation + point.getAngle());
        }

        // After the constraints are applied, the stored ConstraintSet is cleared and a layout pass
        // is requested, and then the view hidden by onSizeChanged is shown again.
        set.applyTo(this);
        setConstraintSet(null);
        requestLayout();
        setVisibility(View.VISIBLE);
    }
}
