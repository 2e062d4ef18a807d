/*
 * JSON item with string id and ctx; a bare @Key uses the field name as the JSON key.
 */
package io.egg.now.model;

import com.google.api.client.util.Key;

public class Jiantu extends AbstractJsonObject {

    @Key
    String id;

    @Key
    String ctx;

    public String getId() {
        return id;
    }

    public String getCtx() {
        return ctx;
    }
}
