/*
 * Empty end of an immutable linked map: every lookup returns null, and a put with a non-null value
 * starts a chain by wrapping this instance in a PersistentMapNode.
 */
package app.collections;

import base.NavigationHelper;

import core.TypedKey;

public final class EmptyPersistentMap extends NavigationHelper {
    public static final EmptyPersistentMap EMPTY = new EmptyPersistentMap();

    public EmptyPersistentMap() {
        super(0);
    }

    @Override
    public java.lang.Object get(TypedKey key) {
        return null;
    }

    @Override
    public NavigationHelper put(TypedKey key, java.lang.Object value) {
        // A null value acts as removal, and there is nothing here to remove.
        if (value == null) {
            return this;
        }
        return new PersistentMapNode(key, value, this);
    }

    @Override
    public java.lang.String toString() {
        return "{}";
    }
}
