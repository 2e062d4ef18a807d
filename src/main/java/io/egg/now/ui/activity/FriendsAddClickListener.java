/*
 * On click, opens the add-friend screen and then marks the stored friend-add events as read in one
 * Realm transaction.
 */
package io.egg.now.ui.activity;

import android.view.View;

import io.egg.now.R;
import io.egg.now.api.EventManager;
import io.egg.now.api.RealmProvider;
import io.egg.now.model.Event;
import io.egg.now.model.EventRealmObject;
import io.realm.Realm;
import lombok.RequiredArgsConstructor;

import java.util.List;

@RequiredArgsConstructor
final class FriendsAddClickListener implements View.OnClickListener {
    final FriendsActivity_ activity;
    @Override
    public final void onClick(View v) {
        AddFriendActivity_
                .createBuilder(activity)
                .start();
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
        // Mark the new friend events as read
        Realm realm = RealmProvider.openRealm(activity);
        // If no Realm can be opened, the events stay unread, but the screen has already been
        // opened.
        if (realm != null) {
            List<EventRealmObject> events = EventManager.listEventsByTypeAndAction(activity, Event.TYPE_FRIEND, Event.ACTION_ADD);
            // Realm allows changes to its objects only inside a transaction, so all the setRead
            // calls are grouped and committed together.
            realm.beginTransaction();
            for (int i = 0; i < events.size(); i++) {
                events.get(i).setRead(true);
            }
            realm.commitTransaction();
        }
    }
}
