/*
 * Settings JSON with a single sender_filter string, alongside two filter values defined as
 * constants.
 */
package io.egg.now.model;

import com.google.api.client.util.Key;

public class Settings extends AbstractJsonObject {

    public static final String SEND_FILTER_ANYONE = "anyone";
    public static final String SEND_FILTER_FRIEND = "friend";

    @Key("sender_filter")
    String senderFilter;

    public String getSenderFilter() {
        return senderFilter;
    }
}
