/*
 * Describes an authenticated request to /events/updates that carries only the session token, in
 * the "jt-token" header, and reports Events as its result class.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.Events;

import java.util.HashMap;
import java.util.Map;

public final class FetchEventsRequest extends ApiRequest {

    private String token;

    public FetchEventsRequest(String token) {
        super(Events.class);

        this.token = token;
    }

    @Override
    public Map<String, Object> getHeaders() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("jt-token", token);
        return headers;
    }

    /**
     * getMethod and getParams are not overridden, so the HTTP method and any parameters come from
     * the base class.
     */
    @Override
    public String getPath() {
        return "/events/updates";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return Events.class;
    }
}
