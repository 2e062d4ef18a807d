package io.egg.now.ui.fragment;

/**
 * Builder returned by AddressBookFriendFragment.builder(); all of its behaviour comes from the
 * generic base.
 */
public final class AddressBookFriendBuilder extends b.a.a.a.c_2<AddressBookFriendBuilder, FriendListFragment2> {
}
