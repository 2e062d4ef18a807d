/*
 * Steps the shared font size one entry up fontSizes and applies it, in sp, to both the text input
 * and the caption input.
 */
package io.egg.now.ui.fragment;

import android.util.TypedValue;
import android.view.View;

final class FontIncreaseListener implements View.OnClickListener {
    final EditorFragment editor;
    FontIncreaseListener(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // The index stops at fontSizes.length - 1, where a click only disables this button; with
        // four sizes, index 3 stays 3 and the same size is reapplied.
        if (editor.fontSizeIndex < editor.fontSizes.length - 1) {
            editor.fontSizeIndex++;
            editor.defaultFontSize = editor.fontSizes[editor.fontSizeIndex];
            editor.fontDecreaseButton.setEnabled(true);
        } else {
            editor.fontIncreaseButton.setEnabled(false);
        }

        editor.textInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, editor.defaultFontSize);
        editor.captionInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, editor.defaultFontSize);
    }
}
