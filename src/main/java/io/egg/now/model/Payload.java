/*
 * One payload item of an event: id, media type, URL and source, sender, and two times in epoch
 * seconds. getMediaUrl replaces null with an empty string, and getDisplayTime formats the stored
 * seconds. The static parse turns a raw ArrayMap, as found in an Event's payload array, into a
 * User.
 */
package io.egg.now.model;

import com.google.api.client.util.ArrayMap;
import com.google.api.client.util.Key;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Payload extends AbstractJsonObject {

    public static String MEDIA_TYPE_VIDEO = "video";
    public static String MEDIA_TYPE_IMAGE = "image";

    public static String MEDIA_SOURCE_CAMERA = "camera";
    public static String MEDIA_SOURCE_LIBRARY = "library";
    public static String MEDIA_SOURCE_COLOR = "color";


    @Key("id")
    private String id;

    @Key("display_time")
    private int display_time;

    @Key("media_type")
    private String mediaType;

    @Key("media_url")
    private String mediaUrl;

    @Key("sender")
    private User sender;

    @Key("updated_time")
    private int updatedTime;

    @Key("media_source")
    private String mediaSource;

    /**
     * Copies every entry into the User with set, converting BigDecimal numbers to int so that int
     * fields can take them. intValue truncates, so 12.9 becomes 12.
     */
    public static User parse(ArrayMap arrayMap) {
        User u = new User();
        for (Object key : arrayMap.keySet()) {
            Object value = arrayMap.get(key.toString());
            if (value instanceof BigDecimal) {
                value = ((BigDecimal) value).intValue();
            }
            u.set(key.toString(), value);
        }
        return u;
    }

    public String getId() {
        return id;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl == null ? "" : mediaUrl;
    }

    /**
     * A value of 0 counts as unset and gives an empty string. The int is cast to long before
     * multiplying by 1000, so the millisecond value does not overflow. The output uses the default
     * time zone and the yy/MM/dd HH:mm pattern.
     */
    public String getDisplayTime() {

        String time = "";
        if (display_time != 0) {

            SimpleDateFormat formatter = new SimpleDateFormat();
            formatter.applyPattern("yy/MM/dd HH:mm");
            time = formatter.format(new Date((long) this.display_time * 1000));
        }
        return time;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public int getUpdatedTime() {
        return updatedTime;
    }

    public User getSender() {
        return sender;
    }

}
