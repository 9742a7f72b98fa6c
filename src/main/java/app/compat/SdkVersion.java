package app.compat;

public abstract class SdkVersion {
    // Android SDK level of the running system, or null when it cannot be read.
    public static final Integer sdkInt;

    static {
        Integer fallback = null;
        Integer found;
        try {
            // Read by reflection so the class loads without Android classes. A failure, a
            // non-Integer, or a value of zero or below gives null.
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                found = (Integer) value;
            } else {
                found = null;
            }
        } catch (Throwable e) {
            found = null;
        }
        sdkInt = found != null && found.intValue() > 0 ? found : fallback;
    }
}
