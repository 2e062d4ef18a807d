/*
 * Callback for the friend list request that ignores both the returned object and the error. It
 * refills the fragment's adapter from SessionManager.getRelationUsers with 2, so it does the same
 * work whether the call succeeded or failed.
 */
package io.egg.now.ui.fragment;

import io.egg.now.api.ApiCallback;
import io.egg.now.api.SessionManager;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.model.UserDb;

import java.util.List;

final class FriendListCallback implements ApiCallback {
        final FriendListFragment fragment;

        FriendListCallback(FriendListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onResult(AbstractJsonObject object, ApiError error) {
            List<UserDb> users = SessionManager.getRelationUsers(fragment.getActivity(), 2);
            fragment.adapter.setUsers(users);
        }
    }
