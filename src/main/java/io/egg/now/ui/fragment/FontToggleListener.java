package io.egg.now.ui.fragment;

import android.view.View;

import io.egg.now.util.FontLoader;
import io.egg.now.util.ToastUtils;

/**
 * Cycles the editor font on each tap and reports the chosen font's name in a toast.
 */
final class FontToggleListener implements View.OnClickListener {
    final EditorFragment editor;
    FontToggleListener(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // lastIndex wraps through 0, 1, 2.
        editor.lastIndex++;
        editor.lastIndex %= 3;
        editor.imageStore = FontLoader.loadFont(editor.getActivity(), editor.lastIndex);
        String result;
        if (editor.imageStore != null) {
            editor.textInput.setTypeface(editor.imageStore.typeface);
            editor.captionInput.setTypeface(editor.imageStore.typeface);
            result = editor.imageStore.name;
        } else {
            // A null load restores the default typeface and shows the fixed default label.
            editor.textInput.setTypeface(null);
            editor.captionInput.setTypeface(null);
            result = "默认";
        }

        ToastUtils.showToast(editor.getActivity(), result);
    }
}
