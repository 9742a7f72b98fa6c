// Stand-in for library FastBle (not served by the registry): what a scan looks for and how long it runs.
package com.clj.fastble.scan;

import java.util.UUID;

public class BleScanRuleConfig {
    public static final long DEFAULT_SCAN_TIME = 10000;

    private UUID[] mServiceUuids;
    private long mScanTimeOut = DEFAULT_SCAN_TIME;

    /** Only devices advertising these services are reported; null means all. */
    public UUID[] getServiceUuids() {
        return mServiceUuids;
    }

    /** Milliseconds; 0 or less scans until cancelled. */
    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {
        private UUID[] serviceUuids;
        private long timeOut = DEFAULT_SCAN_TIME;

        public Builder setServiceUuids(UUID[] uuids) {
            this.serviceUuids = uuids;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.mServiceUuids = serviceUuids;
            config.mScanTimeOut = timeOut;
            return config;
        }
    }
}
