/*
 * Drawable with two modes chosen by constructor: for an l3_2 view it fills a colour, scales a
 * bitmap into one horizontal band and outlines the clip bounds; for an ActionBarContainer it draws
 * the container's backgrounds and reports their outline. The owner is kept in b as a FrameLayout
 * and cast back according to a, so each constructor fixes a matching pair. Alpha and colour
 * filters are ignored.
 */
package com.amap.api.col._3sl;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionBarContainer;

public final class j3_2 extends Drawable {
   // 0: draws an l3_2 view, 1: background of an ActionBarContainer.
   public final int a;
   public final FrameLayout b;

   public j3_2(l3_2 owner) {
      super();
      this.a = 0;
      this.b = owner;
   }

   public j3_2(ActionBarContainer container) {
      super();
      this.a = 1;
      this.b = container;
   }

   private final void b(int alpha) {}

   private final void c(int alpha) {}

   private final void d(ColorFilter colorFilter) {}

   private final void e(ColorFilter colorFilter) {}

   /**
    * Scales the whole bitmap owner.f into a strip at row j of height c and width e; with c 40 and
    * j 2 the strip spans y 80 to 120.
    */
   public void a(Canvas canvas) {
      Paint paint = new Paint();
      Rect src = new Rect();
      Rect dst = new Rect();
      src.left = 0;
      src.top = 0;
      // The two range arrays hold the same values; only topRange[0] and bottomRange[1] are used.
      int[] bottomRange = new int[2];
      int[] topRange = new int[2];
      l3_2 owner = (l3_2)this.b;
      src.right = owner.f.getWidth();
      src.bottom = owner.f.getHeight();
      dst.left = 0;
      int rowHeight = owner.c;
      int rowIndex = owner.j;
      topRange[0] = rowHeight * rowIndex;
      topRange[1] = (rowIndex + 1) * rowHeight;
      dst.top = topRange[0];
      dst.right = owner.e;
      bottomRange[0] = rowHeight * rowIndex;
      bottomRange[1] = (rowIndex + 1) * rowHeight;
      dst.bottom = bottomRange[1];
      canvas.drawBitmap(owner.f, src, dst, paint);
   }

   @Override
   public final void draw(Canvas canvas) {
      switch(this.a) {
         case 0: {
            l3_2 owner = (l3_2)this.b;
            try {
               // The fill comes first so the bitmap and border are painted over it; any error is
               // swallowed, leaving whatever was drawn before it.
               canvas.drawColor(owner.g);
               this.a(canvas);
               Paint paint = new Paint();
               Rect clipBounds = canvas.getClipBounds();
               paint.setColor(owner.h);
               paint.setStyle(Paint.Style.STROKE);
               paint.setStrokeWidth(owner.i);
               canvas.drawRect(clipBounds, paint);
            } catch (Throwable e) {
            }
            return;
         }
         default: {
            ActionBarContainer container = (ActionBarContainer)this.b;
            // When g_3 is set only f is drawn; otherwise d is drawn, with e on top of it when h is
            // set.
            if (container.g_3) {
               Drawable splitBackground = container.f;
               if (splitBackground != null) {
                  splitBackground.draw(canvas);
               }
            } else {
               Drawable background = container.d;
               if (background != null) {
                  background.draw(canvas);
               }
               Drawable stackedBackground = container.e;
               if (stackedBackground != null && container.h) {
                  stackedBackground.draw(canvas);
               }
            }
            return;
         }
      }
   }

   @Override
   public void getOutline(Outline outline) {
      switch(this.a) {
         case 1: {
            ActionBarContainer container = (ActionBarContainer)this.b;
            // The outline follows the drawable that draw uses, except that e never contributes.
            if (container.g_3) {
               if (container.f != null) {
                  container.f.getOutline(outline);
               }
            } else {
               Drawable background = container.d;
               if (background != null) {
                  background.getOutline(outline);
               }
            }
            return;
         }
         default:
            super.getOutline(outline);
            return;
      }
   }

   @Override
   public final void setAlpha(int alpha) {

   }

   @Override
   public final void setColorFilter(ColorFilter colorFilter) {

   }

   @Override
   public final int getOpacity() {
      // 0 is PixelFormat.UNKNOWN.
      return 0;
   }
}
