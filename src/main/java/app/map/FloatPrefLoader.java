/*
 * Reads one float by key from a state object into a shared Ref.FloatRef. j makes a fresh loader
 * bound to the given state and completion, m calls c on that state with a key built from key, and
 * g runs j then m; both m and g return Boolean.TRUE.
 */
package app.map;

import kotlin.jvm.internal.Ref;

public final class FloatPrefLoader extends ra.i implements za.p_2 {
    public final Ref.FloatRef holder;
    public final String key;
    public final float defaultValue;
    public Object state;

    public FloatPrefLoader(Ref.FloatRef holder, String key, float defaultValue, pa.c_2 completion) {
        super(2, completion);
        this.holder = holder;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final pa.c_2 j(Object value, pa.c_2 completion) {
        String key = this.key;
        float defaultValue = this.defaultValue;
        FloatPrefLoader loader = new FloatPrefLoader(holder, key, defaultValue, completion);
        loader.state = value;
        return loader;
    }

    @Override
    public final Object m(Object source) {
        b1.a_2 stateFlow = (b1.a_2) state;
        a.a_2.S(source);
        Float value = (Float) stateFlow.c(new b1.c_2(key));
        // A null lookup stores defaultValue instead, so a missing key with default 1.5 leaves
        // holder.a at 1.5.
        float prefValue = value != null ? value.floatValue() : defaultValue;
        holder.a = prefValue;
        return Boolean.TRUE;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        ((FloatPrefLoader) j((b1.a_2) scope, (pa.c_2) completion)).m(la.m_2.a);
        return Boolean.TRUE;
    }
}
