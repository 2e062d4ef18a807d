/*
 * Callbacks a user row raises when friendship is toggled or when its checkbox changes.
 */
package io.egg.now.ui.view;

import io.egg.now.model.UserDb;

public interface FriendActionListener {
    void onAddFriend(UserDb user);

    void onRemoveFriend(UserDb user);

    void onSelectionChanged(UserDb user, boolean selected);
}
