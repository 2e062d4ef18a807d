/*
 * Fragment builder parameterized with itself and SilentFragment; all behaviour comes from
 * FragmentBuilder.
 */
package io.egg.now.ui.fragment;

public final class MainCoachmarkFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<MainCoachmarkFragmentBuilder, SilentFragment> {

    }
