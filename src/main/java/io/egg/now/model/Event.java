/*
 * One update record from the API, classified by a type string and an action string that are
 * matched against the TYPE_ and ACTION_ constants. The is... helpers test one type/action pair
 * each. The payload has no @Key field and is read untyped from the GenericJson map. A JSON array
 * is turned into a list through Payload.parse; any other value is wrapped as a single element.
 */
package io.egg.now.model;

import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ArrayMap;
import com.google.api.client.util.Key;

import java.util.ArrayList;
import java.util.List;

public class Event extends AbstractJsonObject {

    public static String TYPE_JIANTU = "jiantu";
    public static String TYPE_USER = "user";
    public static String TYPE_FRIEND = "friend";
    public static String TYPE_CONTACT = "contact";
    public static String TYPE_ACCOUNT = "account";
    public static String TYPE_NOW = "now";

    public static String ACTION_NEW = "new";
    public static String ACTION_ADD = "add";
    public static String ACTION_DELETE = "delete";
    public static String ACTION_MODIFY = "modify";
    public static String ACTION_UPLOAD = "upload";

    @Key("id")
    private int id;

    @Key("type")
    private String type;

    @Key("action")
    private String action;

    @Key("actor")
    private String actor;

    @Key("display_time")
    private String display_time;

    /**
     * A Jackson factory is set before "payload" is looked up among the keys that were not mapped
     * to fields.
     */
    public List<Object> getPayloadList() {
        List<Object> payloadList = new ArrayList<>();
        setFactory(new JacksonFactory());
        Object payload = get("payload");
        // An array payload arrives as an ArrayList of ArrayMap, and each map becomes a User
        // through Payload.parse. A missing payload gives a one-element list that holds null.
        if (payload instanceof ArrayList) {
            ArrayList<ArrayMap> list = (ArrayList<ArrayMap>) payload;
            for (ArrayMap o : list) {
                payloadList.add(Payload.parse(o));
            }
        } else payloadList.add(payload);
        return payloadList;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getActor() {
        return actor;
    }

    public String getDisplayTime() {
        return display_time;
    }

    /**
     * Calls equals on getType() and getAction(), so both must be non-null.
     */
    public boolean isNewNow() {
        return getType().equals(Event.TYPE_NOW) &&
                getAction().equals(Event.ACTION_NEW);
    }

    public boolean isNewJiantu() {
        return getType().equals(Event.TYPE_JIANTU) &&
                getAction().equals(Event.ACTION_NEW);
    }

    public boolean isUploadContact() {
        return getType().equals(Event.TYPE_CONTACT) &&
                getAction().equals(Event.ACTION_UPLOAD);
    }
}
