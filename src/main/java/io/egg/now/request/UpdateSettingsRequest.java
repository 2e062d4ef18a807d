/*
 * Describes an authenticated PUT to /accounts/settings that sends a single "sender_filter" value.
 * The session token goes in the "jt-token" header, and getResultClass reports GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class UpdateSettingsRequest extends ApiRequest {

    private String token;

    private String senderFilter;

    public UpdateSettingsRequest(String token, String senderFilter) {
        super(AbstractJsonObject.class);
        this.token = token;
        this.senderFilter = senderFilter;
    }

    @Override
    public Map getParams() {
        // Only sender_filter is sent. The value is passed as given, and a null is put as a null
        // value. GetSettingsRequest reads the same path with GET.
        Map params = new HashMap();
        params.put("sender_filter", senderFilter);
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
        return "/accounts/settings";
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
