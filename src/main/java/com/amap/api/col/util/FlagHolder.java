/*
 * Holds one mutable boolean flag in its public enabled field.
 */
package com.amap.api.col.util;

public final class FlagHolder {
    public boolean enabled;
}
