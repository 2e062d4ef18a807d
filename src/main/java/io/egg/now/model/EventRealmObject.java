/*
 * Realm-stored event keyed by its integer id, linked to its stored payload and carrying a locally
 * kept read flag. isNewNow and isNewJiantu classify an event by comparing its type and action with
 * Event's constants.
 */
package io.egg.now.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored event, filled from the Event JSON; field names are its keys. read is kept locally.
 */
public class EventRealmObject extends RealmObject {

    @PrimaryKey
    private int id;

    private String type;
    private String action;
    private int display_time;
    private PayloadRealmObject payload;
    private boolean read;

    public boolean isNewNow() {
        // Needs type and action to be set, since equals is called on the stored values; for type
        // TYPE_NOW and action ACTION_NEW it returns true.
        return getType().equals(Event.TYPE_NOW) &&
                getAction().equals(Event.ACTION_NEW);
    }

    public boolean isNewJiantu() {
        return getType().equals(Event.TYPE_JIANTU) &&
                getAction().equals(Event.ACTION_NEW);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getDisplay_time() {
        return display_time;
    }

    public void setDisplay_time(int display_time) {
        this.display_time = display_time;
    }

    public PayloadRealmObject getPayload() {
        return payload;
    }

    public void setPayload(PayloadRealmObject payload) {
        this.payload = payload;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
