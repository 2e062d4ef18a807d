/*
 * Holds the optional ApiCallback that the response callbacks read as parent.callback, skipping it
 * when null.
 */
package io.egg.now.api;

public abstract class BaseRequest {
    protected ApiCallback callback;

    public final void setCallback(final ApiCallback callback) {
        this.callback = callback;
    }

}
