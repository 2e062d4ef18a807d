/*
 * Once a row's video is prepared, makes it loop and reveals the video and its text overlay, both
 * of which EventListAdapter's getView left at alpha 0.
 */
package io.egg.now.ui.adapter;

import android.media.MediaPlayer;
import android.widget.TextView;
import android.widget.VideoView;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	final EventListAdapter adapter;
	final TextView textView;
	final VideoView videoView;

	VideoPreparedListener(EventListAdapter adapter, TextView textView, VideoView videoView)
	{
		this.adapter = adapter;
		this.textView = textView;
		this.videoView = videoView;
	}
	@Override
	public final void onPrepared(MediaPlayer mediaPlayer)
	{
		mediaPlayer.setLooping(true);
		videoView.setAlpha(1);
		textView.setAlpha(1);
	}
}
