/*
 * Handles a user list response. It saves the returned users through SessionManager.saveUsers with
 * 2 as the last argument, then passes the Users object to the FriendListRequest's callback. API
 * errors reach that callback as (null, error).
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.api2.ProgressCallback;
import io.egg.now.model.ApiError;
import io.egg.now.model.User;
import io.egg.now.model.Users;

import java.util.List;

public final class UserListCallback extends ProgressCallback {

    final FriendListRequest request;

    public UserListCallback(FriendListRequest request, Context context) {
        super(context);
        this.request = request;
    }

    @Override public final void onSuccess(final Object data) {
        Users users = (Users) data;
        super.onSuccess(users);

        List<User> list = users.getResults();
        // Users are saved before the callback runs, so a callback that reads storage already sees
        // them.
        SessionManager.saveUsers(request.context, list, 2);

        if (request.callback != null) {
            request.callback.onResult(users, null);
        }
    }

    @Override public final void onApiError(ApiError e) {
        super.onApiError(e);

        if (request.callback != null) {
            request.callback.onResult(null, e);
        }
    }
}
