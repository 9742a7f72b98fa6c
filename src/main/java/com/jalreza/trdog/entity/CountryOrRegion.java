/*
 * Immutable country or region entry with a numeric code, display name, pinyin and locale, whose
 * pinyin is exposed through PyEntity.
 */
package com.jalreza.trdog.entity;

import kotlin.jvm.internal.Intrinsics;

public final class CountryOrRegion implements PyEntity {
   private final int code;
   private final String name;
   private final String pinyin;
   private final String locale;

   public boolean equals(Object other) {
      // Identity is the locale alone: two entries with the same locale but different names or
      // codes are equal and collapse to one in a hash set.
      return other instanceof CountryOrRegion ? Intrinsics.areEqual(((CountryOrRegion) other).locale, this.locale) : false;
   }

   public final int getCode() {
      return this.code;
   }

   public final String getLocale() {
      return this.locale;
   }

   public final String getName() {
      return this.name;
   }

   public String getPinyin() {
      return this.pinyin;
   }

   public int hashCode() {
      // Matches equals by hashing only the locale; a null locale would throw here.
      return this.locale.hashCode();
   }

   public CountryOrRegion(int code, String name, String pinyin, String locale) {
      super();
      this.code = code;
      this.name = name;
      this.pinyin = pinyin;
      this.locale = locale;
   }
}
