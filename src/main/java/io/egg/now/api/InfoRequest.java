package io.egg.now.api;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;

/**
 * Holds the context and client. InfoRequestCallback reports through this object's inherited
 * callback, as InfoCallback does.
 */
public final class InfoRequest extends BaseRequest {
  public Context context;
  public SpiceManager client;

  public InfoRequest(final Context context, final SpiceManager client) {
    this.context = context;
    this.client = client;
  }
}
