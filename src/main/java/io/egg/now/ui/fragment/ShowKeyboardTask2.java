package io.egg.now.ui.fragment;

/**
 * Wraps showInputMethod so it can be posted to run later, for example through the editor's
 * Handler.
 */
final class ShowKeyboardTask2 implements Runnable {

    final PhotoEditorFragment editor;

    ShowKeyboardTask2(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.showInputMethod();
    }
}
