/*
 * Infers the soft keyboard's state on each global layout from how much shorter the editor root is
 * than the window's root view. A difference of 150 or more counts as keyboard up: the editing
 * tools are hidden and the caption input is shown with focus. A smaller difference counts as
 * keyboard down: the tools come back and the caption text is copied into textInput. Work is done
 * only when the difference changes from the last value stored in keyboardHeight.
 */
package io.egg.now.ui.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import io.egg.now.R;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PhotoEditorFragment editor;

    KeyboardLayoutListener(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onGlobalLayout() {
        // For example, a root view 1920 tall around an editor root of 1100 gives 820, so the
        // keyboard counts as up. Equal heights give 0, so the keyboard counts as down.
        int heightDiff = editor.root.getRootView().getHeight() - editor.root.getHeight();
        // keyboardHeight starts at -1, so the first layout always runs a branch; repeated layouts
        // with the same difference change nothing.
        if (heightDiff != editor.keyboardHeight) {
            editor.keyboardHeight = heightDiff;
            if (heightDiff >= 150) {
                //keyboard up
                editor.adjustButton.setVisibility(View.INVISIBLE);
                editor.fontButton.setVisibility(View.INVISIBLE);
                editor.textInput.setVisibility(View.INVISIBLE);
                editor.blurLayout.setVisibility(View.INVISIBLE);

                editor.brightnessLayout.setVisibility(View.INVISIBLE);

                editor.captionInput.setVisibility(View.VISIBLE);
                editor.captionInput.setCursorVisible(true);
                editor.captionInput.requestFocus();
                // Mode 1 keeps the caption's existing background; every other mode gets the
                // express_wording_move colour.
                if (editor.mode != 1) {

                    editor.captionInput.setBackgroundColor(editor.getResources().getColor(R.color.express_wording_move));
                }

                editor.closeButton.setVisibility(View.INVISIBLE);
                editor.editTextButton.setVisibility(View.INVISIBLE);
                editor.sendButton.setVisibility(View.INVISIBLE);
                editor.bottomBar.setVisibility(View.VISIBLE);
                editor.inputContainer.setVisibility(View.VISIBLE);

            } else {

                // The adjust button is restored only outside mode 1.
                if (editor.mode != 1) {

                    editor.adjustButton.setVisibility(View.VISIBLE);
                }

                editor.fontButton.setVisibility(View.VISIBLE);
                // The toolbars come back if they were showing when the keyboard opened.
                if (editor.toolsShown) {
                    editor.brightnessLayout.setVisibility(View.VISIBLE);
                    editor.blurLayout.setVisibility(View.VISIBLE);
                }
                editor.captionInput.setVisibility(View.GONE);

                // Copies the caption text into textInput before updateSendButton reads it, so in
                // mode 1 the send button reappears only when the caption is non-empty.
                editor.textInput.setText(editor.captionInput.getText().toString());
                editor.textInput.setVisibility(View.VISIBLE);

                editor.closeButton.setVisibility(View.VISIBLE);
                editor.editTextButton.setVisibility(View.VISIBLE);
                editor.updateSendButton();
                editor.bottomBar.setVisibility(View.INVISIBLE);
                editor.inputContainer.setVisibility(View.INVISIBLE);

            }


        }

    }
}
