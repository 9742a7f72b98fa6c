/*
 * Plain mutable pair of an int and a byte array, without behaviour.
 */
package com.amap.api.col._3sl;

public final class ib_2 {
    public int a;
    public byte[] b;
}
