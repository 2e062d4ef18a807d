package io.egg.now.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Runs on the UI thread: shows the thumbnail, picks the video source, starts playback, then
 * notifies the callback.
 */
final class VideoStartTask implements Runnable {
  final VideoLoadTask loader;
  final File file;

  VideoStartTask(VideoLoadTask loader, File file) {
    this.loader = loader;
    this.file = file;
  }

  public final void run() {
    // The thumbnail VideoLoadTask stored under the path. decodeFile returns null for a missing or
    // undecodable file; the image view then keeps its current image.
    Bitmap bitmap = BitmapFactory.decodeFile(ImageLoader.getInstance().getDiskCache().get(loader.path).getPath());
    if (bitmap != null)
      loader.imageView.setImageBitmap(bitmap);
    // "Local" sources play straight from path; every other type plays the file returned by
    // cacheVideoFile.
    if (loader.sourceType.equals("Local")) {
      loader.videoView.setVideoURI(Uri.parse(loader.path));
    } else {
      loader.videoView.setVideoURI(Uri.fromFile(file));
    }
    loader.videoView.start();
    if (loader.player.callback != null) {
      loader.player.callback.onPlaybackStarted();
    }
  }
}
