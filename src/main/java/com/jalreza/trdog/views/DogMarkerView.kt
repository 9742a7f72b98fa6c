/*
 * Custom view that draws a tinted icon, a ring around it and a triangular pointer on the ring that
 * turns with a rotation angle. Only setRotateAngle requests a redraw, so a new border width, color
 * or bitmap shows up on the next draw. onDraw tints the bitmap, strokes the ring, then subtracts
 * the ring's disc from a triangle so only the pointer tip is filled.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View

class DogMarkerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {
    private val TAG = "DogMarkerView"
    private val paint: Paint
    private var sourceBitmap: Bitmap? = null
    private var borderWidth = 0f
    private var angle = 0f
    private var color: Int = 0

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    init {
        paint = Paint()
    }

    fun setBorderWidth(borderWidth: Float) {
        this.borderWidth = borderWidth
    }

    fun setColor(color: Int) {
        this.color = color
        // SRC_IN keeps the bitmap's alpha but replaces its pixels with this color, turning the
        // icon into a single flat color.
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
    }

    fun setRotateAngle(angle: Float) {
        this.angle = angle
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        sourceBitmap?.let {
            // The bitmap is scaled into a box inset 20 px from each side of the view.
            canvas.drawBitmap(
                it,
                Rect(0, 0, it.width, it.height),
                Rect(20, 20, width - 20, height - 20),
                paint
            )
        }
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        paint.isAntiAlias = true
        val offset = 15f
        // This is the radius of the ring's centerline: half the width minus half the stroke and a
        // 15 px margin. The center is taken as (width/2, width/2) throughout.
        val y = (width / 2).toFloat() - borderWidth / 2 - offset
        val path = Path()
        path.addCircle(
            (width / 2).toFloat(),
            (width / 2).toFloat(),
            width / 2 - borderWidth / 2 - offset,
            Path.Direction.CW
        )
        canvas.drawPath(path, paint)
        Log.e(TAG, "angle = $angle")

        //圆心到三角形垂线的角度
        var topAngle = 270.0
        // This maps the rotation to the canvas angle of the pointer tip, which works out to 270 −
        // angle modulo 360. Angle 0 gives 270 (straight up, since canvas y grows downward), 90
        // gives 180 (left), 180 gives 90 (down) and 300 gives 330. Angles outside [0, 360) keep
        // 270.
        if (angle >= 0 && angle <= 90) {
            topAngle = (90 - angle) + 180.0
        } else if (angle > 90 && angle < 270) {
            topAngle = 270 - angle.toDouble()
        } else if (angle >= 270 && angle < 360) {
            topAngle = (90.0 - (angle - 270.0)) + 270.0
        }
        Log.e(TAG, "topAngle = $topAngle")
        // The two base corners sit 30° on either side of the tip direction.
        val rightA = topAngle + 30.0
        val leftA = topAngle - 30.0
        Log.e(TAG, "rightAngle==$rightA")
        Log.e(TAG, "leftAngle==$leftA")

        //左侧点(x1,y1)
        val x1 =
            (width / 2).toFloat() + y * Math.cos(Math.toRadians(rightA))
        val y1 = (width / 2).toFloat() + y * Math.sin(Math.toRadians(rightA))

        //右侧点(x2,y2)
        val x2 =
            (width / 2).toFloat() + y * Math.cos(Math.toRadians(leftA))
        val y2 =
            (width / 2).toFloat() + y * Math.sin(Math.toRadians(leftA))

        //底部点(x,y3)
        val x =
            (width / 2).toFloat() + (width / 2).toFloat() * Math.cos(Math.toRadians(topAngle))
        val y3 =
            (width / 2).toFloat() + (width / 2).toFloat() * Math.sin(Math.toRadians(topAngle))

        Log.e(TAG, "x=$x||y3=$y3")
        // The tip lies at radius width/2, outside the ring, while the base corners lie on the
        // ring's centerline. Subtracting the disc enclosed by the circle path therefore leaves
        // only the part that sticks out of the ring.
        val path1 = Path()
        path1.moveTo(x1.toFloat(), y1.toFloat())
        path1.lineTo(x.toFloat(), y3.toFloat())
        path1.lineTo(x2.toFloat(), y2.toFloat())
        path1.lineTo(x1.toFloat(), y1.toFloat())
        path1.close()
        val pathPaint = Paint()
        pathPaint.color = color
        pathPaint.style = Paint.Style.FILL_AND_STROKE
        val resultPath = Path()
        resultPath.op(path1, path, Path.Op.DIFFERENCE) //差集
        canvas.drawPath(resultPath, pathPaint)
    }
}
