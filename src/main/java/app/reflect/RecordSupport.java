/*
 * Subclass of c_2 that reports no support for records. G returns false for every class, and s, t
 * and z throw UnsupportedOperationException whatever their arguments are.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecordSupport extends com.bumptech.glide.c_2 {
    @Override
    public final boolean G(Class cls) {
        return false;
    }

    @Override
    public final Method s(Class cls, Field field) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor t(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final String[] z(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
