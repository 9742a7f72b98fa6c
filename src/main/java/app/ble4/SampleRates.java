package app.ble4;

import java.util.HashMap;
import java.util.Map;

/**
 * The sample rates of listen-in audio, by the code the handheld sends with frame 40.
 */
public final class SampleRates {
    private static final Map<String, Integer> TABLE = new HashMap<>();

    static {
        TABLE.put("00", 8000);
        TABLE.put("01", 16000);
    }

    public static Map<String, Integer> table() {
        return TABLE;
    }
}
