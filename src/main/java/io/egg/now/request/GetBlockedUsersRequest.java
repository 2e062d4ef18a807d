/*
 * Describes the call that lists blocked users: a GET to /users/blocks with only the "jt-token"
 * header, with the reply read as Users. It shares its path with BlockUserRequest, so the HTTP
 * method alone tells listing apart from blocking, and it has no getParams override, so any
 * parameters come from the base class.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.Users;

import java.util.HashMap;
import java.util.Map;

public final class GetBlockedUsersRequest extends ApiRequest {

    private String token;

    public GetBlockedUsersRequest(String token) {
        super(AbstractJsonObject.class);

        this.token = token;
    }

    @Override
    public final Map<String, Object> getHeaders() {
        final Map<String, Object> headers = new HashMap<String, Object>();
        headers.put("jt-token", token);
        return headers;
    }

    @Override
    public final String getPath() {
        return "/users/blocks";
    }

    @Override
    public final String getMethod() {
        return "GET";
    }

	@Override
	public final Class<? extends AbstractJsonObject> getResultClass() {
		return Users.class;
	}
}
