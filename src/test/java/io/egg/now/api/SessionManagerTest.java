/*
 * Checks how SessionManager stores users by relation type in Realm and what clearSession removes.
 * user parses a minimal User JSON, and save stores a batch under one type through saveUsers. ids
 * reads back the ids getRelationUsers returns for a type, where type 0 returns every stored user.
 * The tests run against the Robolectric application's Realm.
 */
package io.egg.now.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson2.JacksonFactory;

import io.egg.now.model.EventRealmObject;
import io.egg.now.model.PayloadRealmObject;
import io.egg.now.model.User;
import io.egg.now.model.UserDb;
import io.egg.now.model.UserRelationship;
import io.realm.Realm;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
  private final Context context = RuntimeEnvironment.getApplication();

  static User user(String id) throws IOException {
    String json = "{\"id\":\"" + id + "\",\"display_name\":\"Name " + id + "\",\"phone\":\"1\"}";
    return new JsonObjectParser(new JacksonFactory()).parseAndClose(new StringReader(json), User.class);
  }

  /**
   * One saveUsers call per batch, so all ids in a call share the same type.
   */
  private void save(int type, String... ids) throws IOException {
    List<User> users = new ArrayList<>();
    for (String id : ids) users.add(user(id));
    SessionManager.saveUsers(context, users, type);
  }

  private List<String> ids(int type) {
    List<String> ids = new ArrayList<>();
    for (UserDb user : SessionManager.getRelationUsers(context, type)) ids.add(user.getId());
    return ids;
  }

  @Test public void savedUsersAreListedByRelationType() throws IOException {
    // Relationships keep the order of first saving: a, e, b, c, d.
    save(1, "a", "e");
    save(2, "b");
    save(3, "c", "e");
    save(4, "d", "a");

    assertEquals(Collections.singletonList("a"), ids(1));
    // Friends or reverse friends, by the friend flag ascending: b is only a reverse friend.
    assertEquals(Arrays.asList("b", "a", "e"), ids(2));
    // e comes before c although c was saved first in this batch, because e's relationship already
    // existed from the first save.
    assertEquals(Arrays.asList("e", "c"), ids(3));
    // a comes before d for the same reason: a's relationship dates from the first save.
    assertEquals(Arrays.asList("a", "d"), ids(4));
    // The user was stored from its JSON once and kept.
    UserDb a = SessionManager.getRelationUsers(context, 1).get(0);
    assertEquals("Name a", a.getDisplayName());
    // Seven saves name five distinct ids, a to e; each user is stored once however often it is
    // saved.
    assertEquals(5, ids(0).size());
  }

  @Test public void clearSessionEmptiesTheTables() throws IOException {
    save(1, "a");
    // This realm is used both to insert and, after clearSession, to count what is left.
    Realm realm = RealmProvider.openRealm(context);
    realm.beginTransaction();
    // The nested payload and its sender are created from the event JSON in the same transaction,
    // which is why exactly one PayloadRealmObject exists before clearing.
    realm.createOrUpdateObjectFromJson(EventRealmObject.class,
        "{\"id\":1,\"type\":\"jiantu\",\"action\":\"new\",\"payload\":{\"id\":\"p1\",\"sender\":{\"id\":\"a\"}}}");
    realm.commitTransaction();
    assertEquals(1, realm.where(PayloadRealmObject.class).findAll().size());

    SessionManager.clearSession(context);

    assertEquals(0, realm.where(UserDb.class).findAll().size());
    assertEquals(0, realm.where(UserRelationship.class).findAll().size());
    assertEquals(0, realm.where(EventRealmObject.class).findAll().size());
    assertEquals(0, realm.where(PayloadRealmObject.class).findAll().size());
  }
}
