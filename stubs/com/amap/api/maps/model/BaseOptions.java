// Stand-in for the AMap SDK's BaseOptions (the real SDK needs Android's native GL renderer): the base class of the SDK's option objects.
package com.amap.api.maps.model;

public class BaseOptions {
}
