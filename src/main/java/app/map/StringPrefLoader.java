/*
 * Reads one string by key from a state object into a shared Ref.ObjectRef. j makes a fresh loader
 * bound to the given state and completion, m calls c on that state with a key built from key, and
 * g runs j then m; both m and g return Boolean.TRUE.
 */
package app.map;

import kotlin.jvm.internal.Ref;

public final class StringPrefLoader extends ra.i implements za.p_2 {
    public final Ref.ObjectRef holder;
    public final String key;
    public final String defaultValue;
    public Object state;

    public StringPrefLoader(Ref.ObjectRef holder, String key, String defaultValue, pa.c_2 completion) {
        super(2, completion);
        this.holder = holder;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final pa.c_2 j(Object value, pa.c_2 completion) {
        String key = this.key;
        String defaultValue = this.defaultValue;
        StringPrefLoader loader = new StringPrefLoader(holder, key, defaultValue, completion);
        loader.state = value;
        return loader;
    }

    @Override
    public final Object m(Object source) {
        b1.a_2 stateFlow = (b1.a_2) state;
        a.a_2.S(source);
        String value = (String) stateFlow.c(new b1.c_2(key));
        // A null lookup stores defaultValue instead, so a missing key leaves holder.a equal to the
        // default passed to the constructor.
        String string = value == null ? defaultValue : value;
        holder.a = string;
        return Boolean.TRUE;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        ((StringPrefLoader) j((b1.a_2) scope, (pa.c_2) completion)).m(la.m_2.a);
        return Boolean.TRUE;
    }
}
