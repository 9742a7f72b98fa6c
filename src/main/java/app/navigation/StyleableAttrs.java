/*
 * Holds three static one-element arrays of attribute ids.
 */
package app.navigation;

public abstract class StyleableAttrs {
    public static final int[] stateAttrs = new int[] {android.R.attr.name};
    /**
     * Holds the same single attribute as stateAttrs, but in its own array.
     */
    public static final int[] selectedAttrs = new int[] {android.R.attr.name};
    public static final int[] layoutAttrs = new int[] {2130969009};
}
