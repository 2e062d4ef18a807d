package io.egg.now.api;

import android.content.Context;

import com.request.async.client.RequestClient;

public final class InfoRequest extends BaseRequest {
  public Context context;
  public RequestClient client;

  public InfoRequest(final Context context, final RequestClient client) {
    this.context = context;
    this.client = client;
  }
}
