/*
 * Relays an InfoRequest outcome to its ApiCallback. A success is cast to GenericInfo and passed
 * with a null error, and an ApiError is passed with a null result. Each path runs the
 * ProgressCallback handling first, and a missing callback is skipped.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.model.ApiError;
import io.egg.now.model.GenericInfo;
import io.egg.now.api2.ProgressCallback;

public final class InfoCallback extends ProgressCallback {
  final InfoRequest parent;

  public InfoCallback(final InfoRequest parent, final Context context) {
    super(context);
    this.parent = parent;
  }

  @Override public final void onSuccess(final Object object) {
    final GenericInfo tokenInfo = (GenericInfo) object;
    super.onSuccess(tokenInfo);
    if (parent.callback != null) parent.callback.onResult(tokenInfo, null);
  }

  @Override public final void onApiError(ApiError error) {
    super.onApiError(error);
    if (parent.callback != null) parent.callback.onResult(null, error);
  }
}
