/*
 * Fluent builder typed for AddressBookListFragment; all its behaviour comes from the
 * FragmentBuilder base.
 */
package io.egg.now.ui.fragment;

public final class AddressBookFriendBuilder extends org.androidannotations.api.builder.FragmentBuilder<AddressBookFriendBuilder, AddressBookListFragment> {
}
