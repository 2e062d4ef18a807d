/*
 * Describes the call that changes the account's username: a POST to /accounts/username with the
 * new name under the "value" parameter and the session token in "jt-token", with the reply read as
 * GenericInfo. Both arguments are strings taken as (token, value), so a swapped call still
 * compiles but sends the token as the new name.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class UpdateUsernameRequest extends ApiRequest {
    private String value;
    private String token;

    public UpdateUsernameRequest(String token, String value) {
        super(AbstractJsonObject.class);

        this.token = token;
        this.value = value;
    }

    @Override
    public final Map getParams() {
        final HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("value", this.value);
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
        return "/accounts/username";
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
