/*
 * Receives the result of an avatar upload, casts it to a User, runs the base progress handling,
 * and then passes that user to the uploader's callback if one is set.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.api2.ProgressCallback;
import io.egg.now.model.User;

final class AvatarUploadCallback extends ProgressCallback {

    final AvatarUploader uploader;

    AvatarUploadCallback(AvatarUploader uploader, Context context) {
        super(context);
        this.uploader = uploader;
    }

    @Override public final void onSuccess(Object data) {
        User user = (User) data;
        super.onSuccess(user);

        if (uploader.callback != null) {
            uploader.callback.onResult(user, null);
        }
    }
}
