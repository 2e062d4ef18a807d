/*
 * Runs after the nickname update that UserSettingsFragment sends. It ignores both result and error
 * and always asks for the current user again.
 */
package io.egg.now.ui.fragment;

import io.egg.now.api.ApiCallback;
import io.egg.now.api.UserRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;

final class SettingsUserRefreshCallback implements ApiCallback {
    final UserSettingsFragment fragment;

    SettingsUserRefreshCallback(UserSettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public final void onResult(AbstractJsonObject result, ApiError error) {
        UserRequest userRequest = new UserRequest(fragment.getActivity(), fragment.spiceManager);
        userRequest.fetchCurrentUser();
    }
}
