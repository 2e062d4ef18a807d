/*
 * Bundles a Context and a SpiceManager with the inherited ApiCallback, which
 * GenericRequestCallback reads through its parent field.
 */
package io.egg.now.api;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;

public final class GenericRequest extends BaseRequest {
  public Context context;
  public SpiceManager client;

  public GenericRequest(final Context context, final SpiceManager client) {
    this.context = context;
    this.client = client;
  }
}
