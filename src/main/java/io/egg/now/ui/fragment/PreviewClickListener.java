/*
 * Click listener that holds an EditorFragment and forwards every click on its view to that
 * fragment's showInputMethod.
 */
package io.egg.now.ui.fragment;

import android.view.View;

/**
 * Tapping the preview image opens the input method.
 */
final class PreviewClickListener implements View.OnClickListener {
    final EditorFragment editor;
    PreviewClickListener(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.showInputMethod();
    }
}
