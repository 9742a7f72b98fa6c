/*
 * Pairs a numeric response code with a list of SIM records; the constructor narrows the list's
 * element type by an unchecked cast, holding the caller's list itself.
 */
package com.jalreza.trdog.entity;

import java.util.List;

public class SMSimInfoResponse {
    private final int code;
    private final List<SMSimInfo> data;

    public SMSimInfoResponse(int code, List<? extends SMSimInfo> data) {
        this.code = code;
        this.data = (List<SMSimInfo>) data;
    }

    public final int getCode() {
        return this.code;
    }

    public final List<SMSimInfo> getData() {
        return this.data;
    }
}
