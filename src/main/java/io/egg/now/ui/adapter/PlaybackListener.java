/*
 * Receives notice when video playback starts or stops.
 */
package io.egg.now.ui.adapter;

public interface PlaybackListener {

  void onPlaybackStarted();

  void onPlaybackStopped();

}
