package io.egg.now.ui.fragment;

/**
 * Builder returned by UserSearchFragment_.builder(); all of its behaviour comes from the generic
 * base.
 */
public final class UserSearchBuilder extends org.androidannotations.api.builder.FragmentBuilder<UserSearchBuilder, UserSearchFragment> {
}
