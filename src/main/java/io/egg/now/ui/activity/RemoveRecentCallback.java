/*
 * Confirms removal of a recent contact. On the positive button it zeroes the user's last contact
 * time in Realm, which the recents query in refreshRelationship filters out, and then reloads the
 * lists.
 */
package io.egg.now.ui.activity;

import io.egg.now.api.RealmProvider;
import io.egg.now.model.UserDb;
import io.egg.now.model.UserRelationship;
import io.realm.Realm;

final class RemoveRecentCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
  final ShareActivity shareActivity;
  /**
   * Adapter position of the long-pressed row, below the recent users count.
   */
  final int position;

  RemoveRecentCallback(ShareActivity shareActivity, int position) {
    this.shareActivity = shareActivity;
    this.position = position;
  }

  @Override public final void onPositive() {
    UserDb userDb = (UserDb) shareActivity.adapter.getItem(position);
    Realm realm = RealmProvider.openRealm(shareActivity);
    if (realm != null) {
      // The write sits inside a transaction. If no Realm opens, nothing changes, but the lists are
      // still refreshed.
      realm.beginTransaction();
      UserRelationship relationship = userDb.getRelationship(shareActivity);
      relationship.setLastContactTime(0L);
      realm.commitTransaction();
    }
    shareActivity.refreshRelationship();
  }
}
