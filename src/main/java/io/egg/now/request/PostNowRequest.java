/*
 * Describes an authenticated POST to /actions/now that sends one jiantu id as the "id" parameter.
 * The session token goes in the "jt-token" header, and getResultClass reports GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;
import io.egg.now.model.Jiantu;

import java.util.HashMap;
import java.util.Map;

public final class PostNowRequest extends ApiRequest {

    private String token;

    private String jiantuId;

    public PostNowRequest(String token, String jiantuId) {
        super(Jiantu.class);

        this.token = token;
        this.jiantuId = jiantuId;
    }

    @Override
    public Map<String, Object> getHeaders() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("jt-token", token);
        return headers;
    }

    @Override
    public Map<String, Object> getParams() {
        // Extends the base class's parameter map instead of starting empty, the same pattern as
        // MarkJiantuReadRequest, so any base parameters are sent along with "id".
        Map<String, Object> params = super.getParams();
        params.put("id", jiantuId);
        return params;
    }

    @Override
    public String getPath() {
        return "/actions/now";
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
