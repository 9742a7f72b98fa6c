/*
 * Four screen rotations in quarter turns; getEntries returns the Kotlin entry list built once from
 * values().
 */
package com.jalreza.trdog.entity;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DisplayRotation {
   ROTATION_0,
   ROTATION_90,
   ROTATION_180,
   ROTATION_270;

   private static final EnumEntries $ENTRIES;

   static {
      $ENTRIES = EnumEntriesKt.enumEntries(values());
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
