// Stand-in for an AMap SDK internal (renamed TileRecord): what the SDK's EglHelper keeps per tile: its content hash, when it was written and whether it is a new version.
package com.amap.api.col.util;

public class TileRecord {
    public int hashId;
    public long writeTime;
    public boolean newVersion;
}
