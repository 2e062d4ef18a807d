package io.egg.now.ui.fragment;

import android.view.View;

/**
 * Tapping the preview image opens the input method.
 */
final class EditorClickListener2 implements View.OnClickListener {
    final EditorFragment editor;
    EditorClickListener2(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.showInputMethod();
    }
}
