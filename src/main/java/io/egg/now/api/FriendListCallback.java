/*
 * Handles the friends list response. It saves the returned users through SessionManager.saveUsers
 * with 1 as the last argument, then passes the Users object to the request's callback. API errors
 * reach that callback as (null, error).
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.api2.ProgressCallback;
import io.egg.now.model.ApiError;
import io.egg.now.model.User;
import io.egg.now.model.Users;

import java.util.List;

final class FriendListCallback extends ProgressCallback {

    final FriendListRequest request;

    FriendListCallback(FriendListRequest request, Context context) {
        super(context);
        this.request = request;
    }

    @Override public final void onSuccess(final Object data) {
        Users friends = (Users) data;
        super.onSuccess(friends);

        List<User> list = friends.getResults();
        // Users are saved before the callback runs, so a callback that reads storage already sees
        // them.
        SessionManager.saveUsers(request.context, list, 1);

        if (request.callback != null) {
            request.callback.onResult(friends, null);
        }
    }

    @Override public final void onApiError(ApiError e) {
        super.onApiError(e);

        if (request.callback != null) {
            request.callback.onResult(null, e);
        }
    }
}
