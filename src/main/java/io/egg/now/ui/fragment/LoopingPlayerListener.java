/*
 * Turns on looping for a media player as soon as it is prepared, so playback repeats until
 * stopped.
 */
package io.egg.now.ui.fragment;

import android.media.MediaPlayer;

final class LoopingPlayerListener implements MediaPlayer.OnPreparedListener {

    final PhotoEditorFragment editor;

    LoopingPlayerListener(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);

    }
}
