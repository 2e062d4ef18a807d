/*
 * Describes an authenticated GET of /accounts/settings with the session token in the "jt-token"
 * header, and getResultClass reports Settings. UpdateSettingsRequest uses the same path with PUT.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.Settings;

import java.util.HashMap;
import java.util.Map;

public final class GetSettingsRequest extends ApiRequest {

    private String token;

    public GetSettingsRequest(String token) {
        super(AbstractJsonObject.class);
        this.token = token;
    }

    @Override
    public Map<String, Object> getHeaders() {
        // The header map is built anew on each call, and a null token is still put under
        // "jt-token".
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
        return "GET";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return Settings.class;
    }
}
