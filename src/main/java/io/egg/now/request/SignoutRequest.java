/*
 * Describes a POST to /accounts/signout that sends the session token twice, in the "jt-token"
 * header and as the "jt_token" parameter. getResultClass reports GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class SignoutRequest extends ApiRequest {

    private String token;

    public SignoutRequest(String token) {
        super(AbstractJsonObject.class);

        this.token = token;
    }

    @Override
    public Map getParams() {
        // The parameter key uses an underscore and the header name uses a hyphen, but both hold
        // the same constructor argument.
        Map params = new HashMap();
        params.put("jt_token", token);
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
        return "/accounts/signout";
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
