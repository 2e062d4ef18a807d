/*
 * Opens the Realm with the key from RealmKeyProvider. Any of the three caught Realm exceptions is
 * logged and swallowed, so the caller gets null instead of a throw. Each SessionManager method
 * that opens a Realm checks for null before using it.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.util.Logger;
import io.egg.now.util.RealmKeyProvider;
import io.realm.Realm;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmIOException;
import io.realm.exceptions.RealmMigrationNeededException;

public final class RealmProvider {

  public static Realm openRealm(final Context context) {
    Realm realm = null;
    try {
      realm = Realm.getInstance(context, RealmKeyProvider.getKey(context));
    } catch (RealmIOException e) {
      Logger.logException(e);
    } catch (RealmException e) {
      Logger.logException(e);
    } catch (RealmMigrationNeededException e) {
      Logger.logException(e);
    }

    return realm;
  }
}
