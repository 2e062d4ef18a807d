/*
 * Base for the JSON model classes: a Serializable GenericJson that can print itself as JSON even
 * when no parser attached a factory.
 */
package io.egg.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.io.Serializable;

public abstract class AbstractJsonObject extends GenericJson implements Serializable {

    @Override
    public String toString() {
        // GenericJson needs a factory to serialize itself
        if (getFactory() == null)
            setFactory(new JacksonFactory());

        // Once a factory is attached here, it stays on the object for later calls.
        return super.toString();
    }
}
