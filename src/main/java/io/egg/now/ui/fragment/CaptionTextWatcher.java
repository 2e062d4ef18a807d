/*
 * Refreshes the photo editor's send button after every caption edit; the other two callbacks do
 * nothing.
 */
package io.egg.now.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class CaptionTextWatcher implements TextWatcher {

    final PhotoEditorFragment editor;

    CaptionTextWatcher(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // updateSendButton reads textInput rather than this Editable, so the button follows
        // whatever textInput currently holds.
        editor.updateSendButton();
    }

}
