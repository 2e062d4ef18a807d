/*
 * ApiCallback that ignores both the result and the error and recounts MainActivity's events, so a
 * failed sync still triggers the recount.
 */
package io.egg.now.ui.activity;

import io.egg.now.api.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;

/**
 * Recounts the received nows on the main screen once a sync has finished.
 */
final class EventsRefreshCallback implements ApiCallback {

    final MainActivity activity;

    EventsRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AbstractJsonObject result, ApiError error) {
        activity.refreshEventCount();
    }
}
