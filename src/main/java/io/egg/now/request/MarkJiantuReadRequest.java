/*
 * Describes an authenticated POST to /jiantus/read that names one jiantu by its id. The session
 * token goes in the "jt-token" header, and getResultClass reports GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.Events;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class MarkJiantuReadRequest extends ApiRequest {

    private String token;

    private String jiantuId;

    public MarkJiantuReadRequest(String token, String jiantuId) {
        super(Events.class);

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
        // Adds "id" to the map the base class returns rather than to a new one, so any parameters
        // the base class supplies are sent along with it.
        Map<String, Object> params = super.getParams();
        params.put("id", jiantuId);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getPath() {
        return "/jiantus/read";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return GenericInfo.class;
    }
}
