/*
 * Realm-stored user keyed by a string id, with a list-selection flag that is not persisted.
 * setUser copies an API User into it. getRelationship opens the realm through RealmProvider and
 * finds, or creates, the UserRelationship row whose userId equals this id.
 */
package io.egg.now.model;

import android.content.Context;

import io.egg.now.api.RealmProvider;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * Stored user, filled from the User JSON; field names are its keys.
 */
public class UserDb extends RealmObject {

    @PrimaryKey
    @Index
    private String id;

    private String username;
    private String nickname;
    private String display_name;
    private String avatar_url;
    private String phone;
    private String status;

    /**
     * List selection state; not stored, so each object read from the realm starts unselected.
     */
    @Ignore
    private boolean selected;

    /**
     * Copies the fields of the API model, the avatar URL as given rather than its small size.
     */
    public void setUser(User user) {
        // Every stored field is overwritten, null values included, while selected is left as it
        // was.
        setId(user.id);
        setUsername(user.username);
        setNickname(user.nickname);
        setDisplayName(user.displayName);
        setAvatar_url(user.avatarUrl);
        setPhone(user.phone);
        setStatus(user.status);
    }

    /**
     * Returns the relationship whose userId is this id, creating it when missing; the creation
     * needs the caller's transaction.
     */
    public UserRelationship getRelationship(Context context) {
        // Passes false, so when no row exists, createObject needs a write transaction already open
        // on the same realm.
        return getRelationship(context, false);
    }

    /**
     * With ownTransaction set, a missing relationship is created in a transaction of its own, for
     * callers outside one. Returns null when the realm cannot be opened.
     */
    public UserRelationship getRelationship(Context context, boolean ownTransaction) {
        // The realm is not closed here, and the returned relationship belongs to it.
        Realm realm = RealmProvider.openRealm(context);
        if (realm == null) return null;
        RealmQuery<UserRelationship> query = realm.where(UserRelationship.class);
        // findFirst returns the first match or null, and a row is only created on null, so
        // repeated calls with the same id reuse one row.
        query.equalTo("userId", getId());
        UserRelationship relationship = query.findFirst();
        if (relationship == null) {
            // The transaction brackets only the creation, so a lookup that finds a row opens none.
            if (ownTransaction) realm.beginTransaction();
            relationship = realm.createObject(UserRelationship.class);
            // userId is set within the same transaction as the creation, so the row is never
            // committed without it.
            relationship.setUserId(getId());
            if (ownTransaction) realm.commitTransaction();
        }
        return relationship;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDisplayName() {
        return display_name;
    }

    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
