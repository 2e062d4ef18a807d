/*
 * Runnable that holds a PhotoEditorFragment; each run calls its showInputMethod, so the same task
 * can be posted again and again.
 */
package io.egg.now.ui.fragment;

/**
 * Wraps showInputMethod so it can be posted to run later, for example through the editor's
 * Handler.
 */
final class ShowInputMethodTask implements Runnable {

    final PhotoEditorFragment editor;

    ShowInputMethodTask(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.showInputMethod();
    }
}
