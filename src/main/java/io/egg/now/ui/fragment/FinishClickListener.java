/*
 * Closes the editor's activity on click; passing 0 and 0 to overridePendingTransition suppresses
 * the transition animation.
 */
package io.egg.now.ui.fragment;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
        final EditorFragment fragment;

        FinishClickListener(EditorFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            fragment.getActivity().finish();
            fragment.getActivity().overridePendingTransition(0, 0);
        }
    }
