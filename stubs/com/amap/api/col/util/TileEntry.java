// Stand-in for an AMap SDK internal (renamed TileEntry): a map tile as the SDK's EglHelper records it, by its index and the hash of its content.
package com.amap.api.col.util;

public class TileEntry {
    private final long index;
    private final int hashId;

    public TileEntry(long index, int hashId) {
        this.index = index;
        this.hashId = hashId;
    }

    public long getIndex() {
        return index;
    }

    public int getHashId() {
        return hashId;
    }
}
