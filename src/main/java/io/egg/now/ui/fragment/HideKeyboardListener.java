/*
 * Closes the soft keyboard through InputMethodManager, identifying the window by the text input's
 * window token.
 */
package io.egg.now.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardListener implements View.OnClickListener {
    final EditorFragment editor;
    HideKeyboardListener(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager manager = (InputMethodManager) editor.textInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 hide the keyboard whether it was shown implicitly or explicitly.
        manager.hideSoftInputFromWindow(editor.textInput.getWindowToken(), 0);
    }
}
