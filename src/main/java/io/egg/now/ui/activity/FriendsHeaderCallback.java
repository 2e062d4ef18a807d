/*
 * After the current-user request answers, redraws the header from the locally stored user.
 */
package io.egg.now.ui.activity;

import io.egg.now.api.ApiCallback;
import io.egg.now.api.SessionManager;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class FriendsHeaderCallback implements ApiCallback {
    final FriendsListActivity activity;

    @Override
    public final void onResult(AbstractJsonObject user, ApiError error) {
        // Both the result and the error are ignored, so the header is rebound from
        // SessionManager's stored user even after a failed fetch.
        activity.userHeaderView.bindUser(new SessionManager().loadCurrentUser(activity));
    }
}
