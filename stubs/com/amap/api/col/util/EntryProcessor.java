// Stand-in for an AMap SDK internal (renamed EntryProcessor): the default processor of a log store's entries, of the kind the SDK's ErrorUtils installs.
package com.amap.api.col.util;

public class EntryProcessor {
    public final int kind;

    public EntryProcessor(int kind) {
        this.kind = kind;
    }
}
