// Stand-in for the AMap SDK's EGL config chooser (renamed EglConfigChooser), which its ErrorUtils sets on the map's GL surface: the first config with the red, green and blue sizes asked for (value is the scratch array for the count).
package com.amap.api.col.util;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    public int[] value;
    public int redSize;
    public int greenSize;
    public int blueSize;

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] attributes = {EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE, blueSize,
                EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        if (!egl.eglChooseConfig(display, attributes, configs, 1, value) || value[0] <= 0) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        return configs[0];
    }
}
