/*
 * Shows or hides the brightness and blur toolbars from the adjust button, and switches its icon
 * between the active and the plain form.
 */
package io.egg.now.ui.fragment;

import android.view.View;

import io.egg.now.R;

final class ToolsToggleListener implements View.OnClickListener {
        final EditorFragment fragment;

        ToolsToggleListener(EditorFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            // With the toolbars showing, this click hides them.
            if (fragment.toolsShown) {
                fragment.brightnessLayout.setVisibility(View.GONE);
                fragment.blurLayout.setVisibility(View.GONE);
                fragment.adjustButton.setBackgroundResource(R.drawable.tool_adjust);
            } else {
                fragment.brightnessLayout.setVisibility(View.VISIBLE);
                fragment.blurLayout.setVisibility(View.VISIBLE);
                fragment.adjustButton.setBackgroundResource(R.drawable.tool_adjust_active);
            }
            // Flipped after the views change, so the next click takes the other branch.
            fragment.toolsShown = !fragment.toolsShown;
        }
    }
