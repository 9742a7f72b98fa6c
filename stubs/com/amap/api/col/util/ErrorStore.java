// Stand-in for an AMap SDK internal (renamed ErrorStore): the error records the SDK kept for a later upload, as its ErrorUtils loads them (none are kept here).
package com.amap.api.col.util;

import java.util.ArrayList;
import java.util.List;

public class ErrorStore {
    public static List loadPending() {
        return new ArrayList();
    }
}
