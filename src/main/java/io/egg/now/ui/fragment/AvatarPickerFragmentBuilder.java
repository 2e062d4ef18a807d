/*
 * Builder type returned by AvatarPickerFragment.newBuilder; it declares no members.
 */
package io.egg.now.ui.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public final class AvatarPickerFragmentBuilder extends FragmentBuilder<AvatarPickerFragmentBuilder, UserSettingsFragment> {
}
