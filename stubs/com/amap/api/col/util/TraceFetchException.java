// Stand-in for the AMap trace SDK's exception (renamed TraceFetchException): a failed trace request with the SDK's message, as the SDK's ErrorUtils and TraceRequest name it.
package com.amap.api.col.util;

import com.amap.api.maps.AMapException;

public class TraceFetchException extends AMapException {
    public TraceFetchException(String message) {
        super(message);
    }
}
