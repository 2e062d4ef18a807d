/*
 * Forwards the brightness seek bar's events to EditorFragment, reusing the same progress and
 * stop-tracking handlers as the blur bar, so the handlers tell the two apart by the SeekBar passed
 * in.
 */
package io.egg.now.ui.fragment;

import android.widget.SeekBar;

final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EditorFragment editor;
    BrightnessSeekBarListener(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar brightnessSeekBar, int i, boolean b) {
        editor.onSeekBarProgressChanged(brightnessSeekBar, i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar brightnessSeekBar) {
        // Starting a drag only raises the shared flag.
        editor.seekBarTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar brightnessSeekBar) {
        editor.onSeekBarStopTracking(brightnessSeekBar);
    }
}
