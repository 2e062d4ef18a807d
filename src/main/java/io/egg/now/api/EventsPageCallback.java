/*
 * Adds no behavior beyond the ProgressCallback base for GenericInfo responses and only keeps the
 * EventManager. EventsSyncCallback uses it for the archive request it sends after each page.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.api2.ProgressCallback;
import io.egg.now.model.GenericInfo;

final class EventsPageCallback extends ProgressCallback<GenericInfo> {

    final EventManager eventManager;

    EventsPageCallback(EventManager eventManager, Context context) {
        super(context);
        this.eventManager = eventManager;
    }
}
