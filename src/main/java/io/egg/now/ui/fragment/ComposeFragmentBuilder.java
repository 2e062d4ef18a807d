package io.egg.now.ui.fragment;

/**
 * Has no members of its own. Everything comes from b.a.a.a.c_2, parameterized with this class and
 * PhotoEditorFragment.
 */
public final class ComposeFragmentBuilder extends b.a.a.a.c_2<ComposeFragmentBuilder, PhotoEditorFragment> {

    }
