/*
 * Describes an authenticated POST to /events/updates/archive. It passes an integer cursor as the
 * "to" parameter and the session token in the "jt-token" header, and getResultClass reports
 * GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.Events;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class ArchiveEventsRequest extends ApiRequest {

    private String token;

    private int cursor;

    public ArchiveEventsRequest(String token, int cursor) {
        super(Events.class);

        this.token = token;
        this.cursor = cursor;
    }

    @Override
    public Map<String, Object> getHeaders() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("jt-token", token);
        return headers;
    }

    @Override
    public Map<String, Object> getParams() {
        // Adds "to" to the map the base class returns instead of starting empty, so any parameters
        // the base supplies are sent as well. The int cursor is boxed to an Integer.
        Map<String, Object> params = super.getParams();
        params.put("to", cursor);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getPath() {
        return "/events/updates/archive";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return GenericInfo.class;
    }
}
