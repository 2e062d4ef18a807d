/*
 * Relays a GenericRequest outcome to its ApiCallback. A success is cast to GenericInfo and passed
 * with a null error, and an ApiError is passed with a null result. Both paths run the
 * ProgressCallback base handling first.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.model.ApiError;
import io.egg.now.model.GenericInfo;
import io.egg.now.api2.ProgressCallback;

public final class GenericRequestCallback extends ProgressCallback {
  final GenericRequest parent;

  public GenericRequestCallback(final GenericRequest parent, final Context context) {
    super(context);
    this.parent = parent;
  }

  @Override public final void onSuccess(final Object object) {
    final GenericInfo info = (GenericInfo) object;
    super.onSuccess(info);
    if (parent.callback != null) parent.callback.onResult(info, null);
  }

  @Override public final void onApiError(ApiError error) {
    super.onApiError(error);
    if (parent.callback != null) parent.callback.onResult(null, error);
  }
}
