// Stand-in for the Bing Maps SDK's OnMapSceneCompletedListener (the real SDK is native).
package com.microsoft.maps;

public interface OnMapSceneCompletedListener {
    void onMapSceneCompleted(boolean succeeded);
}
