/*
 * Error body from the API, with code, message and optional extra map read through the @Key fields.
 * The HTTP status is not in the JSON and must be set by the caller. It defaults to 200, so an
 * object whose status was never set counts as a success.
 */
package io.egg.now.model;

import com.google.api.client.http.HttpStatusCodes;
import com.google.api.client.util.Key;

import org.json.JSONObject;

import java.util.Map;

public class ApiError extends AbstractJsonObject {

    public static final int ERROR_TOKEN_ERROR = 40004;
    public static final int ERROR_REGISTERED = 40005;

    public static final int ERROR_UN_VALIDATED = 41002;
    public static final int ERROR_NO_USERNAME = 41003;

    @Key("error_code")
    private int errorCode;

    @Key("error_msg")
    private String errorMsg;

    @Key("error_extra")
    Map<String, Object> errorExtra;

    private int httpStatusCode = 200;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Builds a new org.json JSONObject from the map on each call, or returns null when the
     * response had no error_extra.
     */
    public JSONObject getErrorExtra() {
        return errorExtra == null ? null : new JSONObject(errorExtra);
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public boolean isSuccessStatusCode() {
        return HttpStatusCodes.isSuccess(httpStatusCode);
    }
}
