/*
 * Realm-stored media payload of an event, keyed by a string id, with its text overlay, layout
 * sizes and sender. It holds no logic: each field has a plain getter and setter whose names keep
 * the underscored JSON keys. A payload is reached through EventRealmObject.getPayload.
 */
package io.egg.now.model;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * Stored payload of an event, filled from the payload JSON; field names are its keys. original
 * marks payloads stored before the column existed (Migration).
 */
public class PayloadRealmObject extends RealmObject {

    /**
     * As the primary key, id is unique among stored payloads, and lookups by it use the index;
     * unlike the event's key it is a string.
     */
    @PrimaryKey
    @Index
    private String id;

    private String media_type;
    private String media_url;
    /**
     * display_time is also kept on the event; the two fields are set separately, and nothing here
     * keeps them equal.
     */
    private int display_time;
    /**
     * created_time and updated_time are stored as plain ints; this class converts nothing.
     */
    private int created_time;
    private String media_source;
    private int updated_time;
    /**
     * A link to a stored UserDb row, not a copy of its fields, so payloads from the same sender id
     * can point at one row.
     */
    private UserDb sender;
    private String text_alignment;
    /**
     * All width, height, position and font-size fields are ints and stay 0 until set.
     */
    private int media_width;
    private int media_height;
    private int font_size;
    private String text;
    private int text_width;
    private int text_height;
    private int text_positiony;
    private int text_positionx;
    private String font_name;
    private int canvas_width;
    private int canvas_height;
    /**
     * Java's default leaves it false on any payload made without setOriginal(true).
     */
    private boolean original;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public int getDisplay_time() {
        return display_time;
    }

    public void setDisplay_time(int display_time) {
        this.display_time = display_time;
    }

    public int getCreated_time() {
        return created_time;
    }

    public void setCreated_time(int created_time) {
        this.created_time = created_time;
    }

    public String getMedia_source() {
        return media_source;
    }

    public void setMedia_source(String media_source) {
        this.media_source = media_source;
    }

    public int getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(int updated_time) {
        this.updated_time = updated_time;
    }

    public UserDb getSender() {
        return sender;
    }

    public void setSender(UserDb sender) {
        this.sender = sender;
    }

    public String getText_alignment() {
        return text_alignment;
    }

    public void setText_alignment(String text_alignment) {
        this.text_alignment = text_alignment;
    }

    public int getMedia_width() {
        return media_width;
    }

    public void setMedia_width(int media_width) {
        this.media_width = media_width;
    }

    public int getMedia_height() {
        return media_height;
    }

    public void setMedia_height(int media_height) {
        this.media_height = media_height;
    }

    public int getFont_size() {
        return font_size;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getText_width() {
        return text_width;
    }

    public void setText_width(int text_width) {
        this.text_width = text_width;
    }

    public int getText_height() {
        return text_height;
    }

    public void setText_height(int text_height) {
        this.text_height = text_height;
    }

    public int getText_positiony() {
        return text_positiony;
    }

    public void setText_positiony(int text_positiony) {
        this.text_positiony = text_positiony;
    }

    public int getText_positionx() {
        return text_positionx;
    }

    public void setText_positionx(int text_positionx) {
        this.text_positionx = text_positionx;
    }

    public String getFont_name() {
        return font_name;
    }

    public void setFont_name(String font_name) {
        this.font_name = font_name;
    }

    public int getCanvas_width() {
        return canvas_width;
    }

    public void setCanvas_width(int canvas_width) {
        this.canvas_width = canvas_width;
    }

    public int getCanvas_height() {
        return canvas_height;
    }

    public void setCanvas_height(int canvas_height) {
        this.canvas_height = canvas_height;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }
}
