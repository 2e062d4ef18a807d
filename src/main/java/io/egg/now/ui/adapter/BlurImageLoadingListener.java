/*
 * Handles the result of loading an event image. On success it blurs the loaded bitmap and shows it
 * in the given blur view, unless the payload's media source is the color source, and it keeps the
 * blur manager on the adapter. Success and failure both tell the adapter's playback callback that
 * playback started.
 */
package io.egg.now.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.enrique.stackblur.StackBlurManager;

import io.egg.now.model.Payload;
import io.egg.now.model.PayloadRealmObject;
import io.egg.now.util.Logger;

final class BlurImageLoadingListener extends SimpleImageLoadingListener
{
	final EventListAdapter adapter;
	final PayloadRealmObject payload;
	final ImageView imageView;

	BlurImageLoadingListener(EventListAdapter adapter, PayloadRealmObject payload, ImageView imageView)
	{
		this.adapter = adapter;
		this.payload = payload;
		this.imageView = imageView;
	}
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		super.onLoadingComplete(imageUri, view, loadedImage);

		// Color-source payloads get no blur, but the callback below still fires.
		if (!payload.getMedia_source().equals(Payload.MEDIA_SOURCE_COLOR))
		{
			adapter.blurManager = new StackBlurManager(loadedImage);
			try
			{
				// Blurs with radius 90 in native code; any failure is logged and leaves the blur
				// view as it was.
				Bitmap bitmap = adapter.blurManager.processNatively(90);
				imageView.setImageBitmap(bitmap);
			}
			catch (Exception e)
			{
				Logger.logException(e);
			}
		}

		if (adapter.callback != null)
		{
			adapter.callback.onPlaybackStarted();
		}
	}

	/**
	 * A failed download ends the wait as well, so the card can still be swiped away.
	 */
	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		if (adapter.callback != null)
		{
			adapter.callback.onPlaybackStarted();
		}
	}
}
