// Stand-in for an AMap SDK internal (renamed LogWriter): writes one error log file of the SDK's ErrorUtils (the SDK's log files are not here).
package com.amap.api.col.util;

public class LogWriter {
    public static void write(String name, byte[] data, LogStoreConfig config) {
    }
}
