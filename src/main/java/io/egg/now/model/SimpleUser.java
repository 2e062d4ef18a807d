/*
 * JSON body with only a token string under "token".
 */
package io.egg.now.model;

import com.google.api.client.util.Key;

public class SimpleUser extends AbstractJsonObject {

    @Key("token")
    String token;

    public String getToken() {
        return token;
    }
}
