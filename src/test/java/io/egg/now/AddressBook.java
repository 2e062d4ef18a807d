/*
 * Answers contact queries from the static rows list. A path that starts with /phone_lookup keeps
 * only the rows whose number, with spaces removed, equals the last path segment. insert, update,
 * delete and getType change nothing.
 */
package io.egg.now;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's address book for tests: each row is a name and a number. A phone lookup returns the
 * contacts with that number.
 */
public final class AddressBook extends ContentProvider {
  /**
   * Each entry is {name, number}, and the number may contain spaces.
   */
  public static final List<String[]> rows = new ArrayList<>();
  /** Every cursor handed out, so a test can see it was closed. */
  public static final List<Cursor> cursors = new ArrayList<>();

  @Override public boolean onCreate() {
    return true;
  }

  @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
    MatrixCursor cursor = new MatrixCursor(projection);
    cursors.add(cursor);
    for (String[] contact : rows) {
      // Spaces are dropped before comparing, so a stored "138 0000 0000" matches the lookup
      // segment "13800000000".
      String number = contact[1].replace(" ", "");
      // Any other path is not filtered and returns every row.
      if (uri.getPath().startsWith("/phone_lookup") && !number.equals(uri.getLastPathSegment())) {
        continue;
      }
      Object[] row = new Object[projection.length];
      for (int i = 0; i < projection.length; i++) {
        // Only a column named Phone.NUMBER gets the number, kept as stored with its spaces; every
        // other requested column gets the name.
        row[i] = projection[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? contact[1] : contact[0];
      }
      cursor.addRow(row);
    }
    return cursor;
  }

  @Override public String getType(Uri uri) {
    return null;
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}
