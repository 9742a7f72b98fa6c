/*
 * Static helpers for a map screen. Most of them build marker bitmaps on a fresh ARGB_8888 canvas.
 * They stretch an avatar or icon into a padded square and may tint it with a SRC_IN colour filter.
 * They can also stroke a ring, cut a triangular direction pointer out of the ring circle with
 * Path.op, and reserve a top band for an ellipsized label. createCompassBitmap draws a fixed 250px
 * dial whose arcs and letters turn with the rotation. The coordinate helpers share transformLat,
 * transformLng and the constants A and EE: wgs84ToGcj02 applies the offset once, and gcj02ToWgs84
 * inverts it by repeating that same forward step. The remaining formatting, AES, tile-index and
 * random-string helpers are independent, every method is static, and none keeps state between
 * calls.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class MapImageUtils {

    public static final MapImageUtils INSTANCE = new MapImageUtils();

    /**
     * 创建方向圆环（在头像外围绘制方向扇形）
     * @param context 上下文
     * @param originImage 原始头像
     * @param degrees 方向角度（0-360，0为正北，顺时针）
     * @param strokeColor 圆环/扇形颜色
     */
    public static Bitmap createDirectionRing(Context context, Bitmap originImage, double degrees, int strokeColor) {
        // 设置圆环宽度（dp转px）
        float ringWidth = ExpansionKt.dp2px(context, 2);
        // 总Bitmap尺寸（头像+圆环）
        int totalSize = ExpansionKt.dp2px(context, 60);
        // 创建总Bitmap
        Bitmap totalBitmap = Bitmap.createBitmap(totalSize, totalSize, Bitmap.Config.ARGB_8888);
        // 允许绘制的画布
        Canvas canvas = new Canvas(totalBitmap);

        // 1. 绘制原始头像
        float headSize = ExpansionKt.dp2px(context, 8); // 头像内边距
        // The whole source rectangle is scaled into dstRect, which is the bitmap inset by 8dp on
        // each side, so a non-square avatar is stretched rather than cropped. If dp2px gives 3px
        // per dp, that is a 180px bitmap with the avatar in a 132px square starting at (24,24).
        Rect srcRect = new Rect(0, 0, originImage.getWidth(), originImage.getHeight());
        Rect dstRect = new Rect(
                (int) headSize,
                (int) headSize,
                (int) (totalBitmap.getWidth() - headSize),
                (int) (totalBitmap.getHeight() - headSize)
        );
        canvas.drawBitmap(originImage, srcRect, dstRect, null);

        // 2. 配置画笔
        Paint paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);        // 仅绘制边框
        paint.setStrokeWidth(ringWidth);           // 边框宽度
        paint.setAntiAlias(true);                  // 抗锯齿（避免圆环边缘锯齿）

        // 3. 绘制圆形轮廓（圆环）
        // 圆环半径（总图半径 - 头像内边距 - 圆环宽度的一半）
        int ringRadius = (canvas.getWidth() / 2 - (int) (ringWidth / 2) - ExpansionKt.dp2px(context, 8));

        // 构建并绘制圆环轮廓
        Path ringPath = new Path();
        // ringPath is stroked as the visible ring and is also used further down as the filled area
        // subtracted from the pointer. Its radius repeats the ringRadius formula: at 3px per dp
        // that is 90 - 3 - 24 = 63px around centre (90,90).
        ringPath.addCircle(
                canvas.getWidth() / 2,
                canvas.getWidth() / 2,
                canvas.getWidth() / 2 - (int) (ringWidth / 2) - ExpansionKt.dp2px(context, 8),
                Path.Direction.CW
        );
        canvas.drawPath(ringPath, paint);

        // 4. 计算并绘制方向扇形
        double fanAngle = 80.0; // 扇形总角度（左右各40度）
        // centerAngle is in Canvas degrees, where 0 points along +x and angles grow toward +y,
        // which is downward, so 270 points straight up. Traces: degrees 0 gives 270, 45 gives 225,
        // 180 gives 90 (down) and 300 gives 330. At 90 and 270 the neighbouring formulas agree
        // (180, and 360 which equals 0). Negative input, 360 or more, and NaN fail every test and
        // point up.
        double centerAngle; // 扇形中心角度（适配Android坐标系）

        // 角度映射：0度（正北）→270度（Android坐标系中向上为270度）
        if (0 <= degrees && degrees <= 90) {
            centerAngle = 180.0 + (90 - degrees); // 0-90度 → 270-180度
        } else if (degrees > 90 && degrees < 270) {
            centerAngle = 270.0 - degrees; // 90-270度 → 180-0度
        } else if (degrees >= 270 && degrees < 360) {
            centerAngle = 270.0 + (90 - (degrees - 270)); // 270-360度 → 360-270度
        } else {
            centerAngle = 270.0; // 超出0-360范围时朝上
        }

        // 计算扇形左右边缘角度
        double leftAngle = centerAngle + fanAngle / 2; // 左边缘（+40度）
        // The pointer spans 40 degrees on either side of centerAngle, so pointing up (270) puts
        // the base corners at 310 and 230.
        double rightAngle = centerAngle - fanAngle / 2; // 右边缘（-40度）

        // 扇形半径（与圆环轮廓一致）
        int fanRadius = ringRadius;

        // 计算三个关键点坐标
        float centerX = canvas.getWidth() / 2;
        float centerY = canvas.getWidth() / 2;

        // 左边缘点（圆环上）
        double x1 = centerX + fanRadius * Math.cos(Math.toRadians(leftAngle));
        // Both base corners lie exactly on the ring circle, so the chord between them lies inside
        // the circle and the later subtraction leaves a base that follows the arc.
        double y1 = centerY + fanRadius * Math.sin(Math.toRadians(leftAngle));

        // 右边缘点（圆环上）
        double x2 = centerX + fanRadius * Math.cos(Math.toRadians(rightAngle));
        double y2 = centerY + fanRadius * Math.sin(Math.toRadians(rightAngle));

        // 尖端点（位于圆环外侧）
        double x3 = (canvas.getWidth() / 2) + (canvas.getWidth() / 2) * Math.cos(Math.toRadians(centerAngle));
        // The tip sits W/2 from the centre, on the bitmap edge; with W = 180 and a 63px ring it
        // reaches 27px beyond the ring line. Reading getHeight for y gives the same value because
        // the bitmap is square.
        double y3 = (canvas.getHeight() / 2) + (canvas.getWidth() / 2) * Math.sin(Math.toRadians(centerAngle));

        // 打印坐标用于调试
        String edgePointsLog = "x1=" + x1 + "|y1=" + y1 + "|x2=" + x2 + "|y2=" + y2;
        // Only reports the two base corners through myLog; the drawing does not depend on it.
        ExpansionKt.myLog(new Object[]{edgePointsLog});

        // 5. 构建三角形路径（扇形）
        Path trianglePath = new Path();
        // The outline runs base corner, tip, other base corner and back; close() seals the contour
        // so Path.op treats it as a closed area.
        trianglePath.moveTo((float) x1, (float) y1);
        trianglePath.lineTo((float) x3, (float) y3);
        trianglePath.lineTo((float) x2, (float) y2);
        trianglePath.lineTo((float) x1, (float) y1);
        trianglePath.close(); // 闭合路径

        // 6. 绘制扇形（与圆环同色）
        Paint trianglePaint = new Paint();
        trianglePaint.setColor(strokeColor);
        trianglePaint.setStyle(Paint.Style.FILL_AND_STROKE); // 填充+描边

        // 用差集只保留扇形中超出圆环的部分
        Path finalTrianglePath = new Path();
        // Path.op works on filled areas, so subtracting ringPath removes every part of the
        // triangle inside the circle and leaves only the arrowhead outside it. That arrowhead
        // overlaps the outer half of the ring stroke, which has the same colour.
        finalTrianglePath.op(trianglePath, ringPath, Path.Op.DIFFERENCE);

        // 绘制最终三角形
        canvas.drawPath(finalTrianglePath, trianglePaint);

        // The result is a newly created bitmap; originImage is only read.
        return totalBitmap;
    }


    /**
     * 创建带方向扇形和标签的圆环
     * @param context 上下文
     * @param originImage 原始头像
     * @param degrees 方向角度（0-360，0为正北，顺时针）
     * @param label 标签文字（显示在圆环顶部）
     * @param strokeColor 圆环/扇形颜色
     */
    public static Bitmap createDirectionRingWithLabel(Context context, Bitmap originImage, double degrees, String label, int strokeColor) {
        // 1. 计算文字尺寸和位置参数
        int textSize = ExpansionKt.dp2px(context, 16); // 文字大小16dp
        // textOffsetY moves the label down 10dp whenever degrees lies in [30, 330] inclusive.
        // Values such as 15, 345, negatives and NaN keep it at 0, so the label sits higher when
        // the pointer is near straight up.
        float textOffsetY = 0;

        // 根据角度调整文字垂直偏移（避免与圆环重叠）
        if (30 <= degrees && degrees <= 330) {
            textOffsetY = ExpansionKt.dp2px(context, 10);
        } else {
            textOffsetY = ExpansionKt.dp2px(context, 0);
        }

        // 2. 基础尺寸配置
        float ringWidth = ExpansionKt.dp2px(context, 2);
        int totalSize = ExpansionKt.dp2px(context, 60);
        // The bitmap stays totalSize wide and gains a top band textSize tall, e.g. 180 by 228 at
        // 3px per dp. Below that band the layout repeats createDirectionRing, shifted down by
        // textSize.
        int totalBitmapHeight = totalSize + textSize; // 总高度=图片高度+文字高度

        // 3. 创建总Bitmap（包含文字区域）
        Bitmap totalBitmap = Bitmap.createBitmap(totalSize, totalBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(totalBitmap);

        // 4. 绘制标签文字（顶部）
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(strokeColor);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 处理文字居中计算
        float baseline = textSize / 2f + Math.abs(textPaint.ascent() + textPaint.descent()) / 2;

        // 处理文字省略号（超出宽度时）
        CharSequence ellipsizedText = TextUtils.ellipsize(label, textPaint, canvas.getWidth(), TextUtils.TruncateAt.END);
        // baseline lies |ascent + descent| / 2 below the middle of the band, which centres the
        // ascent-to-descent box on textSize/2 when ascent outweighs descent. The label is
        // ellipsized at its end to the bitmap width and drawn centred on x = width/2 because of
        // Align.CENTER.
        canvas.drawText(
                ellipsizedText,
                0,
                ellipsizedText.length(),
                totalBitmap.getWidth() / 2f,
                baseline + textOffsetY, // 基线Y坐标（包含偏移）
                textPaint
        );

        // 5. 绘制原始头像（偏移文字区域高度）
        float headSize = ExpansionKt.dp2px(context, 8);
        Rect srcRect = new Rect(0, 0, originImage.getWidth(), originImage.getHeight());
        // dstRect starts textSize + 8dp from the top and ends 8dp above the bottom. Since the
        // height is W + textSize, it is the same inset square as the unlabelled ring, moved down
        // by textSize.
        Rect dstRect = new Rect(
                (int) headSize,
                (int) (headSize + textSize), // 垂直偏移文字高度
                (int) (totalBitmap.getWidth() - headSize),
                (int) (totalBitmap.getHeight() - headSize)
        );
        canvas.drawBitmap(originImage, srcRect, dstRect, null);

        // 6. 配置圆环画笔（逻辑同原方法，仅垂直坐标增加textSize）
        Paint paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setAntiAlias(true);

        // 7. 绘制圆环（圆心Y偏移textSize）
        int ringRadius = (canvas.getWidth() / 2 - (int) (ringWidth / 2) - ExpansionKt.dp2px(context, 8));
        Path ringPath = new Path();
        // The centre y of W/2 + textSize is the middle of the square below the label, and the
        // radius equals ringRadius.
        ringPath.addCircle(
                canvas.getWidth() / 2,
                canvas.getWidth() / 2 + textSize, // 圆心垂直偏移textSize
                canvas.getWidth() / 2 - (int) (ringWidth / 2) - ExpansionKt.dp2px(context, 8),
                Path.Direction.CW
        );
        canvas.drawPath(ringPath, paint);

        // 8. 计算并绘制扇形（同原方法，仅垂直坐标+textSize）
        double fanAngle = 80.0;
        double centerAngle;

        // 角度映射逻辑不变（与原方法一致）
        if (0 <= degrees && degrees <= 90) {
            centerAngle = 180 + (90 - degrees);
        } else if (degrees > 90 && degrees < 270) {
            centerAngle = 270 - degrees;
        } else if (degrees >= 270 && degrees < 360) {
            centerAngle = 270 + (90 - (degrees - 270));
        } else {
            centerAngle = 270;
        }

        double leftAngle = centerAngle + fanAngle / 2;
        double rightAngle = centerAngle - fanAngle / 2;
        int fanRadius = ringRadius;

        // 扇形坐标计算（垂直坐标+textSize）
        float centerX = canvas.getWidth() / 2;
        // centerY equals W/2 + textSize because height minus textSize is W. The integer division
        // gives exactly the canvas.getWidth() / 2 used for the ring centre, so pointer and ring
        // stay concentric.
        float centerY = (canvas.getHeight() - textSize) / 2 + textSize;

        double x1 = centerX + fanRadius * Math.cos(Math.toRadians(leftAngle));
        double y1 = centerY + fanRadius * Math.sin(Math.toRadians(leftAngle));
        double x2 = centerX + fanRadius * Math.cos(Math.toRadians(rightAngle));
        // y2 and y3 repeat the centre expression inline rather than reading centerY, but all three
        // y values share that one centre.
        double y2 = (canvas.getHeight() - textSize) / 2 + textSize + fanRadius * Math.sin(Math.toRadians(rightAngle));
        double x3 = (canvas.getWidth() / 2) + (canvas.getWidth() / 2) * Math.cos(Math.toRadians(centerAngle));
        // When the pointer points straight up, the tip lands at y = textSize, the bottom edge of
        // the label band.
        double y3 = (canvas.getHeight() - textSize) / 2 + textSize + (canvas.getWidth() / 2) * Math.sin(Math.toRadians(centerAngle));

        ExpansionKt.myLog(new Object[]{"x1=" + x1 + "|y1=" + y1 + "|x2=" + x2 + "|y2=" + y2});

        // 构建扇形路径并裁剪（与原方法逻辑一致）
        Path trianglePath = new Path();
        trianglePath.moveTo((float) x1, (float) y1);
        trianglePath.lineTo((float) x3, (float) y3);
        trianglePath.lineTo((float) x2, (float) y2);
        trianglePath.lineTo((float) x1, (float) y1);
        trianglePath.close();

        Paint trianglePaint = new Paint();
        trianglePaint.setColor(strokeColor);
        trianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Path finalTrianglePath = new Path();
        // The same area subtraction as the unlabelled ring removes the triangle's inner part and
        // keeps only the arrowhead.
        finalTrianglePath.op(trianglePath, ringPath, Path.Op.DIFFERENCE);
        canvas.drawPath(finalTrianglePath, trianglePaint);

        return totalBitmap;
    }

    /**
     * 创建3px粗、颜色为strokeColor的圆圈，圈内填充绘制bitmap
     * @param context 上下文
     * @param originImage 原始头像（拉伸绘制到32dp画布内，四周各留3px）
     * @param strokeColor 圆圈颜色
     */
    public static Bitmap createCircleAvatar(Context context, Bitmap originImage, int strokeColor) {
        // 1. 配置基础尺寸（图片宽高32dp，3px边距）
        float borderWidth = 3f; // 圆圈粗细
        // borderWidth is 3 raw pixels and is not passed through dp2px, while the bitmap is
        // dp2px(context, 32) square. At 3px per dp that is a 96px bitmap with the image stretched
        // into (3,3)-(93,93).
        int totalSize = ExpansionKt.dp2px(context, 32);

        // 2. 创建总Bitmap（包含圆圈和内图）
        Bitmap totalBitmap = Bitmap.createBitmap(
                totalSize,
                totalSize,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(totalBitmap);

        // 3. 绘制内图（拉伸至总尺寸减去边距）
        Rect dstRect = new Rect(
                (int) borderWidth, // 左留3px边距
                (int) borderWidth, // 上留3px边距
                (int) (totalSize - borderWidth), // 右留3px边距
                (int) (totalSize - borderWidth) // 下留3px边距
        );
        Rect srcRect = new Rect(0, 0, originImage.getWidth(), originImage.getHeight());
        // The image is drawn as a stretched square and is not clipped to the circle, so its
        // corners stay visible outside the ring.
        canvas.drawBitmap(originImage, srcRect, dstRect, null);

        // 4. 绘制3px粗、颜色为strokeColor的圆圈
        Paint paint = new Paint();
        // The circle below uses radius W/2 - 1.5, so the 3px stroke is centred on it and its outer
        // edge meets the bitmap border. For a 96px bitmap the stroke spans 45 to 48 from the
        // centre.
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE); // 仅描边
        paint.setStrokeWidth(borderWidth); // 3px粗
        paint.setAntiAlias(true); // 抗锯齿

        // 圆圈半径：总尺寸一半 - 圆圈粗细一半（保证完全在边框内）
        canvas.drawCircle(
                canvas.getWidth() / 2, // 圆心X
                canvas.getWidth() / 2, // 圆心Y
                canvas.getWidth() / 2 - borderWidth / 2, // 半径
                paint
        );

        return totalBitmap;
    }


    /**
     * 创建带文字的圆圈，圈内填充绘制bitmap
     * @param context 上下文
     * @param originImage 原始头像（拉伸绘制到文字下方的圆圈区域）
     * @param label 标签文字（居中显示在图片上方，超出部分显示省略号）
     * @param strokeColor 圆圈和文字颜色
     */
    public static Bitmap createCircleAvatarWithLabel(Context context, Bitmap originImage, String label, int strokeColor) {
        // 1. 配置基础尺寸参数
        float textHeight = ExpansionKt.dp2px(context, 16); // 文字区域高度16dp（字体大小与高度一致）
        int totalSize = ExpansionKt.dp2px(context, 32);
        float circleBorderWidth = 3f; // 圆圈边框宽度3px
        // imageAreaY is the label band height in whole pixels. It is added to the bitmap height,
        // the image top and the circle centre, so the lower part repeats createCircleAvatar's
        // layout shifted down by that amount.
        int imageAreaY = (int) textHeight; // 图片区域开始Y坐标（文字下方）

        // 2. 创建总画布（包含文字+图片+圆圈，高度=32dp+文字高度）
        Bitmap totalBitmap = Bitmap.createBitmap(
                totalSize,
                totalSize + imageAreaY,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(totalBitmap);

        // 3. 绘制上方文字（16dp高，居中，加粗，颜色与圆圈一致）
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(strokeColor);
        textPaint.setTextSize(textHeight); // 字体大小=文字区域高度
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER); // 水平居中

        // 计算文字基线（计算居中位置所需参数）
        float baseline = textHeight / 2 + Math.abs(textPaint.ascent() + textPaint.descent()) / 2;

        // 处理文字省略号（超出总宽度则显示...）
        CharSequence ellipsizedText = TextUtils.ellipsize(label, textPaint, canvas.getWidth(), TextUtils.TruncateAt.END);
        // Unlike the direction variants, the baseline gets no angle-dependent offset, so this
        // label always stays centred in its band.
        canvas.drawText(
                ellipsizedText,
                0,
                ellipsizedText.length(),
                totalBitmap.getWidth() / 2f, // 水平居中
                baseline, // 基线Y坐标（文字区域垂直居中）
                textPaint
        );

        // 4. 绘制中间圆圈并填充图片（32dp宽，3px边框）
        // 4.1 图片拉伸至文字下方区域
        Rect srcRect = new Rect(
                0,
                0,
                originImage.getWidth(),
                originImage.getHeight()
        );
        // With height W + imageAreaY, dstRect is a square of side W - 6 directly under the label.
        Rect dstRect = new Rect(
                (int) circleBorderWidth, // 左边距（边框宽度）
                (int) circleBorderWidth + imageAreaY, // 上边距（文字下方开始）
                (int) (totalBitmap.getWidth() - circleBorderWidth), // 右边距
                (int) (totalBitmap.getHeight() - circleBorderWidth) // 下边距
        );
        canvas.drawBitmap(originImage, srcRect, dstRect, null);

        // 4.2 绘制圆圈边框（3px宽度，颜色为strokeColor）
        Paint circlePaint = new Paint();
        circlePaint.setColor(strokeColor);
        circlePaint.setStyle(Paint.Style.STROKE); // 仅描边
        circlePaint.setStrokeWidth(circleBorderWidth); // 边框宽度3px
        circlePaint.setAntiAlias(true); // 抗锯齿（避免圆形边缘锯齿）

        // 圆圈半径和圆心计算
        float circleRadius = canvas.getWidth() / 2 - circleBorderWidth / 2; // 减去边框一半避免裁剪
        // The centre (W/2, W/2 + imageAreaY) is the middle of that square, and radius W/2 - 1.5
        // keeps the whole stroke inside the width.
        canvas.drawCircle(
                canvas.getWidth() / 2, // 水平居中
                (float) (canvas.getWidth() / 2) + imageAreaY, // 垂直方向下移文字高度
                circleRadius, // 半径
                circlePaint
        );

        return totalBitmap;
    }

    /**
     * 将字节大小转换为易读的格式（B, KB, MB, GB, TB）
     * @param precision 小数点后位数（必须非负）
     * @param byteSize 待转换的字节大小（非负）
     * @return 格式化后的字符串（如 "1.50MB"）
     */
    public static String formatByteSize(int precision, long byteSize) {
        // 检查输入参数
        if (precision < 0) {
            // Both checks run before any work, so a negative value throws IllegalArgumentException
            // instead of producing a malformed format string.
            throw new IllegalArgumentException("precision must be non-negative");
        }
        if (byteSize < 0) {
            throw new IllegalArgumentException("byteSize must be non-negative");
        }
        // The largest unit is TB; the loop divides by 1024 while the value is at least 1024 and a
        // larger unit remains.
        List<String> units = CollectionsKt.listOf(new String[]{"B", "KB", "MB", "GB", "TB"});
        double size = (double) byteSize;
        int unitIndex = 0;
        // Traces with precision 2: 1572864 bytes becomes 1536 and then 1.5, giving 1.50MB. 1024^5
        // bytes stops at index 4 and prints 1024.00TB, and 1023 stays 1023.00B.
        while (size >= 1024.0 && unitIndex < units.size() - 1) {
            size /= 1024.0;
            unitIndex++;
        }
        // 动态创建格式字符串，例如 precision=2、单位为MB时，格式字符串为 "%.2fMB"
        String format = "%." + precision + "f" + units.get(unitIndex);
        // String.format uses the default locale here, so the decimal separator can be a comma; the
        // unit is appended as literal text after the %f conversion.
        return String.format(format, size);
    }

    /**
     * 使用某个颜色给图片着色(不改变原图)
     * @param color 要给图片染上的颜色
     * @param bitmap 要着色bitmap
     * @return 返回着色后的bitmap
     */
    public static Bitmap tintBitmap(int color, Bitmap bitmap) {
        // 创建一个新的Bitmap对象，用于绘制染色图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建一个Paint对象，用于设置染色滤镜
        Paint paint = new Paint();
        // 设置该滤镜为色调滤镜，可以使图片按指定着色，color参数为着色颜色，Mode.SRC_IN表示输出图像为源图像与目标图像的交集，目标图像只绘制交集范围内的部分
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        // 设置Paint对象的颜色滤镜
        paint.setColorFilter(colorFilter);
        // 创建一个Canvas对象，用于在Bitmap上绘制图片
        Canvas canvas = new Canvas(newBitmap);
        // 定义源图片的矩形区域
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // 定义目标图片的矩形区域
        Rect dstRect = new Rect(canvas.getWidth() - canvas.getWidth() + 10,
                canvas.getHeight() - canvas.getHeight() + 10,
                canvas.getWidth() - 10,
                canvas.getHeight() - 10);

        // 将原始图片绘制到新的Bitmap上，并按照源图片和目标图片的矩形区域对应拷贝图片区域数据，注意使用了Paint
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        // 返回染色后的Bitmap对象
        return newBitmap;
    }

    /**
     * 创建一个给图标染色并绘制方向圆环的函数
     * @param context 应用上下文环境
     * @param originImage 需要处理的原图标图像（拉伸绘制到60dp画布内，四周各留8dp）
     * @param degrees 方向角度（0-360，0为正北方向，顺时针旋转）
     * @param strokeColor 圆环、扇形的颜色设置
     * @return 返回一个包含染色图标和方向圆环的 Bitmap 对象
     */
    public static Bitmap createTintedDirectionRing(Context context, Bitmap originImage, double degrees, int strokeColor) {
        // 圆环线条宽度（单位dp转px）
        float ringWidth = ExpansionKt.dp2px(context, 2);
        // 总 Bitmap 的尺寸（图标尺寸 + 圆环尺寸）
        int totalSize = ExpansionKt.dp2px(context, 60);
        // 创建一个新的空白 Bitmap，用于绘制圆环和染色图标
        Bitmap totalBitmap = Bitmap.createBitmap(totalSize, totalSize, Bitmap.Config.ARGB_8888);
        // 创建画布对象，用于在 Bitmap 上进行绘制
        Canvas canvas = new Canvas(totalBitmap);

        // 1. 构建方向圆环路径
        // 圆环半径 = 总宽度/2 - 圆环宽度的一半 - 内边距8dp（单位转换为px）
        int ringRadius = (canvas.getWidth() / 2 - (int) (ringWidth / 2) - ExpansionKt.dp2px(context, 8));
        // 创建路径对象，用于绘制圆环
        Path ringPath = new Path();
        // 向路径添加圆环形状（圆心在总 Bitmap 中心）
        // 参数说明：圆心x坐标、圆心y坐标、半径、路径方向（顺时针）
        ringPath.addCircle(
                canvas.getWidth() / 2,
                canvas.getWidth() / 2,
                canvas.getWidth() / 2 - (int) (ringWidth / 2) - ExpansionKt.dp2px(context, 8),
                Path.Direction.CW
        );

        // 2. 绘制染色图标
        // 创建图标画笔
        Paint iconPaint = new Paint();
        // 设置画笔颜色滤镜：用 strokeColor 替换图标颜色，保留图标透明度（模式为 SRC_IN）
        iconPaint.setColorFilter(new PorterDuffColorFilter(strokeColor, PorterDuff.Mode.SRC_IN));
        // 定义源矩形（原始图标的完整尺寸）
        Rect srcRect = new Rect(0, 0, originImage.getWidth(), originImage.getHeight());
        // 定义目标矩形（图标在最终 Bitmap 中的位置：内边距8dp，尺寸适配最终 Bitmap）
        Rect dstRect = new Rect(
                ExpansionKt.dp2px(context, 8),  // 左边内边距
                ExpansionKt.dp2px(context, 8),  // 上边内边距
                (int) (totalBitmap.getWidth() - ExpansionKt.dp2px(context, 8)),  // 右边内边距
                (int) (totalBitmap.getHeight() - ExpansionKt.dp2px(context, 8))  // 下边内边距
        );
        // 绘制染色后的图标
        canvas.drawBitmap(originImage, srcRect, dstRect, iconPaint);

        // 3. 绘制圆环轮廓（复用图标画笔，颜色滤镜保持生效）
        // 设置圆环颜色（单色）
        iconPaint.setColor(strokeColor);
        // 设置画笔样式为描边（只绘制轮廓，不填充）
        iconPaint.setStyle(Paint.Style.STROKE);
        // 设置圆环轮廓宽度
        iconPaint.setStrokeWidth(ringWidth);
        // 开启抗锯齿（使圆环轮廓更平滑）
        iconPaint.setAntiAlias(true);
        // 绘制圆环轮廓路径
        canvas.drawPath(ringPath, iconPaint);

        // 4. 计算并绘制方向扇形
        double fanAngle = 80.0;// 扇形角度（中心向两侧各延伸40度）
        // This is the same angle mapping as createDirectionRing: 0 gives 270 (up), 90 gives 180,
        // 180 gives 90, and anything outside [0, 360) or NaN gives 270. The icon has already been
        // drawn through a SRC_IN filter, so only its opaque shape shows, in strokeColor.
        double centerAngle;// 扇形中心角度（根据方向角度映射到Android坐标系）

        // 方向角度转扇形中心角度（Android坐标系中270度为向上，0度为向右）
        if (0 <= degrees && degrees <= 90) {
            // 0-90度 → 270-180度
            centerAngle = 180 + (90 - degrees);
        } else if (degrees > 90 && degrees < 270) {
            // 90-270度 → 180-0度
            centerAngle = 270 - degrees;
        } else if (degrees >= 270 && degrees < 360) {
            // 270-360度 → 360-270度
            centerAngle = 270 + (90 - (degrees - 270));
        } else {
            // 超出0-360范围时朝上
            centerAngle = 270;
        }

        // 计算扇形的左右边缘角度
        double leftAngle = centerAngle + fanAngle / 2;// 左边缘角度
        double rightAngle = centerAngle - fanAngle / 2;// 右边缘角度
        // Base corners lie on the ring radius and the tip lies W/2 from the centre. At 3px per dp
        // these are 63px and 90px.
        int fanRadius = ringRadius;// 扇形半径（与圆环半径一致）

        // 计算扇形的三个关键坐标点（尖端点、左边缘点、右边缘点）
        float centerX = canvas.getWidth() / 2;// 中心点x坐标
        float centerY = canvas.getWidth() / 2;// 中心点y坐标

        // 左边缘点坐标（圆环上的点）
        double x1 = centerX + fanRadius * Math.cos(Math.toRadians(leftAngle));
        double y1 = centerY + fanRadius * Math.sin(Math.toRadians(leftAngle));

        // 右边缘点坐标（圆环上的点）
        double x2 = centerX + fanRadius * Math.cos(Math.toRadians(rightAngle));
        double y2 = centerY + fanRadius * Math.sin(Math.toRadians(rightAngle));

        // 扇形尖端点坐标（位于圆环外侧，距圆心为画布宽度的一半）
        double x3 = (canvas.getWidth() / 2) + ((canvas.getWidth() / 2) * Math.cos(Math.toRadians(centerAngle)));
        double y3 = (canvas.getHeight() / 2) + ((canvas.getWidth() / 2) * Math.sin(Math.toRadians(centerAngle)));

        // 打印坐标用于调试
        String edgePointsLog = "x1=" + x1 + "|y1=" + y1 + "|x2=" + x2 + "|y2=" + y2;
        ExpansionKt.myLog(new Object[]{edgePointsLog});
        // The second call also reports the tip; neither call changes the drawing.
        ExpansionKt.myLog(new Object[]{"canvas.width / 2=" + canvas.getWidth() / 2 + "|x3=" + x3 + "|y3=" + y3});

        // 5. 构建扇形路径（左边缘点 → 尖端点 → 右边缘点 → 左边缘点）
        Path trianglePath = new Path();
        // The outline runs base corner, tip, other base corner and back, and close() makes it an
        // area for Path.op.
        trianglePath.moveTo((float) x1, (float) y1);// 移动到左边缘点（起点）
        trianglePath.lineTo((float) x3, (float) y3);// 连线到扇形尖端点
        trianglePath.lineTo((float) x2, (float) y2);// 连线到右边缘点
        trianglePath.lineTo((float) x1, (float) y1);// 连线回到左边缘点（闭合路径）
        trianglePath.close();// 闭合路径

        // 6. 绘制扇形（仅显示圆环外部的部分）
        Paint trianglePaint = new Paint();
        trianglePaint.setColor(strokeColor);// 设置扇形颜色
        // trianglePaint is a new Paint, so the icon's colour filter does not apply to the
        // arrowhead.
        trianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);// 填充+描边样式

        // 计算扇形与圆环的差集（只保留扇形中超出圆环的部分）
        Path finalTrianglePath = new Path();
        // Subtracting the filled ring circle keeps only the part of the triangle outside it.
        finalTrianglePath.op(trianglePath, ringPath, Path.Op.DIFFERENCE);// 差集运算

        // 绘制最终的扇形
        canvas.drawPath(finalTrianglePath, trianglePaint);

        // 返回包含染色图标和方向圆环的 Bitmap
        return totalBitmap;
    }


    /**
     * 给图片着色并绘制方向圆环，在图片上方添加文字
     * @param context 应用上下文
     * @param originImage 原图标
     * @param degrees 方向角度（0-360）
     * @param label 文字标签
     * @param strokeColor 圆环颜色
     * @return 处理后的Bitmap
     */
    public static Bitmap createTintedDirectionRingWithLabel(Context context, Bitmap originImage, double degrees, String label, int strokeColor) {
        // 1. 计算文字尺寸和位置参数
        int textSize = ExpansionKt.dp2px(context, 16); // 文字大小16dp
        // The label drops 10dp for degrees in [30, 330] inclusive; other values, including NaN,
        // leave it in the top band.
        float textOffsetY = 0;

        // 根据角度调整文字垂直偏移（避免与圆环重叠）
        if (30 <= degrees && degrees <= 330) {
            textOffsetY = ExpansionKt.dp2px(context, 10);
        } else {
            textOffsetY = ExpansionKt.dp2px(context, 0);
        }

        // 2. 基础尺寸配置
        float ringWidth = ExpansionKt.dp2px(context, 2);
        int totalSize = ExpansionKt.dp2px(context, 60);
        // Width stays totalSize and height gains textSize; at 3px per dp the bitmap is 180 by 228.
        int totalBitmapHeight = totalSize + textSize; // 总高度=图片高度+文字高度

        // 3. 创建总Bitmap（包含文字区域）
        Bitmap totalBitmap = Bitmap.createBitmap(totalSize, totalBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(totalBitmap);

        // 4. 绘制标签文字（顶部）
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(strokeColor);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 处理文字居中计算
        float baseline = textSize / 2f + Math.abs(textPaint.ascent() + textPaint.descent()) / 2;

        // 处理文字省略号（超出宽度时）
        CharSequence ellipsizedText = TextUtils.ellipsize(label, textPaint, canvas.getWidth(), TextUtils.TruncateAt.END);
        // The baseline centres the ascent-to-descent box in the textSize band and then adds
        // textOffsetY. The label is first ellipsized at its end to the bitmap width.
        canvas.drawText(
                ellipsizedText,
                0,
                ellipsizedText.length(),
                totalBitmap.getWidth() / 2f,
                baseline + textOffsetY, // 基线Y坐标（包含偏移）
                textPaint
        );

        // 5. 染色图标（偏移文字区域高度）
        Paint iconPaint = new Paint();
        // SRC_IN makes every icon pixel take strokeColor while keeping that pixel's alpha, so the
        // icon becomes a solid silhouette.
        iconPaint.setColorFilter(new PorterDuffColorFilter(strokeColor, PorterDuff.Mode.SRC_IN));
        Rect srcRect = new Rect(0, 0, originImage.getWidth(), originImage.getHeight());
        // The target is the 8dp-inset square of the lower W-by-W area: its top is 8dp + textSize
        // and its bottom is 8dp above the bitmap bottom.
        Rect dstRect = new Rect(
                ExpansionKt.dp2px(context, 8),
                ExpansionKt.dp2px(context, 8) + textSize, // 垂直偏移文字高度
                totalBitmap.getWidth() - ExpansionKt.dp2px(context, 8),
                totalBitmap.getHeight() - ExpansionKt.dp2px(context, 8)
        );
        canvas.drawBitmap(originImage, srcRect, dstRect, iconPaint);

        // 6. 圆环绘制（复用图标画笔，圆心垂直坐标增加textSize）
        iconPaint.setColor(strokeColor);
        // The SRC_IN colour filter set for the icon is still on this paint, so the ring colour is
        // strokeColor passed through that filter.
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(ringWidth);
        iconPaint.setAntiAlias(true);

        int ringRadius = (canvas.getWidth() / 2 - (int) (ringWidth / 2) - ExpansionKt.dp2px(context, 8));
        Path ringPath = new Path();
        // Centre y is W/2 + textSize, placing the ring in the middle of the area under the label.
        ringPath.addCircle(
                canvas.getWidth() / 2,
                canvas.getWidth() / 2 + textSize, // 圆心垂直偏移textSize
                canvas.getWidth() / 2 - (int) (ringWidth / 2) - ExpansionKt.dp2px(context, 8),
                Path.Direction.CW
        );

        canvas.drawPath(ringPath, iconPaint);

// 7. 方向扇形
        double fanAngle = 80.0;
        // Same mapping as the other direction helpers: 0 gives 270 (up), 45 gives 225, 180 gives
        // 90, and out-of-range or NaN input gives 270.
        double centerAngle;
        if (0 <= degrees && degrees <= 90) {
            centerAngle = 180 + (90 - degrees);
        } else if (degrees > 90 && degrees < 270) {
            centerAngle = 270 - degrees;
        } else if (degrees >= 270 && degrees < 360) {
            centerAngle = 270 + (90 - (degrees - 270));
        } else {
            centerAngle = 270;
        }

        double leftAngle = centerAngle + fanAngle / 2;
        double rightAngle = centerAngle - fanAngle / 2;
        int fanRadius = ringRadius; // 与圆环半径一致

        // 计算扇形坐标（垂直坐标加textSize）
        float centerX = canvas.getWidth() / 2;
        // centerY equals W/2 + textSize because height minus textSize is W, matching the ring
        // centre exactly.
        float centerY = (canvas.getHeight() - textSize) / 2 + textSize;

        double x1 = centerX + fanRadius * Math.cos(Math.toRadians(leftAngle));
        double y1 = centerY + fanRadius * Math.sin(Math.toRadians(leftAngle));
        double x2 = centerX + fanRadius * Math.cos(Math.toRadians(rightAngle));
        double y2 = ((canvas.getHeight() - textSize) / 2 + textSize) + fanRadius * Math.sin(Math.toRadians(rightAngle));
        double x3 = (canvas.getWidth() / 2) + ((canvas.getWidth() / 2) * Math.cos(Math.toRadians(centerAngle)));
        // The tip is W/2 from the centre, so when pointing up it reaches y = textSize, the bottom
        // of the label band.
        double y3 = ((canvas.getHeight() - textSize) / 2 + textSize) + ((canvas.getWidth() / 2) * Math.sin(Math.toRadians(centerAngle)));

        ExpansionKt.myLog(new Object[]{"x1=" + x1 + "|y1=" + y1 + "|x2=" + x2 + "|y2=" + y2});
        // Both calls only report coordinates and do not affect the bitmap.
        ExpansionKt.myLog(new Object[]{"canvas.width / 2=" + canvas.getWidth() / 2 + "|x3=" + x3 + "|y3=" + y3});

        // 构建原始扇形路径
        Path trianglePath = new Path();
        trianglePath.moveTo((float) x1, (float) y1);
        trianglePath.lineTo((float) x3, (float) y3);
        trianglePath.lineTo((float) x2, (float) y2);
        trianglePath.lineTo((float) x1, (float) y1);
        trianglePath.close();

        // 绘制扇形（与圆环颜色一致）
        Paint trianglePaint = new Paint();
        trianglePaint.setColor(strokeColor); // 确保与圆环颜色相同
        trianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 裁剪扇形（只保留在圆环外的部分）
        Path finalTrianglePath = new Path();
        // The area subtraction leaves only the arrowhead outside the ring circle.
        finalTrianglePath.op(trianglePath, ringPath, Path.Op.DIFFERENCE);
        canvas.drawPath(finalTrianglePath, trianglePaint);

        return totalBitmap;
    }


    /**
     * 图标着色 + 四周各留1dp
     * @param context 应用上下文
     * @param originImage 原图标
     * @param strokeColor 着色颜色
     * @return 处理后的Bitmap
     */
    public static Bitmap createTintedPaddedBitmap(Context context, Bitmap originImage, int strokeColor) {
        // 1. 基础尺寸配置（总尺寸=内边距×2 + 图标尺寸）
        int padding = ExpansionKt.dp2px(context, 1); // 上下左右各留1dp
        // At 3px per dp: padding is 3, IconSize 120 and totalSize 126, and the icon fills
        // (3,3)-(123,123). The source is stretched to that square whatever its aspect ratio.
        int IconSize = ExpansionKt.dp2px(context, 40); // 图标区域宽高40dp

        // 总尺寸 = 图标尺寸 + 两侧内边距（宽和高都是这个值）
        int totalSize = IconSize + padding * 2;

        // 2. 创建最终 Bitmap（每个 Bitmap 独立创建，无复用问题）
        Bitmap resultBitmap = Bitmap.createBitmap(
                totalSize, // 宽度：图标 + 左右留白
                totalSize, // 高度：图标 + 上下留白（与宽度相同，确保正方形）
                Bitmap.Config.ARGB_8888
        );
        // The only drawing step is the filtered icon, so the margin stays transparent.
        Canvas canvas = new Canvas(resultBitmap);

        // 3. 绘制着色图标（核心：用 SRC_IN 滤镜实现着色）
        Paint iconPaint = new Paint();
        // 图标颜色被替换为 strokeColor，保留图标透明度
        iconPaint.setColorFilter(new PorterDuffColorFilter(strokeColor, PorterDuff.Mode.SRC_IN));

        // 原始图标区域（从原始图标的 0,0 开始，大小为原始图标宽高）
        Rect srcRect = new Rect(0, 0, originImage.getWidth(), originImage.getHeight());
        // 目标区域（绘制到画布上的位置：左上角留1dp，大小为图标尺寸）
        Rect dstRect = new Rect(
                padding, // 左边界（留1dp）
                padding, // 上边界（留1dp）
                resultBitmap.getWidth() - padding, // 右边界（总宽度 - 右留1dp）
                resultBitmap.getHeight() - padding // 下边界（总高度 - 下留1dp）
        );
        // 绘制着色后的图标
        canvas.drawBitmap(originImage, srcRect, dstRect, iconPaint);

        return resultBitmap;
    }

    /**
     * 图标着色 + 四周各留1dp + 顶部标签
     * @param context 应用上下文
     * @param originImage 原图标
     * @param label 标签文字
     * @param strokeColor 着色和文字颜色
     * @return 处理后的Bitmap
     */
    public static Bitmap createTintedPaddedBitmapWithLabel(Context context, Bitmap originImage, String label, int strokeColor) {
        // 1. 基础尺寸参数（新增标签相关高度，总高度=标签高度+内容特定高度）
        int padding = ExpansionKt.dp2px(context, 1);
        // totalSize adds labelHeight to both width and height. At 3px per dp that is 120 + 6 + 48
        // = 174 for each side.
        int IconSize = ExpansionKt.dp2px(context, 40);
        // 标签固定高度（dp转px）
        int labelHeight = ExpansionKt.dp2px(context, 16);
        // 总尺寸：原宽度 + 上下内边距 + 标签高度（保持正方形）
        int totalSize = IconSize + padding * 2 + labelHeight;

        // 2. 创建最终Bitmap（包含标签区域）
        Bitmap resultBitmap = Bitmap.createBitmap(totalSize, totalSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        // 3. 绘制标签（顶部，居中，字号16dp，加粗）
        TextPaint labelPaint = new TextPaint();
        labelPaint.setColor(strokeColor); // 标签颜色与着色一致
        labelPaint.setTextSize(labelHeight); // 字号16dp
        labelPaint.setFakeBoldText(true); // 加粗
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER); // 水平居中

        // 计算标签垂直居中位置（基于Paint的字体度量）
        float baseline = labelHeight / 2f + Math.abs(labelPaint.ascent() + labelPaint.descent()) / 2;
        // 处理文字超出宽度时显示省略号
        CharSequence ellipsizedText = TextUtils.ellipsize(label, labelPaint, totalSize, TextUtils.TruncateAt.END);
        // The label is ellipsized to the full totalSize width and centred in the top labelHeight
        // band, using the same ascent/descent baseline rule as the other labelled helpers.
        canvas.drawText(
                ellipsizedText,
                0,
                ellipsizedText.length(),
                totalSize / 2f, // 水平居中
                baseline, // 垂直居中于标签区域
                labelPaint
        );

        // 4. 绘制着色图标（左右下各留1dp）
        Paint iconPaint = new Paint();
        // The icon target starts labelHeight/2 + padding from the top, so it overlaps the lower
        // half of the label band. At 3px per dp it is (3,27)-(171,171), 168 wide by 144 tall, and
        // the icon is stretched to that shape.
        iconPaint.setColorFilter(new PorterDuffColorFilter(strokeColor, PorterDuff.Mode.SRC_IN));

        // 原始图标区域（不变）
        Rect srcRect = new Rect(0, 0, originImage.getWidth(), originImage.getHeight());
        // 目标区域（上边界 = 标签高度的一半 + padding）
        Rect dstRect = new Rect(
                padding, // 左边界（不变）
                (int) (labelHeight / 2f) + padding, // 上边界
                resultBitmap.getWidth() - padding, // 右边界（总宽度 - 右留1dp，不变）
                resultBitmap.getHeight() - padding // 下边界（总高度 - 下留1dp，不变）
        );
        // 绘制着色后的图标
        canvas.drawBitmap(originImage, srcRect, dstRect, iconPaint);

        return resultBitmap;
    }


    /**
     * Returns a same-size ARGB_8888 bitmap in which every pixel takes color and keeps its own
     * alpha. Because one rectangle serves as source and destination, nothing is scaled or inset,
     * unlike tintBitmap, which leaves a 10px margin.
     */
    public static Bitmap tintBitmapCopy(int color, Bitmap bitmap) {
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(resultBitmap);
        Rect drawRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, drawRect, drawRect, paint);
        return resultBitmap;
    }

    /**
     * 生成一个指南针 Bitmap
     * 四段绿色圆弧构成刻度环；
     * 外圈四个方向文字随 rotation 旋转（北为红色，其余为白色）。
     * @param context  上下文（用于取文案）
     * @param rotation 当前方位角，单位：度（0 = 正北）
     * @return 组装完成的指南针 Bitmap
     */
    public static Bitmap createCompassBitmap(Context context, float rotation) {
        // 1. 初始化画布
        // 正方形画布，边长250px
        Bitmap compassBitmap = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        // The size is a fixed 250px regardless of density, and all compass geometry below is in
        // raw pixels.
        Canvas canvas = new Canvas(compassBitmap);
        // 圆弧按取反后的旋转角绘制
        float arcRotation = -rotation;

        // 2. 绘制绿色圆弧（中层）
        // 使用绿色描边模拟“刻度环”，表示罗盘基准盘
        Paint greenPaint = new Paint();
        // The arcs lie on the circle inscribed in the 20px-inset rectangle: centre (125,125),
        // radius 105.
        greenPaint.setColor(Color.GREEN);
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setStrokeWidth(4);
        greenPaint.setAntiAlias(true);
        greenPaint.setDither(true);

        // 定义外接矩形，距离画布边缘20px
        RectF arcRectF = new RectF(20, 20, 250 - 20, 250 - 20);
        // 15 度起始偏移，4段60度圆弧，在四个方向处各留出30度空隙
        canvas.drawArc(arcRectF, 15 + arcRotation, 60, false, greenPaint);
        // Starts of 15, 105, 195 and 285 with 60-degree sweeps leave 30-degree gaps centred on 0,
        // 90, 180 and 270, each minus rotation. The letters are placed at those same angles, so
        // each one sits in a gap.
        canvas.drawArc(arcRectF, 105 + arcRotation, 60, false, greenPaint);
        canvas.drawArc(arcRectF, 195 + arcRotation, 60, false, greenPaint);
        canvas.drawArc(arcRectF, 285 + arcRotation, 60, false, greenPaint);
        // 3. 定义四个方向文字的角度（北东南西）
        // 注意：Android 坐标系0度在正东，顺时针递增
        double northDegrees = 270 - (double) rotation;
        // Each letter angle is its Canvas angle (east 0, south 90, west 180, north 270) minus
        // rotation, matching the arc gaps. For example, rotation 90 moves north to 180, the left
        // side.
        double eastDegrees = 0 - (double) rotation;
        double southDegrees = 90 - (double) rotation;
        double westDegrees = 180 - (double) rotation;
        // 4. 把坐标系原点平移到画布左上角内侧 20 px
        canvas.translate(20, 20);

        // 5. 准备文字画笔
        Paint textPaint = new Paint();
        // Red applies only to north. The paint switches to white before south and stays white for
        // west and east, so the drawing order matters.
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(46);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 文字垂直居中偏移
        float degreesOffset = Math.abs(textPaint.ascent() + textPaint.descent()) / 2 + 2;
        // Only logs the font metrics; the drawing does not depend on it.
        Log.d("UIUtils", "paint.ascent:" + textPaint.ascent() + "|paint.descent:" + textPaint.descent());

        // 绘制【北】
        double centerX = canvas.getWidth() / 2 - 20 + (canvas.getWidth() / 2 - 20) * Math.cos(Math.toRadians(northDegrees));
        // translate does not change canvas.getWidth(), which still reports 250, so 250/2 - 20 =
        // 105 serves as both offset centre and radius. In bitmap pixels that is centre (125,125)
        // and radius 105, the arc circle; rotation 0 puts north at (105,0), which is (125,20).
        double centerY = canvas.getWidth() / 2 - 20 + (canvas.getWidth() / 2 - 20) * Math.sin(Math.toRadians(northDegrees));
        // degreesOffset lowers the baseline by half of |ascent + descent| plus 2px, so the glyphs
        // sit roughly centred on the computed point.
        canvas.drawText(context.getString(R.string.direction_north), (float) centerX, (float) centerY + degreesOffset, textPaint);

        // 绘制【南】
        Log.d("UIUtils", "sDegrees:" + southDegrees);
        // (250 - 40) / 2 is also 105, so south and west share north's circle.
        centerX = (canvas.getWidth() - 20 * 2) / 2 + (canvas.getWidth() - 20 * 2) / 2 * Math.cos(Math.toRadians(southDegrees));
        centerY = (canvas.getWidth() - 20 * 2) / 2 + (canvas.getWidth() - 20 * 2) / 2 * Math.sin(Math.toRadians(southDegrees));
        textPaint.setColor(Color.WHITE);
        canvas.drawText(context.getString(R.string.direction_south), (float) centerX, (float) centerY + degreesOffset, textPaint);

        // 绘制【西】
        centerX = (canvas.getWidth() - 20 * 2) / 2 + (canvas.getWidth() - 20 * 2) / 2 * Math.cos(Math.toRadians(westDegrees));
        centerY = (canvas.getWidth() - 20 * 2) / 2 + (canvas.getWidth() - 20 * 2) / 2 * Math.sin(Math.toRadians(westDegrees));
        canvas.drawText(context.getString(R.string.direction_west), (float) centerX, (float) centerY + degreesOffset, textPaint);

        // 绘制【东】
        centerX = (canvas.getWidth() - (20 * 2 + 2)) / 2 + (canvas.getWidth() - (20 * 2 + 2)) / 2 * Math.cos(Math.toRadians(eastDegrees));
        // East uses (250 - 42) / 2 = 104, so its circle is centred at (124,124) in bitmap pixels
        // with radius 104, one pixel inside the other letters' circle.
        centerY = (canvas.getWidth() - (20 * 2 + 2)) / 2 + (canvas.getWidth() - (20 * 2 + 2)) / 2 * Math.sin(Math.toRadians(eastDegrees));
        canvas.drawText(context.getString(R.string.direction_east), (float) centerX, (float) centerY + degreesOffset, textPaint);
        return compassBitmap;
    }

    /**
     * 使用AES/ECB/PKCS5Padding加密内容，结果为Base64（NO_WRAP）
     * @param encryptKey 加密密钥（UTF-8字节）
     * @param message 要加密的数据
     * @return 加密后的数据；加密失败时原样抛出异常
     */
    public static String encryptAes(String encryptKey, String message) {
        try {
            // The key is the UTF-8 bytes of encryptKey. AES accepts only 16, 24 or 32 key bytes;
            // any other length makes init throw InvalidKeyException.
            final SecretKeySpec keySpec = new SecretKeySpec(Objects.requireNonNull(encryptKey.getBytes(Charsets.UTF_8)), "AES");
            // With PKCS5 padding the ciphertext length is the message's byte length rounded up to
            // the next multiple of 16. A message already on a multiple of 16 gains one whole extra
            // block.
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] resBuff = cipher.doFinal(message.getBytes(Charsets.UTF_8));
            // NO_WRAP keeps the Base64 output on a single line with no newline characters.
            return Base64.encodeToString(resBuff, Base64.NO_WRAP);
        } catch (Exception e) {
            // Every exception, checked or not, including a NullPointerException from a null
            // argument, is rethrown unchanged through sneakyThrow. The throw keyword only
            // satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    /**加载圆圈头像，40dp尺寸
     * @param context 上下文
     */
    public static Bitmap loadCircularPhotoDp(Context context, String filePath) {
        String nonNullPath = filePath;

        // 读取原始 bitmap
        Bitmap originalBitmap = BitmapFactory.decodeFile(nonNullPath);
        // A missing or undecodable file gives a blank photo: the callers draw it without a null check.
        if (originalBitmap == null) {
            // A newly created 1x1 ARGB_8888 bitmap is fully transparent, so this fallback yields a
            // fully transparent circle.
            originalBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        float sizePixels = ExpansionKt.dp2px(context, 40); // 40dp 转换为 px

        // Scales to a square of dp2px(40) pixels, ignoring aspect ratio; filter=false turns off
        // bilinear filtering.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, (int)sizePixels, (int)sizePixels, false);
        Bitmap targetBitmap = scaledBitmap;

        // 创建输出 Bitmap
        Bitmap outBitmap = Bitmap.createBitmap(targetBitmap.getWidth(), targetBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        // 创建 canvas 和 paint
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();

        int width = targetBitmap.getWidth();
        int height = targetBitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // An opaque circle of radius width/2 around the centre serves as the mask. With width 120
        // that is centre (60,60) and radius 60.
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);

        // SRC_IN keeps the photo only where the mask has alpha and takes the mask's alpha, so the
        // corners become transparent and the grey of the mask never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(targetBitmap, rect, rect, paint);

        return outBitmap;
    }

    /**
     * Same decode, fallback and circular masking as loadCircularPhotoDp, but at a fixed 120 by 120
     * pixels regardless of density, so no Context is needed.
     */
    public static Bitmap loadCircularPhoto(String filePath) {
        // 读取原始 bitmap
        Bitmap originalBitmap = BitmapFactory.decodeFile(filePath);
        // A missing or undecodable file gives a blank photo: the callers draw it without a null check.
        if (originalBitmap == null) {
            originalBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        // filter=false scales without bilinear filtering, and the aspect ratio is not kept.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, 120, 120, false);
        Bitmap targetBitmap = scaledBitmap;

        // 创建输出 Bitmap
        Bitmap outBitmap = Bitmap.createBitmap(targetBitmap.getWidth(), targetBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        // 创建 canvas 和 paint
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();

        int width = targetBitmap.getWidth();
        int height = targetBitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Mask circle centre (60,60) with radius 60 spans the full 120px square.
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(targetBitmap, rect, rect, paint);

        return outBitmap;
    }
    /**
     * GCJ-02 转 WGS-84 坐标（迭代逼近）
     * @param lat GCJ-02 纬度
     * @param lng GCJ-02 经度
     * @return WGS-84坐标（纬度，经度）
     */
    public static Pair<Double, Double> gcj02ToWgs84(double lat, double lng) {
        // 非中国大陆范围不进行转换
        if (isOutOfChina(lat, lng)) {
            // The range check runs on the GCJ-02 input; outside the box the coordinate comes back
            // unchanged, which is the same pass-through wgs84ToGcj02 applies.
            return new Pair<>(lat, lng);
        }
        // The first guess is the GCJ-02 point itself. Each round pushes the guess through the
        // forward offset and subtracts how far the result misses the input.
        double wgsLat = lat;
        double wgsLng = lng;
        // 迭代逼近法：通过迭代计算逼近WGS84真实坐标
        final double threshold = 0.0000001; // 精度阈值
        final int maxIterations = 10;       // 最大迭代次数

        for (int i = 0; i < maxIterations; i++) {
            double gcjWgsLat = wgsLat;
            double gcjWgsLng = wgsLng;

            // 计算GCJ02偏移量
            double dLat = transformLat(gcjWgsLng - 105.0, gcjWgsLat - 35.0);
            // transformLat and transformLng take the longitude offset first and the latitude
            // offset second, both measured from 105 and 35.
            double dLng = transformLng(gcjWgsLng - 105.0, gcjWgsLat - 35.0);

            double radLat = wgsLat / 180.0 * PI;
            double magic = Math.sin(radLat);
            magic = 1 - EE * magic * magic;
            double sqrtMagic = Math.sqrt(magic);

            // The raw offsets are converted to degrees. Latitude divides by the meridian radius of
            // curvature A(1-EE)/(1-EE sin^2)^1.5 and longitude by the parallel radius A
            // cos(lat)/sqrt(1-EE sin^2), each together with the PI/180 factor.
            dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
            dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);

            // 计算误差
            double deltaLat = gcjWgsLat + dLat - lat;
            // deltaLat and deltaLng are the forward-mapped guess minus the original GCJ-02 input,
            // so zero means the guess maps exactly onto it.
            double deltaLng = gcjWgsLng + dLng - lng;

            // 检查是否达到精度要求
            if (Math.abs(deltaLat) < threshold && Math.abs(deltaLng) < threshold) {
                // Both components must be under 1e-7 degrees. The pair returned is the guess that
                // produced that small error, before any further correction.
                return new Pair<>(wgsLat, wgsLng);
            }

            // 更新WGS84坐标（减去误差）
            wgsLat -= deltaLat;
            // Subtracting the miss is a fixed-point step; the next round evaluates the offset
            // again at the corrected guess.
            wgsLng -= deltaLng;
        }

        // After 10 rounds without meeting the threshold, the latest guess is returned as it is and
        // no error is signalled.
        return new Pair<>(wgsLat, wgsLng);
    }

    // 坐标转换辅助函数（纬度偏移）
    public static double transformLat(double lng, double lat) {
        // Polynomial part of the latitude offset; the inputs are offsets from 105 and 35,
        // longitude first. At (0,0) every sine and square-root term vanishes, leaving -100.
        double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(lng * 6.0 * PI) + 20.0 * Math.sin(2.0 * lng * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * PI) + 40.0 * Math.sin(lat / 3.0 * PI)) * 2.0 / 3.0;
        // Each sine group is scaled by 2/3. The sum is a length that the callers turn into degrees
        // by dividing by a radius of curvature.
        ret += (160.0 * Math.sin(lat / 12.0 * PI) + 320 * Math.sin(lat * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    // 坐标转换辅助函数（经度偏移）
    public static double transformLng(double lng, double lat) {
        // Polynomial part of the longitude offset with the same argument order; at (0,0) only the
        // constant term remains, giving 300.
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(lng * 6.0 * PI) + 20.0 * Math.sin(lng * 2.0 * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * PI) + 40.0 * Math.sin(lng / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * PI) + 300.0 * Math.sin(lng / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 判断坐标是否在中国大陆范围外（粗略范围）
     */
    public static boolean isOutOfChina(double lat, double lng) {
        // The bounds are inclusive: 72.004 and 137.8347 count as inside, 72.0 as outside. The
        // checks are written as negated comparisons, so NaN, which fails every comparison, counts
        // as outside.
        if (!(lng >= 72.004) || !(lng <= 137.8347)) return true;
        if (!(lat >= 0.8293) || !(lat <= 55.8271)) return true;
        return false;
    }

    // 地球参数常量
    private static final double A = 6378245.0;       // 长半轴
    /**
     * A and EE feed the radius-of-curvature conversion in both directions, so changing either one
     * changes both conversions together.
     */
    private static final double EE = 0.00669342162296594323; // 偏心率平方
    private static final double PI = Math.PI;        // 圆周率

    /**
     * WGS-84 转 GCJ-02 坐标
     * @param wgs84Lat WGS-84 纬度
     * @param wgs84Lng WGS-84 经度
     * @return GCJ-02坐标（纬度，经度）
     */
    public static Pair<Double, Double> wgs84ToGcj02(double wgs84Lat, double wgs84Lng) {
        // 非中国大陆范围不进行转换
        if (isOutOfChina(wgs84Lat, wgs84Lng)) {
            return new Pair<>(wgs84Lat, wgs84Lng);
        }

        // This is a single forward step with no iteration. At exactly latitude 35, longitude 105
        // the raw offsets are -100 for latitude and 300 for longitude before conversion to
        // degrees.
        double dLat = transformLat(wgs84Lng - 105.0, wgs84Lat - 35.0);
        double dLng = transformLng(wgs84Lng - 105.0, wgs84Lat - 35.0);

        double radLat = wgs84Lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        dLat = (dLat * 180.0) / (((A * (1 - EE)) / (magic * sqrtMagic)) * PI);
        dLng = (dLng * 180.0) / ((A / sqrtMagic) * Math.cos(radLat) * PI);

        double mgLat = wgs84Lat + dLat;
        double mgLng = wgs84Lng + dLng;
        // Returns (latitude, longitude) in that order, as gcj02ToWgs84 does.
        return new Pair<>(mgLat, mgLng);
    }

    /**
     * 将16进制字符串按指定编码解码为字符串，0字节视为空格，最后去除所有空白字符
     * @param hex 十六进制字符串
     * @param charsetName 字符编码（"GBK"或"UTF-8"）
     * @return 解码后的字符串
     */
    public static String hexToString(String hex, String charsetName) {

        // There is one byte per two hex characters; an odd trailing character is dropped by the
        // integer division.
        byte[] baKeyword = new byte[hex.length() / 2];

        for (int i = 0; i < baKeyword.length; i++) {
            try {
                // A pair that is not valid hex throws inside the try, gets logged, and leaves that
                // byte at its default 0. The zero-to-space step is skipped for it, so that byte
                // stays 0.
                String substring = hex.substring(i * 2, i * 2 + 2);
                CharsKt.checkRadix(16);
                // Values 0x80 to 0xff wrap to negative bytes in the cast, and the charset decoding
                // reads them back as unsigned octets.
                baKeyword[i] = (byte) (0xff & (Integer.parseInt(substring, 16)));
                // In UTF-8 and GBK, byte 32 decodes to U+0020, which the later \s removal deletes,
                // so zero bytes disappear from the result entirely.
                if (baKeyword[i] == Byte.parseByte("0")) {//是否为0字节
                    baKeyword[i] = Byte.parseByte("32");//改为空格
                }
            } catch (Exception e) {
                ExpansionKt.myLog(new Object[]{"e:" + e});
                e.printStackTrace();
            }
        }
        try {
            // If charsetName is unknown or unsupported, Charset.forName throws and the error is
            // logged. hex then still holds the input hex text, which goes through the whitespace
            // removal and is returned.
            hex = new String(baKeyword, Charset.forName(charsetName));
        } catch (Exception e1) {
            ExpansionKt.myLog(new Object[]{"e1:" + e1});
            e1.printStackTrace();
        }
        // \s matches only space, tab, newline, vertical tab, form feed and carriage return, so
        // other Unicode spaces stay in the result.
        Pattern p = Pattern.compile("\\s");
        Matcher m = p.matcher(hex);
        hex = m.replaceAll("");
        return hex;
    }

    /**
     * Formats epoch milliseconds as year-month-day hour:minute:second through formatDate, in the
     * default time zone and locale.
     */
    public static String formatDateTime(long timestamp) {
        return formatDate(timestamp, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 格式化时间戳为指定格式的时间字符串
     * @param timestamp 时间戳（毫秒）
     * @param pattern   格式化字符串（如"yyyy-MM-dd"）
     * @return 格式化后的时间字符串
     */
    public static String formatDate(long timestamp, String pattern) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads. A malformed pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new java.util.Date(timestamp));
    }

    /**
     * Maps a coordinate to x/y indexes on the Web Mercator grid of 2^zoom by 2^zoom tiles, with x
     * growing east and y growing south.
     */
    public static Pair<Integer, Integer> latLngToTile(double latitude, double longitude, int zoom) {
        double radLatitude = Math.toRadians(latitude);
        // 1 << zoom is a positive power of two only for zoom 0 to 30.
        double n = 1 << zoom;
        // Trace at zoom 1 (n = 2): latitude 0, longitude 0 gives x = floor(180/360 * 2) = 1 and y
        // = floor((1 - 0)/2 * 2) = 1.
        int tileX = (int) Math.floor((longitude + 180) / 360 * n);
        // asinh(tan(lat)) is the Mercator y in radians, and dividing by PI maps the grid's
        // latitude limit to ±1; latitudes nearer the poles land outside [0, n).
        int tileY = (int) Math.floor((1 - MathKt.asinh(Math.tan(radLatitude)) / PI) / 2 * n);

        // 边界修正
        if (tileX < 0) tileX = 0;
        // Longitude 180 gives x = n exactly, and polar latitudes give y outside the grid; these
        // clamps pull both onto the nearest edge tile.
        if (tileX >= n) tileX = (int) n - 1;
        if (tileY < 0) tileY = 0;
        if (tileY >= n) tileY = (int) n - 1;

        return new Pair<>(tileX, tileY);
    }

    // 生成32位随机字母数字字符串
    public static String randomAlphaNumeric() {
        // Each of the 32 positions is an independent SecureRandom.nextInt pick over the indexes of
        // AB, so every character of AB is equally likely at each position.
        final String AB = "xfe4uzD2A1bgEo6KB7ksZQwCLX0PIYjWRm9M8qnGcFyv5a3JldtphUTHViNrSO";
        SecureRandom rnd = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 32; i++) {
            sb.append(AB.charAt(rnd.nextInt(AB.length())));
        }
        return sb.toString();
    }

    /**
     * 格式化停留时长为易读格式
     * @param duration 停留时长（毫秒）
     * @return 格式化后的时长字符串
     */
    public static String formatStayDuration(Context context, long duration) {
        // Milliseconds are truncated to whole seconds, so 999 ms counts as 0 s.
        int seconds = (int) (duration / 1000);
        int remainingSeconds = seconds % 60;
        int totalMinutes = seconds / 60;
        int remainingMinutes = totalMinutes % 60;
        // Trace: 3725000 ms is 3725 s, which gives totalHours 1, remainingMinutes 2 (62 % 60) and
        // remainingSeconds 5, formatted with track_stay_hms as (1, 2, 5).
        int totalHours = seconds / 3600;

        if (totalHours > 0) {
            // String.format without a locale argument formats the numbers in the default locale.
            return String.format(context.getString(R.string.track_stay_hms), totalHours, remainingMinutes, remainingSeconds);
        }
        // When totalHours is 0, remainingMinutes equals the whole minute count: 125000 ms gives
        // (2, 5) with track_stay_ms, and 59000 ms falls through to track_stay_s with 59. A
        // negative duration yields negative fields and also ends up in the seconds-only format.
        if (remainingMinutes > 0) {
            return String.format(context.getString(R.string.track_stay_ms), remainingMinutes, remainingSeconds);
        }
        return String.format(context.getString(R.string.track_stay_s), remainingSeconds);
    }

    // 原样抛出受检异常，不包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased to Throwable, so this unchecked cast never fails and the original exception
        // propagates without wrapping, checked or not. The RuntimeException return type lets
        // callers write throw sneakyThrow(e), though the method never returns normally.
        throw (T) thrown;
    }
}
