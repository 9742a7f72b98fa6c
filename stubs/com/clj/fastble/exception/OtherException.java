// Stand-in for library FastBle (not served by the registry): any other failure, described in words.
package com.clj.fastble.exception;

public class OtherException extends BleException {
    public OtherException(String description) {
        super(ERROR_CODE_OTHER, description);
    }
}
