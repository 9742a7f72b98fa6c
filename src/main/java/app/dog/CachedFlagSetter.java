/*
 * A singleton flow collector that stores each emitted value, cast to Boolean, in the static
 * DogBle.dayInitialized flag.
 */
package app.dog;

import app.ble3.DogBle;

public final class CachedFlagSetter implements kotlinx.coroutines.flow.FlowCollector {
    public static final CachedFlagSetter INSTANCE = new CachedFlagSetter();

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        DogBle.dayInitialized = (Boolean) obj;
        return kotlin.Unit.INSTANCE;
    }
}
