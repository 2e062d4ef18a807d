/*
 * Used by UserRequest.updateProfile: a success is cast to GenericInfo and passed to the
 * ApiCallback with a null error. Errors get only the ProgressCallback handling.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.model.GenericInfo;
import io.egg.now.api2.ProgressCallback;

final class ProfileResultCallback extends ProgressCallback {
  final UserRequest parent;

  ProfileResultCallback(UserRequest parent, Context context) {
    super(context);
    this.parent = parent;
  }

  @Override public final void onSuccess(Object object) {
    final GenericInfo info = (GenericInfo) object;
    super.onSuccess(info);
    if (parent.callback != null) parent.callback.onResult(info, null);
  }
}
