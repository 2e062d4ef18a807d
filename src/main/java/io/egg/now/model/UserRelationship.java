/*
 * Realm-stored relationship flags for one other user, keyed by userId: friend, reverse friend, in
 * contact, blocked, and a last contact time. The profile itself is not stored in this row. getUser
 * fetches the matching UserDb from Realm by the same id on each call.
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

public class UserRelationship extends RealmObject {

    /**
     * As the primary key, userId limits Realm to one relationship row per user id.
     */
    @PrimaryKey
    @Index
    private String userId;

    private boolean friend;
    private boolean reverseFriend;
    private boolean inContact;
    private boolean blocked;
    private long lastContactTime;

    @Ignore
    private UserDb user;

    /**
     * Returns null when the Realm cannot be opened or no UserDb has this id. Unlike
     * User.getUserDb, it never builds a new UserDb.
     */
    public UserDb getUser(Context context) {
        UserDb userDb = null;
        Realm realm = RealmProvider.openRealm(context);
        if (realm == null) return userDb;
        RealmQuery<UserDb> query = realm.where(UserDb.class);
        query.equalTo("id", this.getUserId());
        userDb = query.findFirst();
        return userDb;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isReverseFriend() {
        return reverseFriend;
    }

    public void setReverseFriend(boolean reverseFriend) {
        this.reverseFriend = reverseFriend;
    }

    public boolean isInContact() {
        return inContact;
    }

    public void setInContact(boolean inContact) {
        this.inContact = inContact;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public long getLastContactTime() {
        return lastContactTime;
    }

    public void setLastContactTime(long lastContactTime) {
        this.lastContactTime = lastContactTime;
    }
}
