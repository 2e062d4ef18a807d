/*
 * After a successful follow request, runs the base handling and updates the stored relationship
 * with userId by calling SessionManager.updateRelationship with 1 and true. It uses the
 * FriendListRequest's context for that call. API errors get only the base-class handling.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.api2.ProgressCallback;
import io.egg.now.model.GenericInfo;

public final class FollowCallback extends ProgressCallback {

    final FriendListRequest request;
    final String userId;

    public FollowCallback(FriendListRequest request, Context context, String userId) {
        super(context);
        this.request = request;
        this.userId = userId;
    }

    @Override public final void onSuccess(Object o) {
        GenericInfo info = (GenericInfo) o;
        super.onSuccess(info);

        SessionManager.updateRelationship(
                request.context,
                userId,
                1,
                true);
    }
}
