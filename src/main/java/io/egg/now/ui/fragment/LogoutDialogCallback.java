/*
 * Runs sign-out once the user confirms the logout dialog. The server sign-out goes out with the
 * current token, the local session is cleared and the settings listener is asked to refresh.
 */
package io.egg.now.ui.fragment;

import android.app.Activity;

import com.octo.android.robospice.SpiceManager;

import io.egg.now.api.SessionManager;
import io.egg.now.api.TokenStore;
import io.egg.now.api.UserInfoCallback;
import io.egg.now.api.UserRequest;
import io.egg.now.request.SignoutRequest;

 final class LogoutDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final UserSettingsFragment fragment;

    LogoutDialogCallback(UserSettingsFragment userSettingsFragment) {
        fragment = userSettingsFragment;
    }

    @Override
    public final void onPositive() {
        Activity activity = fragment.getActivity();
        SpiceManager spiceManager = fragment.spiceManager;
        UserRequest userRequest = new UserRequest(activity, spiceManager);
        TokenStore tokenStore = new TokenStore();
        // The token is read and the sign-out sent before the session is cleared below, so the
        // request carries the current token.
        String token = tokenStore.getToken(userRequest.context);
        SignoutRequest signoutRequest = new SignoutRequest(token);
        userRequest.client.execute(signoutRequest, new UserInfoCallback(userRequest, userRequest.context));
        SessionManager sessionManager = new SessionManager();
        // Cleared without waiting for the server's reply, so the logout holds locally whatever the
        // request's outcome.
        sessionManager.clearSession(userRequest.context);
        if (fragment.settingsListener != null) {
            fragment.settingsListener.refresh();
        }
    }
}
