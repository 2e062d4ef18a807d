/*
 * Describes an authenticated POST to /accounts/device_token that sends a value as the "value"
 * parameter. The session token goes separately in the "jt-token" header, and getResultClass
 * reports GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class RegisterDeviceTokenRequest extends ApiRequest {

    private String token;

    private String value;

    public RegisterDeviceTokenRequest(String token, String value) {
        super(AbstractJsonObject.class);

        this.token = token;
        this.value = value;
    }

    @Override
    public Map getParams() {
        // Two different strings are involved here. The first constructor argument goes only in the
        // header, and the second is the only parameter put here.
        Map params = new HashMap();
        params.put("value", value);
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
        return "/accounts/device_token";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return GenericInfo.class;
    }
}
