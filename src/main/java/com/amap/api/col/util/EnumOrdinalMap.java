/*
 * Builds, once at class initialization, a lookup table sized by the enum's value count. Slots 1 to
 * 8 map to themselves and slot 0 maps to 9. Each write has its own try block, so a
 * NoSuchFieldError leaves only that slot zero.
 */
package com.amap.api.col.util;

/** Maps enum ordinals to switch case labels. */
public abstract class EnumOrdinalMap {
  public static final int[] ar = new int[EnumSupport.UnboxedEnum.values(9).length];

  static {
    try {
      ar[1] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ar[2] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ar[3] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ar[4] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ar[5] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ar[6] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ar[7] = 7;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ar[8] = 8;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ar[0] = 9;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
