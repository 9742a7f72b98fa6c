/*
 * A compass widget that rotates a rose image and places direction labels, degree labels and
 * coloured dog markers on circles around its centre image. setAzimuth drives each redraw: it
 * rotates the image and the heading indicator, then rebuilds circle constraints through a
 * ConstraintSet. Dog markers live in dogPointMap by string key, and the add, update, select and
 * remove calls change it; each marker moves to its new spot on the next setAzimuth. A resize hides
 * the view until setAzimuth runs again.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.CompassViewBinding
import com.jalreza.trdog.entity.Azimuth
import com.jalreza.trdog.entity.DogPoint

class CompassView @JvmOverloads constructor(context: Context,  attributes: AttributeSet): ConstraintLayout(context,attributes) {

    /**
     * Every label and marker circle is anchored on this view's centre, so radii and angles are
     * measured from the compass image.
     */
    private val center = R.id.compass_image

    /**
     * Each entry holds a marker's view id, its view, colour and angle; rotatePoint walks every
     * entry on each redraw.
     */
    private val dogPointMap = HashMap<String, DogPoint>()
    /**
     * Holds the negated azimuth from the last setAzimuth call, the offset added to every label and
     * marker angle.
     */
    private var cRotation = 0f
    /**
     * Stays null until selectDogPoint runs; lookups with a key that is not in the map give null,
     * so the indicator is then neither rotated nor recoloured.
     */
    private var curSelectedPointKey:String? = null
    // 记录点列表
    private val pointIdList = mutableListOf(
        R.id.image_point_1, R.id.image_point_2, R.id.image_point_3,
        R.id.image_point_4, R.id.image_point_5, R.id.image_point_6,
        R.id.image_point_7, R.id.image_point_8, R.id.image_point_9,
        R.id.image_point_10, R.id.image_point_11, R.id.image_point_12,
        R.id.image_point_13, R.id.image_point_14, R.id.image_point_15,
        R.id.image_point_16, R.id.image_point_17, R.id.image_point_18,
        R.id.image_point_19, R.id.image_point_20, R.id.image_point_21,
        R.id.image_point_22, R.id.image_point_23, R.id.image_point_24,
        R.id.image_point_25, R.id.image_point_26, R.id.image_point_27,
        R.id.image_point_28, R.id.image_point_29, R.id.image_point_30
    )
    /**
     * Assigned in init by inflating the layout into this view, so the bound children exist before
     * any other call.
     */
    private lateinit var binding:CompassViewBinding

    init {
        val inflater = LayoutInflater.from(context);
        binding = CompassViewBinding.inflate(inflater,this,true)
    }

    /**
     * Text sizes scale with the new width in pixels, e.g. a factor of 0.05 at width 800 gives 40
     * px.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Stays hidden until the next setAzimuth, so labels are not seen at radii from the old
        // width.
        visibility = INVISIBLE
        updateStatusDegreesTextSize(getFloat(R.dimen.status_degrees_text_size_factor) * w)
        updateStatusCardinalDirectionTextSize(getFloat(R.dimen.status_cardinal_direction_text_size_factor) * w)
        updateCardinalDirectionTextSize(getFloat(R.dimen.cardinal_direction_text_size_factor) * w)
        updateDegreeTextSize(getFloat(R.dimen.degree_text_size_factor) * w)
    }
    private fun updateStatusDegreesTextSize(textSize: Float) {
    }

    private fun updateStatusCardinalDirectionTextSize(textSize: Float) {
    }

    private fun updateCardinalDirectionTextSize(textSize: Float) {
        with(binding) {
            cardinalDirectionNorthText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            cardinalDirectionEastText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            cardinalDirectionSouthText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            cardinalDirectionWestText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
        }
    }

    private fun updateDegreeTextSize(textSize: Float) {
        with(binding) {
            degree20Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree40Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree60Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree80Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree100Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree120Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree140Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree160Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree200Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree220Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree220Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree240Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree260Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree280Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree300Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree320Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            degree340Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
        }
    }

    /**
     * Set the rotation first, then apply it to the image, indicator and circle constraints, and
     * only then show the view.
     */
    fun setAzimuth(azimuth: Azimuth) {
        updateStatusDegreesText(azimuth)
        updateStatusDirectionText(azimuth)
        // Negated so the rose turns against the heading: at azimuth 30 the north label sits at
        // -30, still pointing at real north.
        cRotation = -azimuth.degrees
        rotateCompassRoseImage(cRotation)
        rotateHeadingIndicator(cRotation)
        rotateCompassRoseTexts(cRotation)
        visibility = VISIBLE
    }

    private fun updateStatusDegreesText(newAzimuth: Azimuth) {
    }

    private fun updateStatusDirectionText(newAzimuth: Azimuth) {
    }

    private fun rotateCompassRoseImage(newRotation: Float) {
        //罗盘旋转
        binding.compassImage.rotation = newRotation
    }

    /**
     * Runs only once selectDogPoint has made the indicator visible and the selected key maps to a
     * point.
     */
    private fun rotateHeadingIndicator(newRotation: Float) {
        with(binding) {
            if(deviceHeadingIndicator.visibility == VISIBLE){
                val p: DogPoint? = dogPointMap[curSelectedPointKey]
                if (p != null) {
                    // Indicator angle is the rose rotation plus the point's angle, e.g. azimuth 30
                    // and angle 90 give 60.
                    binding.deviceHeadingIndicator.rotation = 0f + newRotation + p.angle
                }
            }
        }
    }

    private fun rotateCompassRoseTexts(newRotation: Float) {
        // Cloning keeps all other constraints, so only the circle constraints set below change
        // when applied.
        ConstraintSet().apply {
            clone(this@CompassView)
            rotateCardinalDirectionTexts(this, newRotation)
            rotateDegreeTexts(this, newRotation)
            rotatePoint(this, newRotation)
            applyTo(this@CompassView)
        }
    }

    /**
     * Only an existing key is changed; the new angle shows on screen at the next setAzimuth, while
     * the colour applies at once.
     */
    fun updateDogPoint(key: String, newColor: Int, newAngle: Float) {
        val p = dogPointMap[key]
        if (p != null) {
            p.color = newColor
            p.imageView.setColorFilter(newColor)
            p.angle = newAngle
        }
        // The indicator always takes the selected point's colour, whichever key was updated.
        val sp = dogPointMap[curSelectedPointKey]
        if (sp != null) {
            binding.deviceHeadingIndicator.setColorFilter(sp.color)
        }
    }
    /**
     * The key is stored even when no point has it, and the indicator is shown anyway.
     */
    fun selectDogPoint(key: String){
        curSelectedPointKey = key
        val p = dogPointMap[key]
        if (p != null){
            binding.deviceHeadingIndicator.setColorFilter(p.color)
            // Draws the selected marker above the other markers.
            p.imageView.bringToFront()
        }
        // 让指向标显示
        binding.deviceHeadingIndicator.visibility = VISIBLE
    }

    /**
     * The view id comes from the front of pointIdList and goes to its back, so with 30 ids the
     * 31st marker gets the first id again.
     */
    fun addDogPoint(key: String, color: Int, angle: Float) {
        // 动态创建 AppCompatImageView
        val imageView = AppCompatImageView(context)
        imageView.id = pointIdList[0]
        // 设置 LayoutParams
        val layoutParams = LayoutParams(
            60,     // 宽度
            60      // 高度
        ).apply {
            // Pinned to all four parent edges, the marker sits at the centre until the next
            // setAzimuth places it on its circle.
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            // 初始位置可以根据需求调整或让 ConstraintSet 进行定位
        }
        imageView.layoutParams = layoutParams

        // 设置颜色
        val bt = VectorDrawableCompat.create(context.resources,R.drawable.baseline_circle_24,context.theme)
        // If the drawable can't be created, the marker is added with no image.
        if (bt != null) {
            bt.setTint(color)
            imageView.setImageDrawable(bt)
        }

        // 将 ImageView 添加到 ConstraintLayout
        addView(imageView)

        // A key that is already present is replaced in the map by the new entry.
        dogPointMap[key] = DogPoint(imageView.id, imageView, color, angle)
        // 移除列表的第一个ID，并将其添加到末尾，实现循环
        pointIdList.removeAt(0)
        // Inserting at index size appends, which completes the rotation of the id list.
        pointIdList.add(pointIdList.size,imageView.id)
    }

    /**
     * The selected key is not cleared, so removing the selected point leaves the indicator visible
     * but no longer rotated or recoloured.
     */
    fun removeDogPoint(key: String){
        if (dogPointMap.containsKey(key)){
            val p = dogPointMap[key]
            if(p != null){
                removeView(p.imageView)
            }
            dogPointMap.remove(key)
        }
    }

    private fun rotateCardinalDirectionTexts(constraintSet: ConstraintSet, newRotation: Float) {
        // Cardinal labels sit 90 degrees apart, offset by the current rotation. Angle 0 is the
        // top, and angles grow clockwise.
        val textRadius = calculateTextRadius(getFloat(R.dimen.cardinal_direction_text_ratio))
        with(constraintSet) {
            constrainCircle(R.id.cardinal_direction_north_text, center, textRadius, 0f + newRotation)
            constrainCircle(R.id.cardinal_direction_east_text, center, textRadius, 90f + newRotation)
            constrainCircle(R.id.cardinal_direction_south_text, center, textRadius, 180f + newRotation)
            constrainCircle(R.id.cardinal_direction_west_text, center, textRadius, 270f + newRotation)
        }
    }

    private fun rotateDegreeTexts(constraintSet: ConstraintSet, newRotation: Float) {
        val textRadius = calculateTextRadius(getFloat(R.dimen.degree_text_ratio))
        with(constraintSet) {
            constrainCircle(R.id.degree_20_text, center, textRadius, 20f + newRotation)
            constrainCircle(R.id.degree_40_text, center, textRadius, 40f + newRotation)
            constrainCircle(R.id.degree_60_text, center, textRadius, 60f + newRotation)
            constrainCircle(R.id.degree_80_text, center, textRadius, 80f + newRotation)
            constrainCircle(R.id.degree_100_text, center, textRadius, 100f + newRotation)
            constrainCircle(R.id.degree_120_text, center, textRadius, 120f + newRotation)
            constrainCircle(R.id.degree_140_text, center, textRadius, 140f + newRotation)
            constrainCircle(R.id.degree_160_text, center, textRadius, 160f + newRotation)
            constrainCircle(R.id.degree_200_text, center, textRadius, 200f + newRotation)
            constrainCircle(R.id.degree_220_text, center, textRadius, 220f + newRotation)
            constrainCircle(R.id.degree_240_text, center, textRadius, 240f + newRotation)
            constrainCircle(R.id.degree_260_text, center, textRadius, 260f + newRotation)
            constrainCircle(R.id.degree_280_text, center, textRadius, 280f + newRotation)
            constrainCircle(R.id.degree_300_text, center, textRadius, 300f + newRotation)
            constrainCircle(R.id.degree_320_text, center, textRadius, 320f + newRotation)
            constrainCircle(R.id.degree_340_text, center, textRadius, 340f + newRotation)
        }
    }
    private fun rotatePoint(constraintSet: ConstraintSet, newRotation: Float) {
        // Markers use their own ratio, so they share one circle whose radius differs from the
        // label rings.
        val textRadius = calculateTextRadius(getFloat(R.dimen.degree_point_ratio))
        dogPointMap.forEach {(key,point)->
            constraintSet.constrainCircle(point.resId,center,textRadius,point.angle + newRotation)
        }
    }
    private fun getFloat(id: Int): Float {
        // 使用 TypedValue 读取 float 值
        return TypedValue().also {
            // With resolveRefs true, references are followed, and the resource is then read as a
            // float.
            resources.getValue(id, it, true)
        }.float
    }

    private fun calculateTextRadius(ratio: Float): Int {
        // Radius is half the width minus the ratio share, e.g. width 800 and ratio 0.1 give 400 -
        // 80 = 320 px; before layout the width is 0, so it is 0.
        return width / 2 - (width * ratio).toInt()
    }
}
