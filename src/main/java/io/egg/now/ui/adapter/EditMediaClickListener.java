/*
 * Opens the editor for the shown event media without animation, passing the media URL, the payload
 * id, whether the media is a video, and mode 3. Images are handed over through the static
 * NowApplication.cachedBitmap, taken from the image view. Videos are paused instead, and their
 * current position is passed.
 */
package io.egg.now.ui.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import io.egg.now.NowApplication;
import io.egg.now.model.Payload;
import io.egg.now.model.PayloadRealmObject;
import io.egg.now.ui.activity.EditorActivity_;
import io.egg.now.util.BitmapUtils;

final class EditMediaClickListener implements View.OnClickListener
{
	final EventListAdapter adapter;
	final PayloadRealmObject payload;
	final ImageView imageView;
	final VideoView videoView;

	EditMediaClickListener(EventListAdapter adapter, PayloadRealmObject payload, ImageView imageView, VideoView videoView)
	{
		this.adapter = adapter;
		this.payload = payload;
		this.imageView = imageView;
		this.videoView = videoView;
	}

	@Override
	public final void onClick(View v)
	{
		// notVideo is false only when the type equals MEDIA_TYPE_VIDEO; any type other than image
		// goes through the video branch below.
		boolean notVideo = !payload.getMedia_type().equals(Payload.MEDIA_TYPE_VIDEO);
		if (payload.getMedia_type().equals(Payload.MEDIA_TYPE_IMAGE))
		{
			Bitmap bitmap = BitmapUtils.getBitmap(imageView);

			// The bitmap travels through this static field rather than through the intent builder.
			NowApplication.cachedBitmap = bitmap;
			EditorActivity_.createBuilder(adapter.context)
			               .mode(3)
			               .mediaUrl(payload.getMedia_url())
			               .mediaId(payload.getId())
			               .notVideo(notVideo)
			               .flags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
			               .start();
		}
		else
		{
			// Playback is paused first so the position passed to the editor stays fixed.
			videoView.pause();
			EditorActivity_.createBuilder(adapter.context)
			               .mode(3)
			               .mediaUrl(payload.getMedia_url())
			               .mediaId(payload.getId())
			               .notVideo(notVideo)
			               .videoPosition(videoView.getCurrentPosition())
			               .flags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
			               .start();
		}
	}
}
