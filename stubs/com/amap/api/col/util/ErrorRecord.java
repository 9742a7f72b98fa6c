// Stand-in for an AMap SDK internal (renamed ErrorRecord): one error record that the SDK's ErrorUtils queues for upload.
package com.amap.api.col.util;

public class ErrorRecord {
}
