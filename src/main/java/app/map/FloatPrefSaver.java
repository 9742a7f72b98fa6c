/*
 * Writes a fixed float under a fixed key by calling d on a state object. j makes a fresh saver
 * bound to the given state and completion, m performs the write, and g runs j then m and returns
 * la.m_2.a.
 */
package app.map;

public final class FloatPrefSaver extends ra.i implements za.p_2 {
    public final String key;
    public final float value;
    public Object state;

    public FloatPrefSaver(String key, float value, pa.c_2 completion) {
        super(2, completion);
        this.key = key;
        this.value = value;
    }

    @Override
    public final pa.c_2 j(Object state, pa.c_2 completion) {
        FloatPrefSaver saver = new FloatPrefSaver(key, value, completion);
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
        // Boxes the primitive so it can be passed to d as an object.
        Float value = new Float(this.value);
        stateFlow.getClass();
        stateFlow.d(key, value);
        return la.m_2.a;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        FloatPrefSaver saver = (FloatPrefSaver) j((b1.a_2) scope, (pa.c_2) completion);
        la.m_2 unit = la.m_2.a;
        saver.m(unit);
        return unit;
    }
}
