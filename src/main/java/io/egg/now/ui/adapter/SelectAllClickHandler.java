/*
 * Forwards a click on a receivers header's select-all view to the adapter's SelectAllListener, and
 * does nothing while no listener is set.
 */
package io.egg.now.ui.adapter;

import android.view.View;

final class SelectAllClickHandler implements View.OnClickListener {

    final SelectableReceiverAdapter adapter;

    SelectAllClickHandler(SelectableReceiverAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSelectAll();
        }
    }
}
