/*
 * Hands each touch on its view to the editor's onDragTouch, whose return value decides whether the
 * event counts as consumed.
 */
package io.egg.now.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwarder implements View.OnTouchListener {
        final EditorFragment fragment;

        TouchForwarder(EditorFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            return fragment.onDragTouch(event);
        }
    }
