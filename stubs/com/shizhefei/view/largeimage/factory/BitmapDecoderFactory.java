// Stand-in for library LargeImageView (not served by the registry): where LargeImageView gets its image from.
package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {
    BitmapRegionDecoder made() throws IOException;
}
