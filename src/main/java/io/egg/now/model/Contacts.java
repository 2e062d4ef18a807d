/*
 * JSON holder for the "phones" string list; getPhones gives null when the key is absent.
 */
package io.egg.now.model;

import com.google.api.client.util.Key;

import java.util.List;

public class Contacts extends AbstractJsonObject {

    public Contacts() {
    }

    @Key("phones")
    private List<String> phones;

    public List<String> getPhones() {
        return phones;
    }
}
