/*
 * Click handler tied to one user row. It reads the row's mode, user and listeners at click time,
 * so it acts on the most recent bind.
 */
package io.egg.now.ui.view;

import android.view.View;

/**
 * Handles the manage button: mode 4 (the block list) unblocks, and other modes toggle friendship.
 */
final class ManageButtonClickListener
        implements View.OnClickListener {
    final GenericUserListItemView view;

    ManageButtonClickListener(GenericUserListItemView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        if(view.mode == 4) {
            if(view.blockActionListener != null) {
                view.blockActionListener.onBlockClicked(view.user);
            }
        } else {
            boolean isFriend = view.user.getRelationship(view.context, true).isFriend();
            if(view.friendActionListener != null) {
                if(isFriend) {
                    view.friendActionListener.onRemoveFriend(view.user);
                } else {
                    view.friendActionListener.onAddFriend(view.user);
                }

                // Runs only when a friend listener is set. The icon then shows the new state, so
                // removing a friend switches it to the add icon.
                view.setManageButtonStatus(!isFriend);
            }
        }

    }
}
