// Stand-in for an AMap SDK internal (renamed LogStoreConfig): where the SDK's ErrorUtils stores its error logs, with the processor of their entries.
package com.amap.api.col.util;

public class LogStoreConfig {
    public EntryProcessor processor;
}
