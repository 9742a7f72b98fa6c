/*
 * Generic mutable response holder that adds a typed data payload to the success flag, code,
 * message and timestamp; every field has a getter and setter, and the constructor takes them all
 * in field order.
 */
package com.jalreza.trdog.entity;

public class CommonResponseBean<T> {
   private boolean success;
   /**
    * The payload type is chosen by the caller's type argument and is stored as given, possibly
    * null.
    */
   private T data;
   private int code;
   private String message;
   private long timestamp;

   public final int getCode() {
      return this.code;
   }

   public final T getData() {
      return this.data;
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

   public final void setData(T data) {
      this.data = data;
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

   public CommonResponseBean(boolean success, T data, int code, String message, long timestamp) {
      super();
      this.success = success;
      this.data = data;
      this.code = code;
      this.message = message;
      this.timestamp = timestamp;
   }
}
