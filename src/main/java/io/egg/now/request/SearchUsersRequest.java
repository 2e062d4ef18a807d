/*
 * Describes an authenticated GET of /users/search that sends the search text as the "q" parameter.
 * The session token goes in the "jt-token" header, and getResultClass reports Users.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.Users;

import java.util.HashMap;
import java.util.Map;

public final class SearchUsersRequest extends ApiRequest {

    private String token;

    private String query;

    public SearchUsersRequest(String token, String query) {
        super(AbstractJsonObject.class);
        this.token = token;
        this.query = query;
    }

    @Override
    public Map getParams() {
        // A new map holding only "q". The query is passed as given, with no trimming or length
        // check, and a null query is put as a null value.
        Map params = new HashMap();
        params.put("q", query);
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
        return "/users/search";
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return Users.class;
    }
}
