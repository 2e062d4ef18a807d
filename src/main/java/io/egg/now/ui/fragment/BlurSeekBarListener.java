/*
 * Forwards the blur seek bar's events to EditorFragment: progress changes and the end of a drag go
 * to its handlers, while the start of a drag only sets the fragment's seekBarTracking flag.
 */
package io.egg.now.ui.fragment;

import android.widget.SeekBar;

final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EditorFragment editor;
    BlurSeekBarListener(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar blurSeekBar, int i, boolean b) {
        editor.onSeekBarProgressChanged(blurSeekBar, i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar blurSeekBar) {
        editor.seekBarTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar blurSeekBar) {
        editor.onSeekBarStopTracking(blurSeekBar);
    }
}
