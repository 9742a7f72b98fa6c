/*
 * Writes a fixed boolean under a fixed key by calling d on a state object. j makes a fresh saver
 * bound to the given state and completion, m performs the write, and g runs j then m and returns
 * la.m_2.a.
 */
package app.map;

public final class BooleanPrefSaver extends ra.i implements za.p_2 {
    public final String key;
    public final boolean value;
    public Object state;

    public BooleanPrefSaver(String key, boolean value, pa.c_2 completion) {
        super(2, completion);
        this.key = key;
        this.value = value;
    }

    @Override
    public final pa.c_2 j(Object state, pa.c_2 completion) {
        BooleanPrefSaver saver = new BooleanPrefSaver(key, value, completion);
        saver.state = state;
        return saver;
    }

    @Override
    public final Object m(Object source) {
        b1.a_2 stateFlow = (b1.a_2) state;
        a.a_2.S(source);
        String str = key;
        // getClass() only forces a NullPointerException when key is null, before any write.
        str.getClass();
        b1.c_2 key = new b1.c_2(str);
        Boolean value = this.value;
        stateFlow.getClass();
        stateFlow.d(key, value);
        return la.m_2.a;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        BooleanPrefSaver saver = (BooleanPrefSaver) j((b1.a_2) scope, (pa.c_2) completion);
        la.m_2 unit = la.m_2.a;
        saver.m(unit);
        return unit;
    }
}
