/*
 * Mutable holder for a result with no payload, carrying success flag, numeric code, message and
 * timestamp, each with its own getter and setter.
 */
package com.jalreza.trdog.entity;

public final class CommonResponse {
   private int code;
   private String message;
   private long timestamp;
   private boolean success;

   public final int getCode() {
      return this.code;
   }

   public final String getMessage() {
      return this.message;
   }

   public final boolean getSuccess() {
      return this.success;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final void setCode(int code) {
      this.code = code;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setSuccess(boolean success) {
      this.success = success;
   }

   public final void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   /**
    * The arguments come in a different order from the fields, with success first, so callers must
    * pass them as (success, code, message, timestamp).
    */
   public CommonResponse(boolean success, int code, String message, long timestamp) {
      super();
      this.code = code;
      this.message = message;
      this.timestamp = timestamp;
      this.success = success;
   }
}
