/*
 * Carries a response code, a message and a list of SSimInfo records. The constructor narrows the
 * list's element type by an unchecked cast without copying, so getResult returns the very list the
 * caller passed in.
 */
package com.jalreza.trdog.entity;

import java.util.List;

public class SimInfoResponse {
    private final int code;
    private final String message;
    private final List<SSimInfo> result;

    public SimInfoResponse(int code, String message, List<? extends SSimInfo> result) {
        this.code = code;
        this.message = message;
        this.result = (List<SSimInfo>) result;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final List<SSimInfo> getResult() {
        return this.result;
    }
}
