/*
 * JSON wrapper holding a list of User objects under the "results" key.
 */
package io.egg.now.model;

import com.google.api.client.util.Key;

import java.util.List;

public class Users extends AbstractJsonObject {

    @Key("results")
    private List<User> results;

    public List<User> getResults() {
        return results;
    }
}
