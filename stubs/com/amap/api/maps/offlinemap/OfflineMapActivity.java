// Stand-in for the AMap SDK's OfflineMapActivity (the real SDK needs Android's native GL renderer): the SDK's offline city-map screen; the stand-in has no city maps, so it says so.
package com.amap.api.maps.offlinemap;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OfflineMapActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("No offline city maps");
        setContentView(text);
    }
}
