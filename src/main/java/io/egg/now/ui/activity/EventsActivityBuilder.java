/*
 * Builds the Intent that opens EventsActivity_, carrying maxEventId as the "maxEventId" extra.
 */
package io.egg.now.ui.activity;

import android.content.Context;

public final class EventsActivityBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<EventsActivityBuilder> {

    public EventsActivityBuilder(Context context) {
        super(context, EventsActivity_.class);
    }

    /**
     * Takes a boxed Integer, so null can be passed.
     */
    public final EventsActivityBuilder maxEventId(Integer value) {
        return super.extra("maxEventId", value);
    }
}
