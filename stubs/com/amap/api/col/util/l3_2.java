// Stand-in for an AMap SDK obfuscated scroll container (l3_2): a ScrollView scrolled in steps of c pixels, as the SDK's merged runnable (util/CallbackRunnable) uses it.
package com.amap.api.col.util;

import android.content.Context;
import android.widget.ScrollView;

public class l3_2 extends ScrollView {
    public int c;

    public l3_2(Context context) {
        super(context);
    }
}
