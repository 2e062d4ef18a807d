/*
 * Steps the shared font size one entry down fontSizes and applies it, in sp, to both the text
 * input and the caption input.
 */
package io.egg.now.ui.fragment;

import android.util.TypedValue;
import android.view.View;

final class FontDecreaseListener implements View.OnClickListener {
    final EditorFragment editor;
    FontDecreaseListener(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // At index 0 the only change is disabling this button, and the current size is reapplied
        // below; index 2 → 1 takes fontSizes[1] and re-enables the increase button.
        if (editor.fontSizeIndex > 0) {
            editor.fontSizeIndex--;
            editor.defaultFontSize = editor.fontSizes[editor.fontSizeIndex];
            editor.fontIncreaseButton.setEnabled(true);
        } else {
            editor.fontDecreaseButton.setEnabled(false);
        }

        editor.textInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, editor.defaultFontSize);
        editor.captionInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, editor.defaultFontSize);
    }
}
