/*
 * Click handler that opens MyProfileActivity_ for the user captured when the card was bound,
 * passing that user's id through the activity's intent builder.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.view.View;

import io.egg.now.model.User;
import io.egg.now.ui.activity.MyProfileActivity_;

final class UserCardClickListener implements View.OnClickListener {
    final UserCardView view;
    final User user;

    UserCardClickListener(UserCardView view, User user) {
        this.view = view;
        this.user = user;
    }

    @Override
    public final void onClick(View clicked) {
        Context context = this.view.getContext();
        String userId = this.user.getId();
        // Uses the user captured at construction, not the card's current state.
        MyProfileActivity_.intentBuilder(context)
                .userId(userId)
                .start();
    }
}
