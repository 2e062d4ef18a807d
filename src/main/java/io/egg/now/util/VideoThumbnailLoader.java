/*
 * Pulls a single frame from a local video file as a bitmap, and returns null when the retriever
 * cannot read the file.
 */
package io.egg.now.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class VideoThumbnailLoader {

	public static Bitmap extractFrame(File file) throws IOException {
		Bitmap result = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();

		try {
			String fileName = null;
			if (TextUtils.isEmpty(fileName)) {
				retriever.setDataSource(file.getAbsolutePath());
			} else {
				retriever.setDataSource(fileName, new HashMap());
			}

			// With no time given, the retriever may pick a frame from any time position.
			result = retriever.getFrameAtTime();
		} catch (RuntimeException e) {
			Logger.logException(e);
		} finally {
			try {
				// release frees the retriever's resources and can itself throw, so that failure is
				// logged rather than replacing the result.
				retriever.release();
			} catch (RuntimeException e) {
				Logger.logException(e);
			}

		}

		return result;
	}
}
