/*
 * Holds one mutable byte array reference in its public data field.
 */
package com.amap.api.col.util;

public final class ByteHolder {
    public byte[] data;
}
