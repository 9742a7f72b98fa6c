/*
 * Access-ordered map that holds at most 100 entries, dropping the least recently accessed one once
 * an insert pushes the size past 100.
 */
package app.cache;

import app.result.ResultHolder;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap<K, V> extends LinkedHashMap<K, V> {

    public LruMap(ResultHolder restrictCallHandler, int i) {
        super(i, 0.75f, true);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<K, V> entry) {
        return size() > 100;
    }
}
