package io.egg.now.ui.adapter;

import android.content.Context;

/**
 * Only built through create(), which sets the inherited context used to inflate rows and headers.
 */
public final class ReceiverListAdapter extends SelectableReceiverAdapter {

  private Context context4;

  private ReceiverListAdapter(Context context) {
    this.context4 = context;
    this.context = context4;
  }

  public static ReceiverListAdapter create(Context context) {
    return new ReceiverListAdapter(context);
  }

}
