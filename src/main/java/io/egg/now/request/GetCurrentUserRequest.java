/*
 * Describes the call that fetches the signed-in account: a GET to /accounts/me authorised only by
 * the "jt-token" header, with the reply read as a User. The token is its only state and is fixed
 * at construction.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.User;

import java.util.HashMap;
import java.util.Map;

public final class GetCurrentUserRequest extends ApiRequest {
	private String token;

	public GetCurrentUserRequest(String token) {
		super(AbstractJsonObject.class);

		this.token = token;
	}

	@Override
	public final Map<String, Object> getHeaders() {
		final HashMap<String, Object> headers = new HashMap<String, Object>();
		headers.put("jt-token", this.token);
		return headers;
	}

	@Override
	public final String getPath() {
		return "/accounts/me";
	}

	@Override
	public final String getMethod() {
		return "GET";
	}

	@Override
	public final Class<? extends AbstractJsonObject> getResultClass() {
		return User.class;
	}
}
