/*
 * Describes an authenticated POST to /users/friends/delete. It names the user in the "id"
 * parameter and carries the session token in the "jt-token" header, and getResultClass reports
 * GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class DeleteFriendRequest extends ApiRequest {

    private String token;

    private String userId;

    public DeleteFriendRequest(String token, String userId) {
        super(AbstractJsonObject.class);
        this.token = token;
        this.userId = userId;
    }

    @Override
    public Map getParams() {
        // Starts from a new map, not the base class's, so "id" is the only parameter sent. It is
        // the same key AddFriendRequest uses on /users/friends.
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
        return "/users/friends/delete";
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
