/*
 * Describes an authenticated GET of /users/reverse_friends with the session token in the
 * "jt-token" header. getResultClass reports Users, the same type GetFriendsRequest uses.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.Users;

import java.util.HashMap;
import java.util.Map;

public final class GetReverseFriendsRequest extends ApiRequest {

    private String token;

    public GetReverseFriendsRequest(String token) {
        super(AbstractJsonObject.class);
        this.token = token;
    }

    @Override
    public Map<String, Object> getHeaders() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("jt-token", token);
        return headers;
    }

    /**
     * getParams is not overridden, so any parameters come from the base class.
     */
    @Override
    public String getPath() {
        return "/users/reverse_friends";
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
