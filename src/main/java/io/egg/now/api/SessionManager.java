/*
 * Keeps the signed-in session and the local social graph. The user JSON and the token live in the
 * "jiantu" SharedPreferences file: saveCurrentUser and saveSession write them, loadCurrentUser
 * reads the user, and clearSession removes both. UserDb and UserRelationship rows live in the
 * Realm from RealmProvider, and the int type picks a relationship flag: 1 friend, 2 reverse
 * friend, 3 blocked, 4 in contact. Each writing method makes its changes in one transaction and
 * then closes the Realm. When openRealm returns null, writers do nothing and readers return an
 * empty list.
 */
package io.egg.now.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson2.JacksonFactory;

import io.egg.now.model.EventRealmObject;
import io.egg.now.model.PayloadRealmObject;
import io.egg.now.model.User;
import io.egg.now.model.UserDb;
import io.egg.now.model.UserRelationship;
import io.egg.now.share.AppPrefs;
import io.egg.now.util.Logger;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public final class SessionManager {

  /**
   * Returns the users whose relationship matches type. A type outside 1 to 4 adds no filter, so
   * type 0, for example, returns every relationship's user. Relationships whose getUser returns
   * null are skipped.
   */
  public static List<UserDb> getRelationUsers(Context context, int type) {
    List<UserDb> result = new ArrayList<>();
    Realm realm = RealmProvider.openRealm(context);
    if (realm != null) {
      RealmQuery<UserRelationship> query = realm.where(UserRelationship.class);
      switch (type) {
        case 1:
          // Both conditions apply together, so blocked friends are excluded.
          query.equalTo("friend", true);
          query.equalTo("blocked", false);
          break;
        case 2:
          query.equalTo("reverseFriend", true).or().equalTo("friend", true);
          break;
        case 3:
          query.equalTo("blocked", true);
          break;
        case 4:
          query.equalTo("inContact", true);
          break;
      }
      RealmResults<UserRelationship> queryResult = null;
      if (type == 2) {
        // Only type 2 is sorted, on the friend field with the ascending flag set; the other types
        // use findAll without sorting.
        queryResult = query.findAllSorted("friend", true);
      } else {
        queryResult = query.findAll();
      }
      for (UserRelationship relationship : queryResult) {
        UserDb user = relationship.getUser(context);
        if (user != null) result.add(user);
      }
    }
    return result;
  }

  /**
   * Friends who are not blocked and whose lastContactTime is still 0L; the mark methods set it to
   * the current time, which drops the user from this list.
   */
  public static List<UserDb> getPendingContactUsers(Context context) {
    List<UserDb> result = new ArrayList<>();
    Realm realm = RealmProvider.openRealm(context);
    if (realm != null) {
      RealmQuery<UserRelationship> query = realm.where(UserRelationship.class);
      query.equalTo("friend", true);
      query.equalTo("blocked", false);
      query.equalTo("lastContactTime", 0L);
      RealmResults<UserRelationship> queryResult = query.findAll();
      for (UserRelationship relationship : queryResult) {
        UserDb user = relationship.getUser(context);
        if (user != null) result.add(user);
      }
    }
    return result;
  }

  /**
   * A UserDb is created from the user's JSON only when no row with that id exists; an existing row
   * is kept as stored. A non-null type then sets the matching flag, so type 3 marks the user
   * blocked, while a null type touches no relationship.
   */
  public static void saveUsers(Context context, List<User> users, Integer type) {
    Realm realm = RealmProvider.openRealm(context);
    if (realm != null) {
      realm.beginTransaction();
      for (User user : users) {
        RealmQuery<UserDb> query = realm.where(UserDb.class);
        query.equalTo("id", user.getId());
        UserDb userDb = query.findFirst();
        if (userDb == null) {
          userDb = realm.createOrUpdateObjectFromJson(UserDb.class, user.toString());
        }
        if (type != null) {
          UserRelationship relationship = userDb.getRelationship(context);
          switch (type) {
            case 1:
              relationship.setFriend(true);
              break;
            case 2:
              relationship.setReverseFriend(true);
              break;
            case 3:
              relationship.setBlocked(true);
              break;
            case 4:
              relationship.setInContact(true);
              break;
          }
          // The userId is set for any non-null type, including values outside 1 to 4 that set no
          // flag.
          relationship.setUserId(user.getId());
        }
      }
      realm.commitTransaction();
      realm.close();
    }
  }

  /**
   * Sets or clears one flag; only types 1 to 3 are handled, so type 4, any other value or an
   * unknown userId commits an empty transaction.
   */
  public static void updateRelationship(Context context, String userId, int type, boolean value) {
    Realm realm = RealmProvider.openRealm(context);
    if (realm != null) {
      realm.beginTransaction();
      RealmQuery<UserDb> query = realm.where(UserDb.class);
      query.equalTo("id", userId);
      UserDb userDb = query.findFirst();
      if (userDb != null) {
        switch (type) {
          case 1:
            userDb.getRelationship(context).setFriend(value);
            break;
          case 2:
            userDb.getRelationship(context).setReverseFriend(value);
            break;
          case 3:
            userDb.getRelationship(context).setBlocked(value);
            break;
        }
      }
      realm.commitTransaction();
      realm.close();
    }
  }

  /**
   * Stamps each listed user's relationship with System.currentTimeMillis(), a non-zero value that
   * removes them from getPendingContactUsers.
   */
  public static void markUsersContacted(Context context, List<UserDb> users) {
    Realm realm = RealmProvider.openRealm(context);
    if (realm != null) {
      realm.beginTransaction();
      for (UserDb user : users) {
        user.getRelationship(context).setLastContactTime(System.currentTimeMillis());
      }
      realm.commitTransaction();
      realm.close();
    }
  }

  /**
   * Unlike markUsersContacted, looks the user up by id and checks the relationship for null, so an
   * unknown id leaves the data unchanged.
   */
  public static void markUserContacted(Context context, String userId) {
    Realm realm = RealmProvider.openRealm(context);
    if (realm != null) {
      realm.beginTransaction();
      RealmQuery<UserDb> query = realm.where(UserDb.class);
      query.equalTo("id", userId);
      UserDb userDb = query.findFirst();
      if (userDb != null && userDb.getRelationship(context) != null) {
        userDb.getRelationship(context).setLastContactTime(System.currentTimeMillis());
      }
      realm.commitTransaction();
      realm.close();
    }
  }

  /**
   * loadCurrentUser parses this string back with Jackson, so the round trip relies on
   * User.toString producing its JSON form.
   */
  public static void saveCurrentUser(User user, Context context) {
    SharedPreferences prefs =
        context.getSharedPreferences("jiantu", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("jiantu_user", user.toString());
    // apply updates the in-memory preferences at once and writes to disk in the background.
    editor.apply();
  }

  /**
   * The user is always saved, but the token only when non-empty, so an empty or null token keeps
   * whatever token was stored before.
   */
  public static void saveSession(final Context context, final User user, final String token) {
    saveCurrentUser(user, context);
    if (!TextUtils.isEmpty(token)) {
      SharedPreferences.Editor editor =
          context.getSharedPreferences("jiantu", Context.MODE_PRIVATE).edit();
      editor.putString("jiantu_token", token);
      editor.apply();
    }
  }

  /**
   * Removes the token and the stored user, resets two AppPrefs flags, then empties the four Realm
   * tables in one transaction.
   */
  public static void clearSession(Context context) {
    new TokenStore().clearToken(context);
    SharedPreferences prefs =
        context.getSharedPreferences("jiantu", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.remove("jiantu_user");
    editor.apply();
    new TokenStore().clearToken(context);
    AppPrefs.setUploadedContact(context, false);
    AppPrefs.setShowCameraGuide(context, true);
    Realm realm = RealmProvider.openRealm(context);
    if (realm != null) {
      realm.beginTransaction();
      realm.clear(UserDb.class);
      realm.clear(UserRelationship.class);
      realm.clear(EventRealmObject.class);
      realm.clear(PayloadRealmObject.class);
      realm.commitTransaction();
      realm.close();
    }
  }

  /**
   * Returns null when nothing is stored, since the missing key defaults to an empty string, or
   * when parsing throws an IOException, which is logged.
   */
  public static User loadCurrentUser(Context context) {
    SharedPreferences prefs =
        context.getSharedPreferences("jiantu", Context.MODE_PRIVATE);
    String json = prefs.getString("jiantu_user", "");
    User user = null;
    if (!TextUtils.isEmpty(json)) {
      JsonObjectParser parser = new JsonObjectParser(new JacksonFactory());
      try {
        user = parser.parseAndClose(new StringReader(json), User.class);
      } catch (IOException e) {
        Logger.logException(e);
      }
    }
    return user;
  }

}
