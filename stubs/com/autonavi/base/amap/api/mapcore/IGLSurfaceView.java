// Stand-in for the AMap SDK's IGLSurfaceView (the real SDK needs Android's native GL renderer): the GL surface the map engine draws on.
package com.autonavi.base.amap.api.mapcore;

import android.opengl.GLSurfaceView;

public interface IGLSurfaceView {
    void setEGLContextFactory(GLSurfaceView.EGLContextFactory factory);

    void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser chooser);
}
