package io.egg.now.model;

import java.util.List;

/**
 * Wrapper for a list of phone number strings; getPhones may return null.
 */
public class Contacts extends AbstractJsonObject {

    public Contacts() {
    }

    private List<String> phones;

    public List<String> getPhones() {
        return phones;
    }
}
