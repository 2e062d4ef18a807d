/*
 * Prepares a video off the UI thread. It gets a local file from the EventListAdapter and makes
 * sure a thumbnail frame is stored in the image loader's disk cache under the video's path. It
 * then posts a VideoStartTask to the UI thread to show that thumbnail and start the VideoView. An
 * exception outside the thumbnail save is logged, and nothing is posted.
 */
package io.egg.now.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.egg.now.util.Logger;
import io.egg.now.util.VideoThumbnailLoader;

import java.io.File;
import java.io.IOException;

final class VideoLoadTask implements Runnable {
  final EventListAdapter player;
  final String sourceType;
  final String payloadId;
  final String path;
  final ImageView imageView;
  final VideoView videoView;

  VideoLoadTask(EventListAdapter player, String path, String sourceType, String payloadId, ImageView imageView, VideoView videoView) {
    this.player = player;
    this.path = path;
    this.sourceType = sourceType;
    this.payloadId = payloadId;
    this.imageView = imageView;
    this.videoView = videoView;
  }

  public final void run() {
    try {
      File file = player.cacheVideoFile(path, sourceType, payloadId);

      ImageLoader imageLoader = ImageLoader.getInstance();
      DiskCache cache = imageLoader.getDiskCache();

      File data = cache.get(path);

      // Store a thumbnail frame in the disk cache if none is there yet
      if (data == null || !data.exists()) {
        Bitmap image = VideoThumbnailLoader.extractFrame(file);
        if (image != null) {
          try {
            cache.save(path, image);
          } catch (IOException e) {
            // A failed save only loses the thumbnail; the start task is still posted below.
            Logger.logException(e);
          }
        }
      }

      ((Activity) player.context).runOnUiThread(new VideoStartTask(this, file));
    } catch (Exception e) {
      Logger.logException(e);
    }
  }
}
