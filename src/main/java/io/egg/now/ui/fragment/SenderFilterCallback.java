/*
 * Copies the sender filter from fetched settings into the fragment's list preference, then shows
 * the matching entry label as its summary.
 */
package io.egg.now.ui.fragment;

import io.egg.now.api.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.model.Settings;

 final class SenderFilterCallback implements ApiCallback {
    final UserSettingsFragment fragment;

    SenderFilterCallback(UserSettingsFragment userSettingsFragment) {
        fragment = userSettingsFragment;
    }

    @Override
    public final void onResult(AbstractJsonObject result, ApiError error) {
        // A failed fetch brings no settings, and the row keeps what it shows.
        if (result == null) {
            return;
        }
        Settings settings = (Settings) result;
        // setValue comes first because getEntry returns the label of the current value.
        fragment.sentMePref.setValue(settings.getSenderFilter());
        fragment.sentMePref.setSummary(fragment.sentMePref.getEntry());
    }
}
