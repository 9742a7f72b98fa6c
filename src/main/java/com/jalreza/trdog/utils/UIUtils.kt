/*
 * Produces bitmaps from drawables, views and image files, and derives recolored, circle-cropped or
 * ringed versions of bitmaps. Most methods allocate a new ARGB_8888 bitmap, draw into it through a
 * Canvas and return it. The arrow methods share one sequence. They draw the source inset from the
 * edges and stroke a ring inset from the bitmap edge. They then fill a triangle whose base sits on
 * the ring and whose tip reaches the bitmap edge, minus the disc inside the ring.
 */
package com.jalreza.trdog.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.jalreza.trdog.expansion.myLogE
import kotlin.math.cos
import kotlin.math.sin

object UIUtils {
    /**
     * 着色图标
     */
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        // Callers must use the returned drawable, because the tint is set on the wrapped object,
        // which may not be the argument.
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }

    /**
     * 转换为Bitmap
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {

        // A BitmapDrawable that holds a bitmap returns that very object, so later drawing on the
        // result also changes the drawable's image.
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        // Drawables with no intrinsic size, such as plain colors, become 1x1. All others are
        // rendered at a fixed 100x100, so a 24x48 drawable is stretched into a square.
        val bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            ) // Single color bitmap will be created of 1x1 pixel
        } else {
            Bitmap.createBitmap(
                100,
                100,
                Bitmap.Config.ARGB_8888
            )
        }

        val canvas = Canvas(bitmap!!)
        // This leaves the passed drawable's bounds set to the canvas size after the call returns.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 转换为Bitmap
     */
    fun viewToBitmap(view: View): Bitmap {
        // The view's laid-out width and height are used, so the view must already have been
        // laid out with a positive size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Laying out with the view's current edges keeps its size and position unchanged before it
        // draws itself onto the canvas.
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(canvas)
        return bitmap
    }

    /**更改色*/
    fun changeBitmapColor2(sourceBitmap: Bitmap, color: Int): Bitmap {
        val resultBitmap = Bitmap.createBitmap(sourceBitmap.width,
            sourceBitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        // SRC_IN keeps each source pixel's alpha and replaces its color, so the result is a
        // same-sized silhouette of the source in the given color.
        val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        paint.colorFilter = porterDuffColorFilter
        val canvas = Canvas(resultBitmap)
        val bounds = Rect(0, 0, sourceBitmap.width, sourceBitmap.height)
        canvas.drawBitmap(sourceBitmap, bounds, bounds, paint)
        return resultBitmap
    }

    /**更改色*/
    fun changeBitmapColor(sourceBitmap: Bitmap, color: Int): Bitmap {
        val resultBitmap = Bitmap.createBitmap(sourceBitmap.width,
            sourceBitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        paint.colorFilter = porterDuffColorFilter
        val canvas = Canvas(resultBitmap)
        // The recolored source is scaled into a rectangle inset 10 px on every side. A 100x100
        // source is drawn into 80x80 at (10,10), leaving a transparent frame.
        canvas.drawBitmap(sourceBitmap, Rect(0, 0, sourceBitmap.width, sourceBitmap.height),
            Rect(10, 10, canvas.width - 10, canvas.height - 10), paint)
        return resultBitmap
    }

    /**更改色*/
    fun changeBitmapColor(sourceBitmap: Bitmap, borderWidth: Float, color: Int): Bitmap {
        //bitmap 绘制位置和canvas.width = bitMap.width + 15
        val resultBitmap = Bitmap.createBitmap(sourceBitmap.width + 15,
            sourceBitmap.height + 15, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        paint.colorFilter = porterDuffColorFilter
        val canvas = Canvas(resultBitmap)
        // With a 100x100 source the canvas is 115x115, and the image shrinks into the 45x45 box
        // from (35,35) to (80,80), leaving room for the ring and arrow around it.
        canvas.drawBitmap(sourceBitmap, Rect(0, 0, sourceBitmap.width, sourceBitmap.height), Rect(35,
            35, resultBitmap.width - 35, resultBitmap.height - 35), paint)

        // The same paint keeps its SRC_IN color filter while switching to stroking the ring in the
        // given color.
        paint.apply {
            paint.color = color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth
            paint.isAntiAlias = true
        }
        val edgeDis = 15f
        // canvas.width / 2 is integer division. With a 115-wide canvas and borderWidth 10 the
        // radius is 57 - 5 - 15 = 37, so the ring's outer edge stays 15 px inside the bitmap. Both
        // center coordinates use the width, so the ring is centered only on a square canvas.
        val radius = canvas.width / 2 - borderWidth / 2 - edgeDis

        val path = Path().apply {
            this.addCircle(
                (canvas.width / 2).toFloat(),
                (canvas.width / 2).toFloat(),
                (canvas.width / 2).toFloat() - borderWidth / 2 - edgeDis, Path.Direction.CW)
        }
        canvas.drawPath(path, paint)

        // Screen y grows downward, so 300° and 240° lie above the center. With center 57 and
        // radius 37 the points are (75.5, 25.0) and (38.5, 25.0), and the tip at (57, 0) makes the
        // triangle point straight up.
        val x1 = canvas.width/2 + radius * cos(Math.toRadians(300.0)) //箭头高
        val y1 = canvas.width/2 + radius * sin(Math.toRadians(300.0))

        val x2 = canvas.width / 2 + radius * cos(Math.toRadians(240.0))//箭头第一个
        val y2 = canvas.width / 2 + radius * sin(Math.toRadians(240.0))

        myLogE("x1=$x1|y1=$y1|x2=$x2|y2=$y2")
        myLogE("canvas.width / 2=${canvas.width / 2}")

        //画箭头
        val triPath = Path().apply {
            //画三角形
            moveTo(x1.toFloat(), y1.toFloat())
            lineTo((canvas.width / 2).toFloat(), 0f)
            lineTo(x2.toFloat(), y2.toFloat())
            lineTo(x1.toFloat(), y1.toFloat())
            close()
        }
        val triPaint = Paint().apply {
            this.color = color
            style = Paint.Style.FILL_AND_STROKE
        }
        val oriPath = Path()
        // op fills oriPath with the triangle minus the disc enclosed by the ring's circle, so only
        // the part of the arrow outside that circle is painted.
        val difPath = oriPath.apply { op(triPath, path, Path.Op.DIFFERENCE) }
        canvas.drawPath(difPath, triPaint)
        return resultBitmap
    }

    /**更改色*/
    fun changeBitmapColor(
        sourceBitmap: Bitmap, borderWidth: Float,
        angle: Double, color: Int,
    ): Bitmap {
        //bitmap 绘制位置和canvas.width = bitMap.width + 20
        val resultBitmap = Bitmap.createBitmap(sourceBitmap.width + 20,
            sourceBitmap.height + 20, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        paint.colorFilter = porterDuffColorFilter
        val canvas = Canvas(resultBitmap)
        // The bitmap is only 20 px larger than the source, but the image is still inset 35 px per
        // side. A 100x100 source becomes a 50x50 image from (35,35) to (85,85) on a 120x120
        // canvas.
        canvas.drawBitmap(sourceBitmap, Rect(0, 0, sourceBitmap.width, sourceBitmap.height), Rect(35,
            35, resultBitmap.width - 35, resultBitmap.height - 35), paint)

        paint.apply {
            paint.color = color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth
            paint.isAntiAlias = true
        }
        val edgeDis = 15f
        val radius = canvas.width / 2 - borderWidth / 2 - edgeDis

        //画圈
        val path = Path().apply {
            this.addCircle(
                (canvas.width / 2).toFloat(),
                (canvas.width / 2).toFloat(),
                (canvas.width / 2).toFloat() - borderWidth / 2 - edgeDis, Path.Direction.CW)
        }
        canvas.drawPath(path, paint)

        // 根据箭头角度计算两名点位置
        var realAngle = when {
            // The mapping amounts to 270 - angle, wrapped into 0..360. An angle of 0 gives 270 (up
            // on screen), 90 gives 180 (left), 180 gives 90 (down) and 300 gives 330. Negative
            // values, values of 360 and above, and NaN fall to 270, the same as 0.
            angle in 0.0..90.0 -> 180 + (90 - angle)//第3象限
            angle > 90.0 && angle < 270.0 -> 270 - angle//第二象限 第3象限
            angle >= 270.0 && angle < 360.0 -> 270 + (90 - (angle - 270.0))//第1象限
            else -> 270.0//第一象限等于
        }

        // The base points sit 30° on either side of the arrow's direction, which puts them 60°
        // apart on the ring.
        val angle2Degrees = 30.0 * 1
        val x1 = radius * cos(Math.toRadians(realAngle + angle2Degrees)) + canvas.width/2
        val y1 = radius * sin(Math.toRadians(realAngle + angle2Degrees)) + canvas.width/2

        val x2 = radius * cos(Math.toRadians(realAngle - angle2Degrees)) + canvas.width/2
        val y2 = radius * sin(Math.toRadians(realAngle - angle2Degrees)) + canvas.width/2

        myLogE("x1=$x1|y1=$y1|x2=$x2|y2=$y2")
        // The tip lies half the canvas width from the center, which is on the bitmap edge for a
        // square canvas. With realAngle 270 and a 120x120 canvas the tip is (60, 0). y3 uses
        // height/2 while the base points use width/2, so the two agree only when the canvas is
        // square.
        val x3 = canvas.width / 2 * cos(Math.toRadians(realAngle)) + canvas.width/2
        val y3 = canvas.width / 2 * sin(Math.toRadians(realAngle)) + canvas.height/2
        myLogE("canvas.width / 2=${canvas.width / 2}|x3=$x3|y3=$y3")


        //画箭头
        val triPath = Path().apply {
            //画三角形
            moveTo(x1.toFloat(), y1.toFloat())
            lineTo(x3.toFloat(), y3.toFloat())
            lineTo(x2.toFloat(), y2.toFloat())
            lineTo(x1.toFloat(), y1.toFloat())
            close()
        }
        val triPaint = Paint().apply {
            this.color = color
            style = Paint.Style.FILL_AND_STROKE
        }
        val oriPath = Path()
        val difPath = oriPath.apply { op(triPath, path, Path.Op.DIFFERENCE) }
        canvas.drawPath(difPath, triPaint)
        return resultBitmap
    }


    /**
     * 文件转Blitmap
     */
    fun fileToBitmap(filePath: String, height: Int = 120, width: Int = 120): Bitmap {
        // If the file cannot be decoded, decodeFile returns null and a blank bitmap stands in for
        // the photo.
        val sourceBitmap = (BitmapFactory.decodeFile(filePath) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)).run {
            Bitmap.createScaledBitmap(this, width, height, false)
        }
        val resultBitmap = Bitmap.createBitmap(sourceBitmap.width,
            sourceBitmap.height, Bitmap.Config.ARGB_8888)//创建一个空的与原图尺寸一样的bitmap


        val canvas = Canvas(resultBitmap) //创建一个canvas

        val paint = Paint()

        val rect = Rect(0, 0, sourceBitmap.width, sourceBitmap.height)

        paint.isAntiAlias = true
        // Clears the bitmap to transparent, so everything outside the circle stays see-through.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = 0xFF424242.toInt()
        // The radius is half the width, so when width exceeds height the circle is clipped at the
        // top and bottom.
        canvas.drawCircle(
            (sourceBitmap.width / 2).toFloat(),
            (sourceBitmap.height / 2).toFloat(),
            (sourceBitmap.width / 2).toFloat(), paint)

        // SRC_IN keeps the photo only where the opaque circle was drawn, so the gray fill serves
        // as a mask and never shows.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        canvas.drawBitmap(sourceBitmap, rect, rect, paint)

        return resultBitmap

    }

    /**
     * 更新边框
     */
    fun addBorderToCircularBitmap(srcBitmap: Bitmap, borderWidth: Int, borderColor: Int): Bitmap {
        // Both dimensions use the source width, so the output is square. A 120 px source with
        // borderWidth 4 gives 128x128, and a non-square source is cut off or padded at the bottom.
        val dstBitmap = Bitmap.createBitmap(
            srcBitmap.width + borderWidth * 2,
            srcBitmap.width + borderWidth * 2,
            Bitmap.Config.ARGB_8888)

        val canvas = Canvas(dstBitmap)
        // The source is drawn unscaled, offset by the border width on both axes.
        canvas.drawBitmap(srcBitmap,
            borderWidth.toFloat(),
            borderWidth.toFloat(),
            null)

        // The stroke is centered on its radius, so a radius of width/2 - borderWidth/2 puts its
        // outer edge on the bitmap edge. For 128 px and borderWidth 4, radius 62 spans 60..64, and
        // its inner edge meets a 120 px circle from fileToBitmap. Odd widths lose half a pixel to
        // integer division.
        val paint = Paint()
        paint.apply {
            this.color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
            isAntiAlias = true
        }

        // 绘制边框
        canvas.drawCircle((canvas.width / 2).toFloat(),
            (canvas.width / 2).toFloat(),
            (canvas.width / 2 - borderWidth / 2).toFloat(),
            paint)

        return dstBitmap
    }

    /**
     * 更新边框和箭头
     */
    fun addArrowBorderToCircularBitmap(
        srcBitmap: Bitmap,
        borderWidth: Int,
        angle: Double,
        borderColor: Int,
    ): Bitmap {
        // A 120 px source with borderWidth 4 gives a 158x158 output, with the source scaled into
        // the 118x118 box from (20,20) to (138,138).
        val dstBitmap = Bitmap.createBitmap(
            srcBitmap.width + borderWidth * 2 + 30,
            srcBitmap.width + borderWidth * 2 + 30,
            Bitmap.Config.ARGB_8888)

        val canvas = Canvas(dstBitmap)
        canvas.drawBitmap(srcBitmap,
            Rect(0, 0, srcBitmap.width, srcBitmap.height),
            Rect(20, 20,
                dstBitmap.width - 20, dstBitmap.height - 20),
            null)

        val paint = Paint()
        paint.apply {
            this.color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
            isAntiAlias = true
        }

        val edgeLength = 15
        // This is integer arithmetic: 158 / 2 - 4 / 2 - 15 = 62, so the stroke spans 60..64. The
        // outer 15 px band is left for the arrow tip, which reaches the bitmap edge at radius 79.
        val radius = canvas.width / 2 - borderWidth / 2 - edgeLength

        //画圈
        val path = Path().apply {
            this.addCircle(
                (canvas.width / 2).toFloat(),
                (canvas.width / 2).toFloat(),
                (canvas.width / 2).toFloat() - borderWidth / 2 - edgeLength, Path.Direction.CW)
        }
        canvas.drawPath(path, paint)

        // 根据箭头角度计算两名点位置
        var realAngle = when {
            // Uses the same angle mapping as the four-argument changeBitmapColor, turning the
            // caller's angle into an on-screen direction.
            angle in 0.0..90.0 -> 180 + (90 - angle)//第3象限
            angle > 90.0 && angle < 270.0 -> 270 - angle//第二象限 第3象限
            angle >= 270.0 && angle < 360.0 -> 270 + (90 - (angle - 270.0))//第1象限
            else -> 270.0//第一象限等于
        }
        val angle2Degrees = 30.0 * 1
        val x1 = radius * cos(Math.toRadians(realAngle + angle2Degrees)) + canvas.width / 2
        val y1 = radius * sin(Math.toRadians(realAngle + angle2Degrees)) + canvas.width / 2

        val x2 = radius * cos(Math.toRadians(realAngle - angle2Degrees)) + canvas.width / 2
        val y2 = radius * sin(Math.toRadians(realAngle - angle2Degrees)) + canvas.width / 2

        myLogE("x1=$x1|y1=$y1|x2=$x2|y2=$y2")
        val x3 = canvas.width / 2 * cos(Math.toRadians(realAngle)) + canvas.width / 2
        val y3 = canvas.width / 2 * sin(Math.toRadians(realAngle)) + canvas.height / 2


        //画箭头
        val triPath = Path().apply {
            //画三角形
            moveTo(x1.toFloat(), y1.toFloat())
            lineTo(x3.toFloat(), y3.toFloat())
            lineTo(x2.toFloat(), y2.toFloat())
            lineTo(x1.toFloat(), y1.toFloat())
            close()
        }
        val triPaint = Paint().apply {
            this.color = borderColor
            this.style = Paint.Style.FILL_AND_STROKE
        }
        val oriPath = Path()
        // The triangle minus the ring's disc is filled in the border color, so the arrow grows out
        // of the ring without drawing inside its circle.
        val difPath = oriPath.apply { op(triPath, path, Path.Op.DIFFERENCE) }
        canvas.drawPath(difPath, triPaint)
        return dstBitmap
    }


}
