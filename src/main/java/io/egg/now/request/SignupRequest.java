/*
 * Describes a POST to /accounts/signup with phone, password and country code. The four-argument
 * constructor also adds an optional token. The constructors only store fields, and getParams
 * decides which of them are sent. getResultClass reports SimpleUser.
 */
package io.egg.now.request;

import android.text.TextUtils;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.SimpleUser;

import java.util.HashMap;
import java.util.Map;

public final class SignupRequest extends ApiRequest {

    private String phone;

    private String password;

    private String nickname;

    private String countryCode;

    private String token;

    /**
     * Leaves token null, so getParams sends no "token" key for requests built this way.
     */
    public SignupRequest(String phone, String password, String countryCode) {
        super(AbstractJsonObject.class);
        this.phone = phone;
        this.password = password;
        // nickname is always null after both constructors, and no other code sets it.
        this.nickname = null;
        this.countryCode = countryCode;
    }

    public SignupRequest(String phone, String password, String countryCode, String token) {
        super(AbstractJsonObject.class);
        this.phone = phone;
        this.password = password;
        this.nickname = null;
        this.countryCode = countryCode;
        this.token = token;
    }

    @Override
    public Map getParams() {
        // country_code and phone are always put, null or not. password and token are put only when
        // non-empty, so an empty password is left out rather than sent as "".
        Map params = new HashMap();
        params.put("country_code", countryCode);
        params.put("phone", phone);
        if (!TextUtils.isEmpty(password))
            params.put("password", password);
        // nickname is always put, even though it is null in every case.
        params.put("nickname", nickname);
        if (!TextUtils.isEmpty(token))
            params.put("token", token);
        return params;
    }

    @Override
    public String getPath() {
        return "/accounts/signup";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return SimpleUser.class;
    }
}
