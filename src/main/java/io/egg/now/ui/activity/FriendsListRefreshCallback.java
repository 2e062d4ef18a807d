/*
 * Redraws the friend list from local storage when the friend-list request answers.
 */
package io.egg.now.ui.activity;

import io.egg.now.api.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class FriendsListRefreshCallback implements ApiCallback {
    final FriendsListActivity activity;

    @Override
    public final void onResult(AbstractJsonObject result, ApiError apiError) {
        // Runs on success and failure alike, because both the result and the error are ignored.
        activity.refreshFriendList();
    }
}
