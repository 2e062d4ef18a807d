package io.egg.now.ui.fragment;

import b.a.a.a.FragmentBuilder;

/**
 * Returned by AvatarPickerFragment.newBuilder. Declares no options of its own.
 */
public final class AvatarPickerFragmentBuilder extends FragmentBuilder<AvatarPickerFragmentBuilder, UserSettingsFragment> {
}
