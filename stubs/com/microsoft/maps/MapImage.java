// Stand-in for the Bing Maps SDK's MapImage (the real SDK is native): an icon's image.
package com.microsoft.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class MapImage {
    private final Bitmap bitmap;

    public MapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public MapImage(InputStream stream) {
        this(BitmapFactory.decodeStream(stream));
    }
}
