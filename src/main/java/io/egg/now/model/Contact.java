/*
 * Plain holder for a contact's name and phone number, both fixed at construction, plus a mutable
 * selection flag that starts false.
 */
package io.egg.now.model;

/**
 * One address-book entry: a name and its phone number. The selection is the receivers list's
 * checkbox state.
 */
public class Contact {

    private String name;
    private String phoneNumber;
    private boolean selected;

    public Contact(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
