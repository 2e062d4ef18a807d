/*
 * Applies a finished avatar upload: the new URL from the response is written into the stored
 * current user, and then loaded into the settings icon.
 */
package io.egg.now.ui.fragment;

import io.egg.now.api.ApiCallback;
import io.egg.now.api.SessionManager;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.model.User;

 final class AvatarUploadCallback implements ApiCallback {
    final UserSettingsFragment fragment;

    AvatarUploadCallback(UserSettingsFragment userSettingsFragment) {
        fragment = userSettingsFragment;
    }

    @Override
    public final void onResult(AbstractJsonObject result, ApiError error) {
        // A failed upload brings no result, and the stored avatar stays as it was.
        if (result == null) {
            return;
        }
        SessionManager sessionManager = new SessionManager();
        User user = sessionManager.loadCurrentUser(fragment.getActivity());

        // Saving before loadAvatar keeps the stored user and the shown icon on the same URL.
        user.setAvatarUrl(result.get("avatar_url").toString());
        sessionManager = new SessionManager();
        sessionManager.saveCurrentUser(user, fragment.getActivity());
        fragment.loadAvatar(user.getAvatarUrl());
    }
}
