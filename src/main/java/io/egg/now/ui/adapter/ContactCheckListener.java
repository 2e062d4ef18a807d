/*
 * Mirrors a checkbox's checked state onto one Contact's selected flag. The selection then lives on
 * the contact rather than on the recycled view, and getSelectedContacts in
 * SelectableReceiverAdapter collects it from there.
 */
package io.egg.now.ui.adapter;

import android.widget.CompoundButton;

import io.egg.now.model.Contact;

final class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SelectableReceiverAdapter adapter;
    final Contact contact;

    ContactCheckListener(SelectableReceiverAdapter adapter, Contact contact) {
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
