package io.egg.now.ui.adapter;

import android.media.MediaPlayer;
import android.widget.TextView;

/**
 * Reveals a row's video and text once playback is ready.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	final EventListAdapter adapter;
	final TextView textView;

	VideoPreparedListener(EventListAdapter adapter, TextView textView)
	{
		this.adapter = adapter;
		this.textView = textView;
	}
	@Override
	public final void onPrepared(MediaPlayer mediaPlayer)
	{
		// Short clips repeat until the view stops them.
		mediaPlayer.setLooping(true);
		adapter.videoView.setAlpha(1);
		textView.setAlpha(1);
	}
}
