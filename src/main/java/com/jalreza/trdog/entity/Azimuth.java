/*
 * Holds a compass bearing, normalized into degrees, together with the one of eight compass
 * directions whose 45-degree sector contains it. The constructor normalizes the angle and then
 * tests the sectors in order using the half-open ranges from AzimuthKt. plus makes a new instance,
 * so the value is never changed in place. equals and hashCode depend only on the normalized
 * degrees.
 */
package com.jalreza.trdog.entity;

public final class Azimuth {
   private final float degrees;
   private final CardinalDirection cardinalDirection;

   // Shifts the angle by a full turn and wraps it at 360 degrees
   private final float normalizeAngle(float angle) {
      // Works for inputs from -360 upward: -30 gives 330 and 370 gives 730 % 360 = 10. Below -360
      // the Java remainder keeps the sign, so -400 gives -40.
      return (angle + 360.0F) % 360.0F;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         Class otherClass;
         if (other != null) {
            otherClass = other.getClass();
         } else {
            otherClass = null;
         }

         if (!Azimuth.class.equals(otherClass)) {
            return false;
         } else {
            // Compares only the normalized degrees, so Azimuth(-30) equals Azimuth(330); the
            // direction follows from degrees.
            return this.degrees == ((Azimuth) other).degrees;
         }
      }
   }

   public final CardinalDirection getCardinalDirection() {
      return this.cardinalDirection;
   }

   public final float getDegrees() {
      return this.degrees;
   }

   public int hashCode() {
      return Float.valueOf(this.degrees).hashCode();
   }

   /**
    * Goes back through the constructor, so the sum is normalized and the direction recomputed: 350
    * plus 20 gives 10, NORTH.
    */
   public final Azimuth plus(float delta) {
      return new Azimuth(this.degrees + delta);
   }

   public String toString() {
      return "Azimuth(degrees=" + this.degrees + ')';
   }

   public Azimuth(float angle) {
      this.degrees = this.normalizeAngle(angle);
      CardinalDirection direction;
      boolean inRange;
      // Each sector includes its lower bound and excludes its upper one, so 22.5 is NORTHEAST and
      // 67.5 is EAST.
      inRange = AzimuthKt.contains(AzimuthKt.until(22.5F, 67.5F), this.degrees);
      if (inRange) {
         direction = CardinalDirection.NORTHEAST;
      } else {
         inRange = AzimuthKt.contains(AzimuthKt.until(67.5F, 112.5F), this.degrees);
         if (inRange) {
            direction = CardinalDirection.EAST;
         } else {
            inRange = AzimuthKt.contains(AzimuthKt.until(112.5F, 157.5F), this.degrees);
            if (inRange) {
               direction = CardinalDirection.SOUTHEAST;
            } else {
               inRange = AzimuthKt.contains(AzimuthKt.until(157.5F, 202.5F), this.degrees);
               if (inRange) {
                  direction = CardinalDirection.SOUTH;
               } else {
                  inRange = AzimuthKt.contains(AzimuthKt.until(202.5F, 247.5F), this.degrees);
                  if (inRange) {
                     direction = CardinalDirection.SOUTHWEST;
                  } else {
                     inRange = AzimuthKt.contains(AzimuthKt.until(247.5F, 292.5F), this.degrees);
                     if (inRange) {
                        direction = CardinalDirection.WEST;
                     } else {
                        inRange = AzimuthKt.contains(AzimuthKt.until(292.5F, 337.5F), this.degrees);
                        if (inRange) {
                           direction = CardinalDirection.NORTHWEST;
                        } else {
                           // Everything else, meaning [0, 22.5), [337.5, 360) and any negative
                           // result, is NORTH.
                           direction = CardinalDirection.NORTH;
                        }
                     }
                  }
               }
            }
         }
      }
      this.cardinalDirection = direction;
   }
}
