/*
 * Holds one GLViewHolder reference in a final field set at construction.
 */
package com.amap.api.col.util;

public final class DelegateHolder {
    public final GLViewHolder delegate;

    public DelegateHolder(GLViewHolder delegate) {
        this.delegate = delegate;
    }
}
