// Stand-in for the AMap SDK's ReflectUtil (the real SDK needs Android's native GL renderer): calls a method by reflection.
package com.autonavi.base.ae.gmap.glyph;

import java.lang.reflect.Method;

public class ReflectUtil {
    /** The method's result on the target, or null when the method is missing or throws. */
    public static Object invokeMethod(Object target, Method method, Object... args) {
        try {
            return method == null ? null : method.invoke(target, args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return null;
        }
    }
}
