/*
 * Describes a POST to /accounts/login that works in one of two modes. The one-argument constructor
 * logs in with a stored token. The three-argument constructor logs in with phone, password and an
 * optional country code. getParams picks the mode from which fields are set, and getResultClass
 * reports LoginReturn.
 */
package io.egg.now.request;

import android.text.TextUtils;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.LoginReturn;

import java.util.HashMap;
import java.util.Map;

public final class LoginRequest extends ApiRequest {

    private String phone;
    private String password;
    private String token;
    private String countryCode;

    public LoginRequest(String phone, String password, String countryCode) {
        super(AbstractJsonObject.class);

        this.phone = phone;
        this.password = password;
        this.countryCode = countryCode;
    }

    public LoginRequest(String token) {
        super(AbstractJsonObject.class);

        this.token = token;
    }

    @Override
    public Map getParams() {
        Map params = new HashMap();

        // A non-empty token wins and becomes the only parameter. Otherwise the credentials are
        // sent with platform fixed to "Android", and country_code is added only when it is
        // non-empty. The credential constructor leaves token null, which isEmpty treats as empty.
        if (!TextUtils.isEmpty(this.token)) {
            params.put("token", token);
        } else {
            params.put("phone", phone);
            params.put("password", password);
            params.put("platform", "Android");
            if (!TextUtils.isEmpty(countryCode))
                params.put("country_code", countryCode);
        }
        return params;
    }

    @Override
    public String getPath() {
        return "/accounts/login";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return LoginReturn.class;
    }
}
