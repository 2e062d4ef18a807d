/*
 * User profile parsed from API JSON. Its getters turn null text into empty strings and rewrite the
 * avatar URL to ask for the small size. getUserDb connects the profile to Realm: it looks up the
 * stored UserDb by this user's id, or builds an unsaved one from this object.
 */
package io.egg.now.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.api.client.util.Key;

import io.egg.now.api.RealmProvider;
import io.realm.Realm;
import io.realm.RealmQuery;

public class User extends AbstractJsonObject {

    @Key("id")
    String id;

    /**
     * A boxed Boolean, so an absent key leaves null rather than false.
     */
    @Key("need_confirm")
    Boolean needConfirm;

    @Key("status")
    String status;

    @Key("avatar_url")
    String avatarUrl;

    @Key("country_code")
    String countryCode;

    @Key("display_name")
    String displayName;

    @Key("nickname")
    String nickname;

    @Key("newly_arrival")
    boolean newlyArrival;

    @Key
    String phone;

    @Key("jt_token")
    String jtToken;

    @Key("updated_time")
    int updatedTime;

    @Key("username")
    String username;

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public Boolean getNeedConfirm() {
        return needConfirm;
    }

    public String getJtToken() {
        return jtToken;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Appends size=small with "?" when the URL has no query and with "&" when it has one. For
     * example, "a.png" becomes "a.png?size=small" and "a.png?v=2" becomes "a.png?v=2&size=small".
     * An empty or null URL gives "".
     */
    public String getAvatarUrl() {
        if (TextUtils.isEmpty(avatarUrl)) {
            return "";
        } else {
            Uri uri = Uri.parse(avatarUrl);
            String query = uri.getQuery();
            if (TextUtils.isEmpty(query)) {
                return avatarUrl + "?size=small";
            } else {
                return avatarUrl + "&size=small";
            }
        }
    }

    public int getUpdatedTime() {
        return updatedTime;
    }


    /**
     * Returns null when RealmProvider.openRealm gives null. A match is the object returned by the
     * query. Otherwise a new UserDb is filled through setUser; this method does not write it to
     * Realm.
     */
    public UserDb getUserDb(Context context) {
        UserDb userDb = null;
        Realm realm = RealmProvider.openRealm(context);
        if (realm == null) return userDb;
        RealmQuery<UserDb> query = realm.where(UserDb.class);
        query.equalTo("id", this.id);
        userDb = query.findFirst();
        if (userDb == null) {
            userDb = new UserDb();
            userDb.setUser(this);
        }
        return userDb;
    }

    public boolean isNewlyArrival(){
        return newlyArrival;
    }

    public void setNewlyArrival(boolean newlyArrival){
        this.newlyArrival = newlyArrival;
    }

}
