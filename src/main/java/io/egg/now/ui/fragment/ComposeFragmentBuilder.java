package io.egg.now.ui.fragment;

/**
 * Has no members of its own. Everything comes from FragmentBuilder, parameterized with this class and
 * PhotoEditorFragment.
 */
public final class ComposeFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<ComposeFragmentBuilder, PhotoEditorFragment> {

    }
