package app.dog;

import app.ble3.DogBle;

public final class CachedFlagSetter implements nb.c_2 {
    public static final CachedFlagSetter INSTANCE = new CachedFlagSetter();

    @Override
    public final Object h(Object obj, pa.c_2 continuation) {
        // Each collected value overwrites DogBle.dayInitialized; a non-Boolean value fails the
        // cast.
        DogBle.dayInitialized = (Boolean) obj;
        return la.m_2.a;
    }
}
