/*
 * Describes an authenticated PUT to /accounts/profile that sends the new nickname as the
 * "nickname" parameter. The session token goes in the "jt-token" header, and getResultClass
 * reports GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class UpdateNicknameRequest extends ApiRequest {

    private String token;

    private String nickname;

    public UpdateNicknameRequest(String token, String nickname) {
        super(AbstractJsonObject.class);
        this.token = token;
        this.nickname = nickname;
    }

    @Override
    public Map getParams() {
        // Only "nickname" is sent. UpdateStatusRequest uses the same path and method but sends
        // "status" instead, so each request carries one profile key.
        Map params = new HashMap();
        params.put("nickname", nickname);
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
        return "/accounts/profile";
    }

    @Override
    public String getMethod() {
        return "PUT";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return GenericInfo.class;
    }
}
