/*
 * Ties a UserRequest to a ProgressCallback typed for GenericInfo; it overrides nothing, so
 * responses get only the base handling.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.model.GenericInfo;
import io.egg.now.api2.ProgressCallback;

public final class UserInfoCallback extends ProgressCallback<GenericInfo> {
  final UserRequest parent;

  public UserInfoCallback(final UserRequest parent, final Context context) {
    super(context);
    this.parent = parent;
  }
}
