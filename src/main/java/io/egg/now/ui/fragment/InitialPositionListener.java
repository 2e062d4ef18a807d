/*
 * Records the caption view's first laid-out position as both the editor's rest and drag
 * coordinates, then detaches itself.
 */
package io.egg.now.ui.fragment;

import android.view.View;

final class InitialPositionListener implements View.OnLayoutChangeListener {

    final PhotoEditorFragment editor;

    InitialPositionListener(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        editor.viewX = editor.textInput.getX();
        editor.viewY = editor.textInput.getY();
        editor.dragX = editor.viewX;
        editor.dragY = editor.viewY;
        // Removed after the first layout, so later layouts never overwrite a position the user has
        // dragged to.
        editor.textInput.removeOnLayoutChangeListener(this);
    }
}
