package com.jalreza.trdog.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.objectbox.annotation.Entity;

@Entity
public final class QueryTrajectoryDate {
   /**
    * date is fixed at construction. id stays settable because the cursor writes the assigned id
    * back.
    */
   private final long date;
   private long id;

   // Default-arguments constructor: bit 2 of the mask means id was omitted and takes the date
   public QueryTrajectoryDate(long date, long id, int mask, DefaultConstructorMarker marker) {
      // For example, date 42 with mask 2 gives id 42. Without bit 2 the id argument is used
      // unchanged.
      this(date, (mask & 2) != 0 ? date : id);
   }

   public final long getDate() {
      return this.date;
   }

   public final long getId() {
      return this.id;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public QueryTrajectoryDate(long date, long id) {
      this.date = date;
      this.id = id;
   }
}
