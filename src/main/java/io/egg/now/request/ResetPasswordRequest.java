/*
 * Describes a POST to /accounts/password/reset that carries a phone number, a verification code
 * and a new password. getResultClass reports GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class ResetPasswordRequest extends ApiRequest {

    private String phone;

    private String code;

    private String password;

    public ResetPasswordRequest(String phone, String code, String password) {
        super(AbstractJsonObject.class);
        this.phone = phone;
        this.code = code;
        this.password = password;
    }

    @Override
    public Map getParams() {
        // getHeaders is not overridden, so this class adds no "jt-token" header. All three keys
        // are put even when a value is null.
        Map params = new HashMap();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        return params;
    }

    @Override
    public String getPath() {
        return "/accounts/password/reset";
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
