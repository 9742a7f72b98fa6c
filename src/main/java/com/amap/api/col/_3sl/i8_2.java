/*
 * Holds one request's record, labelled by toString as csid, degrade type, server ip, path,
 * hostname, timings, size and error codes, and derives a key string from part of it.
 */
package com.amap.api.col._3sl;

import android.text.TextUtils;

public final class i8_2 implements Cloneable {
   public String a;
   public r8_2 b; 
   public String c; 
   public String d; 
   public String e; 
   public long f; 
   public long g; 
   public long h; 
   public long i; 
   public long j; 
   public String k; 
   public String l; 
   public int m; 
   public int n; 

   /**
    * Shallow copy via Object.clone, so the copy shares the same r8_2 in b; the null return cannot
    * occur because the class implements Cloneable.
    */
   public final i8_2 a() {
      try {
         return (i8_2)super.clone();
      } catch (CloneNotSupportedException e) {
         return null;
      }
   }

   // Encodes server ip, path, degrade type and timings into a single key.
   public final String b() {
      String prefix;
      if(!TextUtils.isEmpty(this.c)) {
         prefix = this.c + "#";
      } else {
         prefix = "-#";
      }

      String withPath;
      if(!TextUtils.isEmpty(this.d)) {
         withPath = prefix + this.d + "#";
      } else {
         withPath = prefix.concat("-#");
      }

      // For c empty, d "/p", b.a X, h 5, j 7 and f 20 the input is "-#/p#X#5#7#20"; b must be set,
      // since b.a is read.
      String key = withPath + this.b.a + "#" + this.h + "#" + this.j + "#" + this.f;
      return t5_2.c(c7_2.g(key.getBytes(), "YXBtX25ldHdvcmtf".getBytes()));
   }

   @Override
   public final Object clone() {
      return this.a();
   }

   @Override
   public final String toString() {
      return "RequestInfo{csid='" + this.a + "', degradeType=" + this.b + ", serverIp='" + this.c + "', path='" + this.d + "', hostname='"
              + this.e + "', totalTime=" + this.f + ", DNSTime=" + this.g + ", connectionTime=" + this.h + ", writeTime=" + this.i
              + ", readTime=" + this.j + ", serverTime='" + this.k + "', datasize='" + this.l + "', errorcode=" + this.m
              + ", errorcodeSub=" + this.n + "}";
   }
}
