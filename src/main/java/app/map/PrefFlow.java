/*
 * Collects flow through a FloatPrefMapper built from the collector, key and defaultValue. x
 * returns the COROUTINE_SUSPENDED marker unchanged when the inner x returns it, and la.m_2.a
 * otherwise.
 */
package app.map;

import com.amap.api.col.util.y0_2;

public final class PrefFlow implements nb.b_2 {
    public final y0_2 flow;
    public final String key;
    public final float defaultValue;

    public PrefFlow(y0_2 flow, String key, float defaultValue) {
        this.flow = flow;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object x(nb.c_2 collector, pa.c_2 continuation) {
        FloatPrefMapper mapper = new FloatPrefMapper(collector, key, defaultValue);
        Object object = this.flow.x(mapper, continuation);
        if (object == qa.a_2.COROUTINE_SUSPENDED) {
            return object;
        }
        return la.m_2.a;
    }
}
