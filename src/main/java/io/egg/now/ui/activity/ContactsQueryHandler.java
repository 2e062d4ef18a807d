/*
 * Receives the finished asynchronous phone-contacts query started by ShareActivity.initViews. It
 * turns each cursor row into a Contact, with whitespace stripped from the number, and hands the
 * list to the activity's adapter. The cursor is read and closed inside onQueryComplete.
 */
package io.egg.now.ui.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import io.egg.now.model.Contact;

import java.util.ArrayList;

final class ContactsQueryHandler extends AsyncQueryHandler {
  final ShareActivity shareActivity;

  public ContactsQueryHandler(ShareActivity shareActivity, ContentResolver cr) {
    super(cr);
    this.shareActivity = shareActivity;
  }

  protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
    super.onQueryComplete(token, cookie, cursor);
    ArrayList<Contact> contacts = new ArrayList<Contact>();
    // With a null or empty cursor the adapter keeps its previous contacts and is not refreshed.
    if (cursor != null && cursor.getCount() > 0) {
      for (int index = 0; index < cursor.getCount(); ++index) {
        cursor.moveToPosition(index);
        // column 1 is the phone number, column 0 the display name
        String phone =
            cursor.getString(1);
        // For example, "138 0000 0000" becomes "13800000000".
        phone = phone.replaceAll("\\s+", "");
        Contact contact = new Contact(
            cursor.getString(0),
            phone);
        contacts.add(contact);
      }
      shareActivity.adapter.contacts = contacts;
      shareActivity.adapter.notifyDataSetChanged();
    }
    // Closed in both the empty and the filled case, after all rows are read.
    if (cursor != null) {
      cursor.close();
    }
  }
}
