/*
 * Draws a map scale bar: a label such as "200m" centred above a horizontal line with a tick at
 * each end. A refreshScaleView overload turns the map's length per pixel into a rounded label and
 * the pixel length that label spans, stores both, then requests layout and a redraw. onMeasure
 * sizes the view from that bar length and the last measured text bounds, and records the height
 * that onDraw uses to place the text and the line. Nothing is drawn until a refresh sets a label,
 * since the label starts empty.
 */
package com.jalreza.trdog.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.AMap;
import com.autonavi.amap.mapcore.IPoint;
import com.microsoft.maps.MapView;

public class MapScaleView extends View {
	private String text = "";
	private Paint linePaint, textPaint;
	/**
	 * Reused as the output of getTextBounds in onDraw; onMeasure and getHeightSize read the bounds
	 * left by the last draw, starting from a 10-pixel height.
	 */
	private Rect rect;
	/**
	 * Bar length in pixels; starts at maxWidth (150) until a refresh replaces it.
	 */
	private int lineWidth = maxWidth;
	/**
	 * Set by onMeasure and read by onDraw to anchor the bar at the bottom of the view.
	 */
	private int viewHeight;
	/**
	 * Pixels per dp, rounded; scales the end tick height and the vertical padding.
	 */
	private float dp1 = 0;
	private IPoint point;
	private final int[] level = new int[] { 10000000, 5000000, 2000000, 1000000, 500000, 200000, 100000, 50000, 30000,
			20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 25, 10, 5 };

	public MapScaleView(Context context) {
		this(context, null);
	}

