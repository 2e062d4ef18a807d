/*
 * Copies a checkbox's checked state into one Contact's selected flag. MixedListAdapter attaches a
 * fresh instance each time it binds a contact row, so the flag follows the contact, not the
 * recycled view.
 */
package io.egg.now.ui.adapter;

import android.widget.CompoundButton;

import io.egg.now.model.Contact;

final class MixedContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MixedListAdapter adapter;
    final Contact contact;

    MixedContactCheckListener(MixedListAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            contact.setSelected(true);
        } else {
            contact.setSelected(false);
        }
    }
}
