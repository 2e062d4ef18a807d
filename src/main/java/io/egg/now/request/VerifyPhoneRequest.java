/*
 * Describes a POST to /accounts/phone/verify that sends a token, a phone number and a verification
 * code as parameters. getResultClass reports GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class VerifyPhoneRequest extends ApiRequest {

    private String phone;

    private String token;

    private String code;

    public VerifyPhoneRequest(String token, String phone, String code) {
        super(AbstractJsonObject.class);
        this.phone = phone;
        this.token = token;
        this.code = code;
    }

    @Override
    public Map getParams() {
        // Here the token travels as a "token" parameter, and this class adds no "jt-token" header.
        // The constructor takes the token first, then the phone.
        Map params = new HashMap();
        params.put("token", token);
        params.put("phone", phone);
        params.put("code", code);
        return params;
    }

    @Override
    public String getPath() {
        return "/accounts/phone/verify";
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
