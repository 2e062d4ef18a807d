/*
 * Supplies a SelectableReceiverAdapter through a static factory, setting the inherited context
 * that its rows and headers are created with.
 */
package io.egg.now.ui.adapter;

import android.content.Context;

public final class ReceiverListAdapter extends SelectableReceiverAdapter {

  private Context appContext;

  private ReceiverListAdapter(Context context) {
    this.appContext = context;
    this.context = appContext;
  }

  public static ReceiverListAdapter create(Context context) {
    return new ReceiverListAdapter(context);
  }

}
