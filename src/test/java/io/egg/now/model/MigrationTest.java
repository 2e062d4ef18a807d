/*
 * Builds a version 0 Realm file by hand and runs the app's Migration on it. The first
 * migrateRealmAtPath call creates a payload table with only an id column and two empty rows, and
 * reports version 0. The second call wraps Migration to record the version it was given and the
 * version it returned, and to keep the payload table. Both calls open the same file with the app's
 * key, so the second sees the first one's rows.
 */
package io.egg.now.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import io.egg.now.util.RealmKeyProvider;
import io.realm.Realm;
import io.realm.internal.ColumnType;
import io.realm.internal.Table;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

  @Test public void versionZeroGetsOriginalSetOnEveryPayload() {
    Context context = RuntimeEnvironment.getApplication();
    String path = new File(context.getFilesDir(), "default.realm").getPath();
    byte[] key = RealmKeyProvider.getKey(context);
    // A version 0 database from before the column: payloads with ids only.
    Realm.migrateRealmAtPath(path, key, (realm, version) -> {
      Table table = realm.getTable(PayloadRealmObject.class);
      table.addColumn(ColumnType.STRING, "id");
      table.addEmptyRow();
      table.addEmptyRow();
      // Returning 0 records the file as schema version 0, so the second call's migration starts
      // from there.
      return 0;
    });
    final long[] seen = new long[2];
    // One-element arrays let the anonymous class hand values out to the assertions after it
    // returns.
    final Table[] payloads = new Table[1];
    Realm.migrateRealmAtPath(path, key, new Migration() {
      @Override public long execute(Realm realm, long version) {
        seen[0] = version;
        // super.execute does the real migration, and its return is the new schema version,
        // expected to be 1.
        seen[1] = super.execute(realm, version);
        payloads[0] = realm.getTable(PayloadRealmObject.class);
        return seen[1];
      }
    });

    assertEquals(0, seen[0]);
    assertEquals(1, seen[1]);
    long original = payloads[0].getColumnIndex("original");
    assertEquals(ColumnType.BOOLEAN, payloads[0].getColumnType(original));
    assertEquals(2, payloads[0].size());
    // Rows that existed before the column was added end up true, not the boolean default false.
    assertTrue(payloads[0].getRow(0).getBoolean(original));
    assertTrue(payloads[0].getRow(1).getBoolean(original));
  }
}
