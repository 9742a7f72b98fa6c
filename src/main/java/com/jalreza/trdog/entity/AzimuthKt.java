/*
 * Half-open float range helpers for Azimuth: until builds a range and contains tests from <= value
 * < to.
 */
package com.jalreza.trdog.entity;

public final class AzimuthKt {
   static final boolean contains(SemiClosedFloatRange range, float value) {
      if (range.getFromInclusive() <= value && value < range.getToExclusive()) {
         return true;
      } else {
         return false;
      }
   }

   static final SemiClosedFloatRange until(float from, float to) {
      return new SemiClosedFloatRange(from, to);
   }
}
