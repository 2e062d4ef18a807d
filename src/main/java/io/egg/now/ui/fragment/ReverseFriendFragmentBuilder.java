/*
 * Builder for FriendListFragment; all behaviour comes from FragmentBuilder.
 */
package io.egg.now.ui.fragment;

public final class ReverseFriendFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<ReverseFriendFragmentBuilder, FriendListFragment> {

}
