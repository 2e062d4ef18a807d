/*
 * Page of updates from the API with a numeric "next" value. getNewEvents reduces the updates to
 * new jiantu events and returns them with the last received event first.
 */
package io.egg.now.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Events extends AbstractJsonObject {

    @Key("next")
    private int next;

    @Key("updates")
    private List<Event> updates;

    public int getNext() {
        return next;
    }

    public List<Event> getUpdates() {
        return updates;
    }

    /**
     * Branches on type, then on action; only events of type jiantu with action new are added to
     * the result. Needs updates, and every event's type and action, to be non-null. Example:
     * [jiantu/new A, now/new B, jiantu/new C] gives [C, A].
     */
    public List<Event> getNewEvents() {
        List<Event> list = new ArrayList<>();
        for (Event event : updates) {
            String action = event.getAction();
            String type = event.getType();
            if (type.equals(Event.TYPE_USER)) {
                if (action.equals(Event.ACTION_NEW)) {

                }
            }
            else if (type.equals(Event.TYPE_CONTACT)) {
                if (action.equals(Event.ACTION_UPLOAD)) {

                }
            } else if (type.equals(Event.TYPE_FRIEND)) {
                if (action.equals(Event.ACTION_ADD)) {

                } else if (action.equals(Event.ACTION_DELETE)) {

                }
            } else if (type.equals(Event.TYPE_ACCOUNT)) {
                if (action.equals(Event.ACTION_MODIFY)) {

                }
            } else if (type.equals(Event.TYPE_JIANTU)) {
                if (action.equals(Event.ACTION_NEW)) {
                    list.add(event);
                }
            } else if (type.equals(Event.TYPE_NOW)) {
                if (action.equals(Event.ACTION_NEW)) {
                }
            }
        }
        // Reversal happens after filtering, so the last matching update ends up first.
        Collections.reverse(list);
        return list;
    }
}
