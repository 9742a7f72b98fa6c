// Stand-in for the AMap SDK's JBindingExclude (the real SDK needs Android's native GL renderer): marks a field the SDK's native binding skips.
package com.autonavi.base.amap.mapcore.jbinding;

public @interface JBindingExclude {
}
