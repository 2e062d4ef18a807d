/*
 * Reports a UserRequest success to its ApiCallback as GenericInfo with a null error, after the
 * base handling. Because onApiError is not overridden, errors get only the ProgressCallback
 * handling.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.model.GenericInfo;
import io.egg.now.api2.ProgressCallback;

public final class GenericResultCallback extends ProgressCallback {
  final UserRequest parent;

  public GenericResultCallback(final UserRequest parent, final Context context) {
    super(context);
    this.parent = parent;
  }

  @Override public final void onSuccess(final Object object) {
    final GenericInfo info = (GenericInfo) object;
    super.onSuccess(info);
    if (parent.callback != null) parent.callback.onResult(info, null);
  }
}
