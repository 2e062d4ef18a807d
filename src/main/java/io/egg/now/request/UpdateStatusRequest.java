/*
 * Describes an authenticated PUT to /accounts/profile that sends the text as the "status"
 * parameter. The session token goes in the "jt-token" header, and getResultClass reports
 * GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class UpdateStatusRequest extends ApiRequest {

    private String token;

    private String status;

    public UpdateStatusRequest(String token, String status) {
        super(AbstractJsonObject.class);
        this.token = token;
        this.status = status;
    }

    @Override
    public Map getParams() {
        // A new map holding only "status". That key is what sets this request apart from
        // UpdateNicknameRequest, which uses the same path and method.
        Map params = new HashMap();
        params.put("status", status);
        return params;
    }

    @Override
    public Map<String, Object> getHeaders() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("jt-token", token);
        return headers;
    }

    @Override
    public String getPath() {
        return "/accounts/profile";
    }

    @Override
    public String getMethod() {
        return "PUT";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return GenericInfo.class;
    }
}
