/*
 * Login response holding the jt_token string and the user profile, parsed into User from the
 * "profile" key.
 */
package io.egg.now.model;

import com.google.api.client.util.Key;

public class LoginReturn extends AbstractJsonObject {

    @Key("jt_token")
    String jtToken;

    @Key("profile")
    User user;

    public String getJtToken() {
        return jtToken;
    }

    public User getUser() {
        return user;
    }
}
