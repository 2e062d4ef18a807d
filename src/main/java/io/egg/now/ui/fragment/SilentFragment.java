/*
 * Concrete BaseSpiceFragment whose onDataLoaded ignores every successful load.
 */
package io.egg.now.ui.fragment;

public class SilentFragment extends BaseSpiceFragment {

    @Override
    public final void onDataLoaded(String pendingQuery) {

    }
}
