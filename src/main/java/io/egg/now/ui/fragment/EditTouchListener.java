/*
 * Hands every touch on the text input to EditorFragment.onDragTouch, and returns its result as
 * whether the event was consumed.
 */
package io.egg.now.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

final class EditTouchListener implements View.OnTouchListener {
    final EditorFragment editor;
    EditTouchListener(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return editor.onDragTouch(motionEvent);
    }
}
