/*
 * Describes a POST that sends a WeChat authorization code as the "code" parameter, with no session
 * token. getResultClass reports WechatOauth.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.WechatOauth;

import java.util.HashMap;
import java.util.Map;

public final class WechatOauthRequest extends ApiRequest {

    private String code;

    public WechatOauthRequest(String code) {
        super(AbstractJsonObject.class);

        this.code = code;
    }

    @Override
    public Map getParams() {
        Map params = new HashMap();
        params.put("code", code);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getPath() {
        // The query string next=login is fixed into the path, so it goes with every request
        // regardless of getParams.
        return "/accounts/oauth/wechat?next=login";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return WechatOauth.class;
    }
}
