/*
 * Minimal response body with only an error code and message; the code reads 0 when the key is
 * absent.
 */
package io.egg.now.model;

import com.google.api.client.util.Key;

public class GenericInfo extends AbstractJsonObject {

    @Key("error_code")
    private int errorCode;

    @Key("error_msg")
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
