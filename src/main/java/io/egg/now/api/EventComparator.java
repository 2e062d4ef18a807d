/*
 * Orders events so that events with non-original payloads come before those with original
 * payloads. Within each group, events are ordered by ascending display time.
 */
package io.egg.now.api;

import io.egg.now.model.EventRealmObject;

import java.util.Comparator;

final class EventComparator implements Comparator {

    final EventManager eventManager;

    EventComparator(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        EventRealmObject e1 = (EventRealmObject) lhs;
        EventRealmObject e2 = (EventRealmObject) rhs;

        int retVal;
        if (e1.getPayload().isOriginal() == e2.getPayload().isOriginal()) {
            // Equal display times give 0. For example, 3 against 5 gives -1, 5 against 3 gives 1,
            // and 5 against 5 gives 0.
            retVal = e1.getPayload().getDisplay_time() <= e2.getPayload().getDisplay_time() ?
                    e1.getPayload().getDisplay_time() == e2.getPayload().getDisplay_time() ?
                            0 : -1 : 1;
        } else {
            // Here the original flags differ, so the event whose payload is not original sorts
            // first.
            retVal = !e1.getPayload().isOriginal() ? -1 : 1;
        }

        return retVal;
    }
}
