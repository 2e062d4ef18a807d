/*
 * Sends a friends-list request with the stored token through the SpiceManager. FriendListCallback
 * saves the results and reports them through this object's inherited callback field. Its public
 * context also serves follow, unfollow and user-list callbacks.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.request.GetFriendsRequest;

public final class FriendListRequest extends BaseRequest {

    public com.octo.android.robospice.SpiceManager spiceManager;
    public Context context;

    public FriendListRequest(Context context, com.octo.android.robospice.SpiceManager client) {
        this.context = context;
        this.spiceManager = client;
    }


    public final void execute() {

        // Make the request
        TokenStore tokenStore = new TokenStore();
        String token = tokenStore.getToken(context);
        GetFriendsRequest request = new GetFriendsRequest(token);
        // The callback keeps this request so it can reach its context and callback when the
        // response arrives.
        spiceManager.execute(request, new FriendListCallback(this, context));
    }
}
