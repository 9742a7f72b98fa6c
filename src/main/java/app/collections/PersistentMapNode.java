/*
 * One entry in an immutable singly linked map whose chain ends in EmptyPersistentMap. get checks
 * this node's key and otherwise delegates down the chain, so the match nearest the head wins. put
 * never changes an existing node. It returns a new head in which any older entry for the key has
 * been dropped, and if the value is non-null a new node holding it goes in front, so putting null
 * removes a key.
 */
package app.collections;

import base.NavigationHelper;

import core.TypedKey;

import functions.IndexedFunction;

import lists.CollectionUtils;

import sequences.SequenceUtils;

public final class PersistentMapNode extends NavigationHelper {
    public final NavigationHelper next;
    public final TypedKey key;
    public final java.lang.Object value;

    public PersistentMapNode(TypedKey key, java.lang.Object value, NavigationHelper next) {
        super(0);
        this.key = key;
        this.value = value;
        this.next = next;
    }

    @Override
    public java.lang.Object get(TypedKey requested) {
        if (requested.equals(this.key)) {
            Class type = requested.type;
            // Class.cast throws ClassCastException if the stored value is not an instance of the
            // key's type.
            return type.cast(this.value);
        }
        return this.next.get(requested);
    }

    @Override
    public NavigationHelper put(TypedKey newKey, java.lang.Object newValue) {
        TypedKey currentKey = this.key;
        NavigationHelper rest = this.next;
        // Drop any existing entry for the key before prepending the new value.
        if (!newKey.equals(currentKey)) {
            // Putting null into the rest removes any entry for newKey further down. For example,
            // put(a, 3) on b->a->empty rebuilds b over empty and returns a->b->empty.
            NavigationHelper updated = rest.put(newKey, (java.lang.Object) null);
            if (updated == rest) {
                // Nothing below changed, so this node is reused as the tail instead of being
                // copied.
                rest = this;
            } else {
                rest = new PersistentMapNode(currentKey, this.value, updated);
            }
        }
        if (newValue != null) {
            return new PersistentMapNode(newKey, newValue, rest);
        }
        // Reached with a null newValue, either as a plain removal or when newKey matched this
        // node, in which case rest is the old next.
        return rest;
    }

    @Override
    public java.lang.String toString() {
        return CollectionUtils.joinToString(CollectionUtils.reversed(SequenceUtils.toList(SequenceUtils.generateSequence(this, new IndexedFunction(15)))), (java.lang.CharSequence) null, "{", "}", new IndexedFunction(16), 25);
    }
}
