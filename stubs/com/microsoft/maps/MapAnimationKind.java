// Stand-in for the Bing Maps SDK's MapAnimationKind (the real SDK is native).
package com.microsoft.maps;

public enum MapAnimationKind {
    NONE, DEFAULT
}
