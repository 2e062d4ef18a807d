/*
 * Describes the call that blocks one user: a POST to /users/blocks carrying the target id as the
 * single "id" parameter and the session token in the "jt-token" header, with the reply read as
 * GenericInfo. The constructor takes the token first and the id second and only stores them, and
 * each getter builds a fresh map on every call.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class BlockUserRequest extends ApiRequest {
	private String id;
	private String token;

	public BlockUserRequest(String token, String id) {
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
		return "/users/blocks";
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
