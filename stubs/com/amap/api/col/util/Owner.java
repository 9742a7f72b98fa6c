// Stand-in for an AMap SDK internal (renamed Owner): the owner the SDK's EglHelper keeps weakly in its context-callback form. Nothing of it is called.
package com.amap.api.col.util;

public interface Owner {
}
