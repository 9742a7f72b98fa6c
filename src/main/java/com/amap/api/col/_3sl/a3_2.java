/*
 * Declares two callbacks: one without arguments and one taking a tag, a code and a message.
 */
package com.amap.api.col._3sl;

public interface a3_2 {
    void a();
    void a(String tag, int code, String msg);
}
