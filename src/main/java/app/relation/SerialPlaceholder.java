/*
 * Declares an empty Serializable class with no fields or methods.
 */
package app.relation;

import java.io.Serializable;

public final class SerialPlaceholder implements Serializable {}
