/*
 * Forwards a row's checkbox changes to its friend listener, with the row's current user and the
 * new checked state. Nothing happens if no listener is set.
 */
package io.egg.now.ui.view;

import android.widget.CompoundButton;

final class SelectionChangeListener
        implements CompoundButton.OnCheckedChangeListener {
    final GenericUserListItemView view;

    SelectionChangeListener(GenericUserListItemView view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(view.friendActionListener != null) {
            view.friendActionListener.onSelectionChanged(view.user, isChecked);
        }
    }
}
