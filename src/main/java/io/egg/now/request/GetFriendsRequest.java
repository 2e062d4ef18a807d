/*
 * Describes an authenticated GET of /users/friends, the path AddFriendRequest posts to. The
 * session token goes in the "jt-token" header, and getResultClass reports Users.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.Users;

import java.util.HashMap;
import java.util.Map;

public final class GetFriendsRequest extends ApiRequest {

    private String token;

    public GetFriendsRequest(String token) {
        super(AbstractJsonObject.class);
        this.token = token;
    }

    @Override
    public Map getParams() {
        // Returns a new empty map on each call, so no parameters are sent even if the base class
        // would supply some.
        Map params = new HashMap();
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
        return "GET";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return Users.class;
    }
}
