// Stand-in for the same AMap SDK exception under its obfuscated name (x4_2), which DispatchHelper.throwAmapException throws.
package com.amap.api.col.util;

public class x4_2 extends TraceFetchException {
    public x4_2(String message) {
        super(message);
    }
}
