// Stand-in for the AMap SDK's GL texture view (renamed GLResponseGet): a TextureView with the EGL config chooser and context factory that the SDK's EglHelper uses.
package com.amap.api.col.util;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.TextureView;

public class GLResponseGet extends TextureView {
    public GLSurfaceView.EGLConfigChooser configChooser;
    public GLSurfaceView.EGLContextFactory contextFactory;

    public GLResponseGet(Context context) {
        super(context);
    }
}
