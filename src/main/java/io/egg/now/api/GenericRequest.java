package io.egg.now.api;

import android.content.Context;

import com.request.async.client.RequestClient;

/**
 * Offers no request methods. It carries the context, client and callback for
 * GenericRequestCallback.
 */
public final class GenericRequest extends BaseRequest {
  public Context context;
  public RequestClient client;

  public GenericRequest(final Context context, final RequestClient client) {
    this.context = context;
    this.client = client;
  }
}
