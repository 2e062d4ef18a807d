/*
 * Describes an authenticated POST to /users/friends. It sends the target user's id as the "id"
 * parameter and the session token in the "jt-token" header, and getResultClass reports
 * GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class AddFriendRequest extends ApiRequest {

    private String token;

    private String userId;

    public AddFriendRequest(String token, String userId) {
        super(AbstractJsonObject.class);
        this.token = token;
        this.userId = userId;
    }

    @Override
    public Map getParams() {
        // Starts from a new raw map rather than the base class's, so "id" is the only parameter. A
        // null userId is still put, as a null value.
        Map params = new HashMap();
        params.put("id", userId);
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
        return "/users/friends";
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
