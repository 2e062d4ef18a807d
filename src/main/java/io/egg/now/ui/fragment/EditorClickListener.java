/*
 * Click listener that holds a photo editor; its onClick body is empty, so clicks have no effect.
 */
package io.egg.now.ui.fragment;

import android.view.View;

final class EditorClickListener implements View.OnClickListener {

    final PhotoEditorFragment editor;

    EditorClickListener(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
    }

}
