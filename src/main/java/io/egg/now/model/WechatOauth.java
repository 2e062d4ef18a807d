/*
 * JSON body with a token and an action string; LOGIN and SIGNUP are the action values named here.
 */
package io.egg.now.model;

import com.google.api.client.util.Key;

public class WechatOauth extends AbstractJsonObject {

    public static final String LOGIN = "login";
    public static final String SIGNUP = "signup";

    @Key("token")
    String token;

    @Key("action")
    String action;

    public String getToken() {
        return token;
    }

    public String getAction() {
        return action;
    }
}
