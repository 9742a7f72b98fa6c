/*
 * Holds sixteen consecutive, ascending int values in one shared static array.
 */
package app.ui.input;

public abstract class ResourceIds {
    public static final int[] attrIds = {2130970195, 2130970196, 2130970197, 2130970198, 2130970199, 2130970200, 2130970201,
            2130970202, 2130970203, 2130970204, 2130970205, 2130970206, 2130970207, 2130970208, 2130970209, 2130970210};
}
