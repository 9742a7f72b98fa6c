/*
 * Declares an empty marker interface with no methods or constants.
 */
package app.dialog;

public interface EmptyTag {
}
