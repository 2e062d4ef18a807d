package io.egg.now.api;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;

public final class InfoRequest extends BaseRequest {
  public Context context;
  public SpiceManager client;

  public InfoRequest(final Context context, final SpiceManager client) {
    this.context = context;
    this.client = client;
  }
}
