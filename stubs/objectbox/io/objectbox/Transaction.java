// Stand-in for ObjectBox's native store where no native library is served (Linux on Arm): a transaction of
// the in-memory store; a write transaction keeps the undo steps of its changes, run back on abort.
package io.objectbox;

import java.io.Closeable;
import java.util.ArrayDeque;
import java.util.Deque;

public class Transaction implements Closeable {

    private final BoxStore store;
    private final boolean readOnly;
    private final Deque<Runnable> undo = new ArrayDeque<>();

    Transaction(BoxStore store, boolean readOnly) {
        this.store = store;
        this.readOnly = readOnly;
    }

    void changed(Runnable undoStep) {
        if (readOnly) {
            throw new IllegalStateException("A read transaction can't change the store");
        }
        undo.push(undoStep);
    }

    public void commit() {
        undo.clear();
    }

    public void abort() {
        while (!undo.isEmpty()) {
            undo.pop().run();
        }
    }

    /** Nothing is held open for a transaction of the in-memory store. */
    public void close() {
    }

    public <T> Cursor<T> createCursor(Class<T> entityClass) {
        return store.getEntityInfo(entityClass).getCursorFactory().createCursor(this, Cursor.newHandle(), store);
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