	public MapScaleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		rect = new Rect(0, 0, 0, 10);
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.WHITE);
		// Stroke width and text size are raw pixels, not scaled by density.
		linePaint.setStrokeWidth(2.6999998f);
		linePaint.setStyle(Paint.Style.STROKE);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(22.5f);
		dp1 = getDp1(context);
		point = new IPoint();
	}


	public void changeColor(int color) {
		textPaint.setColor(color);
		linePaint.setColor(color);
		requestLayout();
		invalidate();
	}

	/**
	 * Drops the paints and bounds; afterwards onDraw returns early because text is null.
	 */
	public void destroy() {
		linePaint = null;
		textPaint = null;
		rect = null;
		text = null;
		point = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (text == null || text.equals("") || lineWidth == 0)
			return;
		textPaint.getTextBounds(text, 0, text.length(), rect);

		// Both operands are ints, so the division truncates before the float conversion; e.g.
		// lineWidth 133 and text width 40 give 46.
		float textStartx = (lineWidth - rect.width()) / 2;
		float textStarty = viewHeight - rect.height() + 5;
		canvas.drawText(text, textStartx, textStarty, textPaint);
		// The +5 and -5 cancel, so linesty equals viewHeight: the bar sits on the bottom edge,
		// drawn one pixel up, with ticks rising 3 dp above it.
		float linesty = textStarty + (rect.height() - 5);
		float linestartx = 1;
		canvas.drawLine(linestartx, linesty - 3 * dp1, linestartx, linesty + 0.9f, linePaint);
		canvas.drawLine(linestartx, linesty - 1, lineWidth, linesty - 1, linePaint);
		canvas.drawLine(lineWidth, linesty - 3 * dp1, lineWidth, linesty + 0.9f, linePaint);
	}

	public void refreshScaleView(AMap mAMap) {
		if (mAMap == null)
			return;
		double distance = 0;
		try {
			// distance is the ground length, in the units getScalePerPixel returns, covered by 100
			// pixels.
			float mapLenght = mAMap.getScalePerPixel();
			distance = mapLenght * 100;
			// Each branch picks the smallest label not below distance, and lineWidth is the label
			// length divided by the per-pixel length; e.g. 1.5 per pixel gives distance 150, label
			// "200m" and 20000/150 = 133 pixels. Up to 500000 the bar is therefore at least 100
			// pixels. Only the first two branches require distance > 0.
			if (distance <= 5 && distance > 0) {
				text = "5m";
				lineWidth = (int) (500 / distance);
			} else if (distance <= 10 && distance > 0) {
				text = "10m";
				lineWidth = (int) (1000 / distance);
			} else if (distance <= 25) {
				text = "25m";
				lineWidth = (int) (2500 / distance);
			}
			else if (distance <= 50) {
				text = "50m";
				lineWidth = (int) (5000 / distance);
			}  else if (distance <= 100) {
				text = "100m";
				lineWidth = (int) (10000 / distance);
			} else if (distance <= 200) {
				text = "200m";
				lineWidth = (int) (20000 / distance);
			} else if (distance <= 500) {
				text = "500m";
				lineWidth = (int) (50000 / distance);
			} else if (distance <= 1000) {
				text = "1km";
				lineWidth = (int) (100000 / distance);
			} else if (distance <= 2000) {
				text = "2km";
				lineWidth = (int) (200000 / distance);
			}  else if (distance <= 5000) {
				text = "5km";
				lineWidth = (int) (500000 / distance);
			} else if (distance <= 10000) {
				text = "10km";
				lineWidth = (int) (1000000 / distance);
			} else if (distance <= 20000) {
				text = "20km";
				lineWidth = (int) (2000000 / distance);
			}else if (distance <= 25000) {
				text = "25km";
				lineWidth = (int) (2500000 / distance);
			} else if (distance <= 50000) {
				text = "50km";
				lineWidth = (int) (5000000 / distance);
			}  else if (distance <= 100000) {
				text = "100km";
				lineWidth = (int) (10000000 / distance);
			}else if (distance <= 200000) {
				text = "200km";
				lineWidth = (int) (20000000 / distance);
			} else if (distance <= 500000) {
				text = "500km";
				lineWidth = (int) (50000000 / distance);
			}else {
				text = "1000km";
				lineWidth = (int) (100000000 / distance);
			}

			// The measured width follows lineWidth, so layout must rerun as well as the redraw.
			requestLayout();
			invalidate();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void refreshScaleView(MapView mAMap) {
		if (mAMap == null)
			return;
		double distance = 0;
		try {
			// The per-pixel length is fixed at 1, so distance is always 100 and the "100m" branch
			// sets lineWidth to 10000/100 = 100 pixels.
			float mapLenght =1 ;
			distance = mapLenght * 100;
			if (distance <= 5 && distance > 0) {
				text = "5m";
				lineWidth = (int) (500 / distance);
			} else if (distance <= 10 && distance > 0) {
				text = "10m";
				lineWidth = (int) (1000 / distance);
			} else if (distance <= 25) {
				text = "25m";
				lineWidth = (int) (2500 / distance);
			}
			else if (distance <= 50) {
				text = "50m";
				lineWidth = (int) (5000 / distance);
			}  else if (distance <= 100) {
				text = "100m";
				lineWidth = (int) (10000 / distance);
			} else if (distance <= 200) {
				text = "200m";
				lineWidth = (int) (20000 / distance);
			} else if (distance <= 500) {
				text = "500m";
				lineWidth = (int) (50000 / distance);
			} else if (distance <= 1000) {
				text = "1km";
				lineWidth = (int) (100000 / distance);
			} else if (distance <= 2000) {
				text = "2km";
				lineWidth = (int) (200000 / distance);
			}  else if (distance <= 5000) {
				text = "5km";
				lineWidth = (int) (500000 / distance);
			} else if (distance <= 10000) {
				text = "10km";
				lineWidth = (int) (1000000 / distance);
			} else if (distance <= 20000) {
				text = "20km";
				lineWidth = (int) (2000000 / distance);
			}else if (distance <= 25000) {
				text = "25km";
				lineWidth = (int) (2500000 / distance);
			} else if (distance <= 50000) {
				text = "50km";
				lineWidth = (int) (5000000 / distance);
			}  else if (distance <= 100000) {
				text = "100km";
				lineWidth = (int) (10000000 / distance);
			}else if (distance <= 200000) {
				text = "200km";
				lineWidth = (int) (20000000 / distance);
			} else if (distance <= 500000) {
				text = "500km";
				lineWidth = (int) (50000000 / distance);
			}else if (distance <= 1000000) {
				text = "1000km";
				lineWidth = (int) (100000000 / distance);
			}

			requestLayout();
			invalidate();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mHeight = getHeightSize(heightMeasureSpec);
		int mWidth = MeasureSpec.getSize(widthMeasureSpec);
		int mSpecWidth = MeasureSpec.getMode(widthMeasureSpec);
		// Unless the parent fixes the width, it is the wider of bar and text plus 2 pixels, capped
		// by an AT_MOST limit; the text width comes from the previous draw.
		if (mSpecWidth != MeasureSpec.EXACTLY) {
			mWidth = Math.max(lineWidth, rect.width()) + 2;
			if (mSpecWidth == MeasureSpec.AT_MOST) {
				mWidth = Math.min(mWidth, MeasureSpec.getSize(widthMeasureSpec));
			}
		}
		viewHeight = mHeight;
		setMeasuredDimension(mWidth, mHeight);
	}

	private static final int maxWidth = 150;
	private static final float SCALE_RATIO = 0.9f;

	private int getHeightSize(int measureSpec) {
		int result = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		switch (mode) {
		case MeasureSpec.AT_MOST:
			// Text height plus 5, five dp and 0.9; e.g. text height 16 with dp1 3 gives 36.9,
			// truncated to 36. The AT_MOST size is not applied as a cap.
			float textpadings = 5 + dp1 * 5 + SCALE_RATIO;
			result = (int) (rect.height() + textpadings);
			break;
		case MeasureSpec.EXACTLY:
			result = MeasureSpec.getSize(measureSpec);
			break;
		case MeasureSpec.UNSPECIFIED:
			float textpadings1 = 5 + dp1 * 5 + SCALE_RATIO;
			result = (int) (rect.height() + textpadings1);
			// UNSPECIFIED keeps the larger of the computed height and the spec size.
			result = Math.max(result, MeasureSpec.getSize(measureSpec));
			break;
		}
		return result;
	}

	/**
	 * Values of 1000 and up are divided as ints, so 2500 gives "2km"; smaller values stay in
	 * metres, e.g. "999m".
	 */
	public static String formatDistance(int distance) {
		String text;
		if (distance < 1000) {
			text = distance + "m";
		} else {
			text = distance / 1000 + "km";
		}
		return text;
	}

	public static int getDp1(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Adding 0.5 before the cast rounds to nearest: density 2.75 gives 3, and 1.5 gives 2.
		return (int) (metrics.density * 1 + 0.5f);
	}

}
