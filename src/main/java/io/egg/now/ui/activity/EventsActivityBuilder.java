package io.egg.now.ui.activity;

import android.content.Context;

/**
 * Builder for EventsActivity_; maxEventId is boxed, so null can be stored.
 */
public final class EventsActivityBuilder
        extends b.a.a.a.a_2<EventsActivityBuilder> {

    public EventsActivityBuilder(Context context) {
        super(context, EventsActivity_.class);
    }

    public final EventsActivityBuilder maxEventId(Integer value) {
        return super.a("maxEventId", value);
    }
}
