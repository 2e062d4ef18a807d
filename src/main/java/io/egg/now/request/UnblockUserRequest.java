/*
 * Describes the call that removes a block: a POST to /users/blocks/delete carrying the user id as
 * "id" and the session token as "jt-token", with the reply read as GenericInfo. It matches
 * BlockUserRequest except for the path. Both constructor arguments are plain strings taken as
 * (token, id), so swapping them still compiles but sends the token as the id.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class UnblockUserRequest extends ApiRequest {
    private String id;
    private String token;

    public UnblockUserRequest(String token, String id) {
        super(AbstractJsonObject.class);

        this.token = token;
        this.id = id;
    }

    @Override
    public final Map getParams() {
        final HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("id", this.id);
        return requestParams;
    }

    @Override
    public final Map<String, Object> getHeaders() {
        final HashMap<String, Object> headers = new HashMap<String, Object>();
        headers.put("jt-token", this.token);
        return headers;
    }

    @Override
    public final String getPath() {
        return "/users/blocks/delete";
    }

    @Override
    public final String getMethod() {
        return "POST";
    }

	@Override
	public final Class<? extends AbstractJsonObject> getResultClass() {
		return GenericInfo.class;
	}
}
