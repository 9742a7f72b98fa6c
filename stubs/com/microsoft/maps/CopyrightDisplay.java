// Stand-in for the Bing Maps SDK's CopyrightDisplay (the real SDK is native).
package com.microsoft.maps;

public enum CopyrightDisplay {
    ALLOW_HIDING
}
