/*
 * Extends m9_2 with a d check on how many entries the directory at path b holds.
 */
package com.amap.api.col._3sl;

import java.io.File;

public final class i9_2 extends m9_2 {
   public String b;

   public i9_2(m9_2 base) {
      super(base);
   }

   // Reached once the directory holds 30 or more entries.
   @Override
   public final boolean d() {
      int count;
      String path = this.b;

      try {
         File dir = new File(path);
         if(dir.exists()) {
            // A non-directory path makes list() return null; the catch then counts zero.
            count = dir.list().length;
         } else {
            count = 0;
         }
      } catch (Throwable e) {
         z6_2.h("fus", "gfn", e);
         count = 0;
      }

      return count >= 30;
   }

}
