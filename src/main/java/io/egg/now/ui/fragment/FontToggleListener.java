/*
 * Cycles the text typeface through three font slots, applies the loaded font to both inputs, and
 * toasts its name.
 */
package io.egg.now.ui.fragment;

import android.view.View;

import io.egg.now.util.FontLoader;
import io.egg.now.util.ToastUtils;

final class FontToggleListener implements View.OnClickListener {
    final EditorFragment editor;
    FontToggleListener(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // fontIndex wraps through 0, 1, 2.
        editor.fontIndex++;
        editor.fontIndex %= 3;
        // Loaded from FontLoader on every click, using the index after it has wrapped.
        editor.font = FontLoader.loadFont(editor.getActivity(), editor.fontIndex);
        String result;
        // When FontLoader returns null, both inputs fall back to the default typeface and the
        // toast shows a fixed default label.
        if (editor.font != null) {
            editor.textInput.setTypeface(editor.font.typeface);
            editor.captionInput.setTypeface(editor.font.typeface);
            result = editor.font.name;
        } else {
            editor.textInput.setTypeface(null);
            editor.captionInput.setTypeface(null);
            result = "默认";
        }

        ToastUtils.showToast(editor.getActivity(), result);
    }
}
