/*
 * Click handler that empties the activity's search input and then has its adapter redraw the list
 * rows.
 */
package io.egg.now.ui.activity;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
  final ReceiversActivity_ activity;

  ClearSearchClickListener(ReceiversActivity_ activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    activity.searchInput.setText("");
    activity.adapter.notifyDataSetChanged();
  }
}
