/*
 * Binds stored events to rows that show the sender's avatar, name and time, plus either an image
 * or a looping video with overlaid text. Images load through Universal Image Loader, and
 * BlurImageLoadingListener draws a blurred copy behind them. Videos start hidden while a
 * VideoLoadTask runs on its own thread with the row's views; VideoPreparedListener reveals the
 * video and its text once ready. cacheVideoFile downloads, decrypts and stores remote videos. The
 * callback hears onPlaybackStopped at each bind and onPlaybackStarted when an image load ends, and
 * mediaType and videoView follow the most recently bound row.
 */
package io.egg.now.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.enrique.stackblur.StackBlurManager;
import com.romainpiel.shimmer.ShimmerTextView;

import org.cryptonode.jncryptor.AES256JNCryptorInputStream;

import io.egg.now.R;
import io.egg.now.model.EventRealmObject;
import io.egg.now.model.Payload;
import io.egg.now.model.PayloadRealmObject;
import io.egg.now.model.UserDb;
import io.egg.now.util.FontHolder;
import io.egg.now.util.FontLoader;
import io.egg.now.util.KeyUtils;
import io.egg.now.util.Logger;
import io.egg.now.util.TimeUtils;
import io.egg.now.util.VideoFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class EventListAdapter extends ArrayAdapter implements ListAdapter
{
	/**
	 * setEvents replaces this list by assignment, so the adapter reads the caller's own list.
	 */
	private List<EventRealmObject> events = new ArrayList<EventRealmObject>();

	/**
	 * Set to 0 when the last bound row is an image and to 1 when it is a video; stays -1 until a
	 * row is bound.
	 */
	public int mediaType = -1;
	Context context;
	/**
	 * May be null; each call site checks before use.
	 */
	public PlaybackListener callback;

	public EventListAdapter(Context context)
	{
		// Resource id 0 is never inflated, because getView inflates its own layout.
		super(context, 0);

		this.context = context;
	}

	@Override
	public Object getItem(int position)
	{
		return getEvent(position);
	}

	@Override
	public int getCount()
	{
		return events.size();
	}

	private EventRealmObject getEvent(int position)
	{
		return events.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Set by BlurImageLoadingListener to the manager of the last blurred image.
	 */
	StackBlurManager blurManager;
	/**
	 * Points at the video view of the most recently bound row, which the screen pauses and resumes.
	 * Each row's listeners and tasks hold that row's own view.
	 */
	public VideoView videoView;

	/**
	 * Reuses convertView when given and otherwise inflates the event item layout. It then sets the
	 * parts of the row that differ between images and videos.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		EventRealmObject event = getEvent(position);

		LayoutInflater inflater =
				(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
		{
			convertView =
					inflater.inflate(R.layout.activity_event_item, parent, false);
		}

		PayloadRealmObject payload = event.getPayload();
		// Each bind tells the callback that playback stopped, before the new media has loaded.
		if (callback != null)
		{
			callback.onPlaybackStopped();
		}
		final ImageView blurView = (ImageView)convertView.findViewById(R.id.event_blur_view);
		final ImageView imageView = (ImageView)convertView.findViewById(R.id.event_image_view);
		ImageView avatarImageView = (ImageView)convertView.findViewById(R.id.event_avatar);
		TextView userNameView = (TextView)convertView.findViewById(R.id.event_user_name);
		TextView dateView = (TextView)convertView.findViewById(R.id.event_date);
		ImageView replayImageView = (ImageView)convertView.findViewById(R.id.event_reply);
		ImageView returnImageView = (ImageView)convertView.findViewById(R.id.event_return);
		ShimmerTextView shimmerView = (ShimmerTextView)convertView.findViewById(R.id.shimmer);
		final TextView videoTextView = (TextView)convertView.findViewById(R.id.event_video_text);

		final VideoView videoView = (VideoView)convertView.findViewById(R.id.event_video_view);
		this.videoView = videoView;

		Resources resources = context.getResources();
		int avatarSize = resources.getDimensionPixelOffset(R.dimen.avatar_small);
		// Avatars are cached on disk and rounded with the small avatar size as corner radius; an
		// empty URL or a failed load shows the default avatar.
		DisplayImageOptions.Builder displayOpBld = new DisplayImageOptions.Builder();
		displayOpBld.cacheOnDisk(true);
		displayOpBld.showImageForEmptyUri(R.drawable.default_avatar_medium);
		displayOpBld.showImageOnFail(R.drawable.default_avatar_medium);
		displayOpBld.displayer(new RoundedBitmapDisplayer(avatarSize));
		DisplayImageOptions displayOps = displayOpBld.build();

		UserDb user = payload.getSender();
		if (user != null)
		{
			ImageLoader.getInstance().displayImage(user.getAvatar_url(), avatarImageView, displayOps);
			userNameView.setText(user.getDisplayName());
		}
		else
		{
			// A row recycled from another event shows no avatar or name of that event's sender.
			ImageLoader.getInstance().displayImage(null, avatarImageView, displayOps);
			userNameView.setText("");
		}
		dateView.setText(TimeUtils.formatTimestamp(payload.getDisplay_time()));
		// New listeners are set on every bind, so a recycled row's buttons act on its current
		// payload and views.
		replayImageView.setOnClickListener(new EditMediaClickListener(this, payload, imageView, videoView));
		returnImageView.setOnClickListener(new CloseClickListener(this));

		if (payload.getMedia_type().equals(Payload.MEDIA_TYPE_IMAGE))
		{
			this.mediaType = 0;
			// A row recycled from a video shows none of that video or its text.
			videoView.setVisibility(View.GONE);
			videoTextView.setVisibility(View.GONE);

			DisplayImageOptions.Builder displayOptsBldHigh = new DisplayImageOptions.Builder();
			displayOptsBldHigh.cacheOnDisk(true);
			// Remote images get the payload id as the downloader extra, the same value
			// cacheVideoFile passes with video URLs; "Local" images get none.
			if (!payload.getMedia_source().equals("Local"))
			{
				displayOptsBldHigh.extraForDownloader(payload.getId());
			}
			DisplayImageOptions displayOptsHigh = displayOptsBldHigh.build();
			// The blur listener draws into blurView, not imageView.
			ImageLoader.getInstance().displayImage(payload.getMedia_url(), imageView, displayOptsHigh, new BlurImageLoadingListener(this, payload, blurView));
		}
		else
		{
			this.mediaType = 1;

			videoTextView.setVisibility(View.VISIBLE);
			// The text and the video stay invisible until VideoPreparedListener sets their alpha
			// to 1.
			videoTextView.setAlpha(0);
			videoTextView.setText(payload.getText());
			videoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, payload.getFont_size());
			FontHolder fontHolder = null;
			String fontName = payload.getFont_name();

			// Only these two font names load a font; any other name, or none, leaves the typeface
			// unchanged.
			if (!TextUtils.isEmpty(fontName))
			{
				if (fontName.equals("HanziPenSC-W3"))
				{
					fontHolder = FontLoader.loadFont(context, 1);
				}
				else if (fontName.equals("WawaSC-Regular"))
				{
					fontHolder = FontLoader.loadFont(context, 2);
				}
			}

			if (fontHolder != null)
			{
				videoTextView.setTypeface(fontHolder.typeface);
			}

			float density = context.getResources().getDisplayMetrics().density;
			int wording_width = (int)context.getResources().getDimension(R.dimen.writing_wording_width);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wording_width, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Payload positions are offset and then scaled by density. With text_positionx 200,
			// text_positiony 120, font size 20 and density 2, the margins are (200 - 150) * 2 =
			// 100 px left and (120 - 20) * 2 = 200 px top.
			params.setMargins(Math.round((payload.getText_positionx() - 150) * density), Math.round((payload.getText_positiony() - payload.getFont_size()) * density), 0, 0);
			videoTextView.setLayoutParams(params);

			// Any other alignment value leaves the gravity unchanged.
			if (payload.getText_alignment().equals("left"))
			{
				videoTextView.setGravity(Gravity.LEFT);
			}
			else if (payload.getText_alignment().equals("center"))
			{
				videoTextView.setGravity(Gravity.CENTER);
			}
			else if (payload.getText_alignment().equals("right"))
			{
				videoTextView.setGravity(Gravity.RIGHT);
			}

			videoTextView.invalidate();

			// The task gets plain strings read here, not the payload object.
			final String mediaUrl = payload.getMedia_url();
			final String mediaSource = payload.getMedia_source();
			final String payloadId = payload.getId();

			videoView.setVisibility(View.VISIBLE);
			videoView.setAlpha(0);
			videoView.setOnPreparedListener(new VideoPreparedListener(this, videoTextView, videoView));
			// A new thread starts on every bind, each holding this row's imageView and videoView.
			VideoLoadTask videoLoadTask = new VideoLoadTask(this, mediaUrl,
			                                                mediaSource, payloadId, imageView, videoView);
			Thread videoLoadThread = new Thread(videoLoadTask);
			videoLoadThread.start();
		}

		// The shimmer shows only when there are at least two events: with 2 events listCount is 1
		// and it shows, and with 1 event listCount is 0 and it hides.
		int listCount = getCount() - 1;
		if (listCount > 0)
		{
			shimmerView.setVisibility(View.VISIBLE);

			new com.romainpiel.shimmer.Shimmer().start(shimmerView);
		}
		else
		{
			shimmerView.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * A null list is ignored and the current events are kept.
	 */
	public final void setEvents(List<EventRealmObject> events)
	{
		if (events != null)
		{
			this.events = events;
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the playable file for a video: null for source "Local", otherwise the file
	 * VideoFiles resolves for the URL, downloaded first when it is missing or empty. Network and
	 * disk I/O happen inline, so the caller waits for the whole download.
	 */
	final File cacheVideoFile(final String url, final String source, final String payloadId)
	{
		File cache = null;
		if (!source.equals("Local"))
		{
			File video = VideoFiles.getVideoFile(this.context, url);
			cache = video;

			// A zero-length file counts as absent and is downloaded again.
			boolean cacheExists = false;
			if (video != null && video.exists())
			{
				long length = video.length();
				if (length > 0)
				{
					cacheExists = true;
				}
			}

			if (!cacheExists)
			{
				try
				{
					BaseImageDownloader imageDownloader = new BaseImageDownloader(context);
					// Uploads are encrypted with the payload id's key; the file is stored decrypted for playback.
					InputStream cacheStream = new AES256JNCryptorInputStream(imageDownloader.getStream(url, payloadId), KeyUtils.toPassword(payloadId).toCharArray());

					if (cacheStream != null)
					{
						File directory = StorageUtils.getCacheDirectory(context, true);

						// The name is the URL plus ".mp4", passed with the MD5 name generator and
						// the cache directory to VideoFiles.resolveFile.
						String md5 = url + ".mp4";
						File cacheFile = VideoFiles.resolveFile(new Md5FileNameGenerator(), directory, md5);
						OutputStream outputStream = new FileOutputStream(cacheFile);

						// The stream is copied in 8 KB chunks, with a flush after each chunk. Both
						// streams are closed however the copy ends.
						try
						{
							byte[] buffer = new byte[8192];
							int length = 0;
							while ((length = cacheStream.read(buffer)) != -1)
							{
								outputStream.write(buffer, 0, length);
								outputStream.flush();
							}
						}
						finally
						{
							outputStream.close();
							cacheStream.close();
						}
					}
				}
				catch (IOException e)
				{
					Logger.logException(e);
					// A download cut short leaves no part of the video to be taken for the whole.
					VideoFiles.getVideoFile(this.context, url).delete();
				}

				// The file is looked up again so the result is whatever getVideoFile resolves
				// after the download. After an IOException, that file is missing.
				cache = VideoFiles.getVideoFile(this.context, url);
			}
		}

		return cache;
	}
}
