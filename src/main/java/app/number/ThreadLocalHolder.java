/*
 * Sets SLOT to 0 and, on class load, fills a local array with four new ThreadLocal objects.
 */
package app.number;

public abstract class ThreadLocalHolder {
    public static final int SLOT;

    static {
        SLOT = 0;
        ThreadLocal[] holders = new ThreadLocal[4];
        for (int i = 0; i < holders.length; ++i) {
            holders[i] = new ThreadLocal<>();
        }
    }
}
