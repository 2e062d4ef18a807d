/*
 * Listener for the event sync that AddressBookListFragment starts after a contact upload. It keeps
 * the fragment and reloads its list on any outcome.
 */
package io.egg.now.ui.fragment;

import io.egg.now.api.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;

/**
 * Reloads the address-book list once the events fetched after a contact upload are stored.
 */
final class ContactEventsCallback implements ApiCallback {
    final AddressBookListFragment fragment;

    ContactEventsCallback(AddressBookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(AbstractJsonObject result, ApiError error) {
        // Runs whether error is set or not, so a failed sync still refreshes the list from the
        // session.
        fragment.hideLoading();
    }
}
