/*
 * Stateless static helpers that turn views, image views, content Uris and files into bitmaps or
 * MediaStore entries; each works only on its arguments. The decoder reads its Uri twice, once for
 * bounds and once for pixels, so the Uri must be readable more than once.
 */
package io.egg.now.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BitmapUtils {

  /**
   * A copy of src with mark drawn in its bottom right corner.
   */
  public static Bitmap addWatermark(Bitmap src, Bitmap mark) {
    // The copy is mutable ARGB_8888 so a Canvas can draw on it; src itself is not drawn on.
    Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
    Canvas canvas = new Canvas(result);
    // Left and top are the size differences. For example, a 1080x1080 src with a 200x100 mark
    // draws the mark at (880, 980); a mark larger than src gets negative coordinates and is
    // clipped.
    canvas.drawBitmap(mark, result.getWidth() - mark.getWidth(), result.getHeight() - mark.getHeight(), null);
    return result;
  }

  /**
   * The bitmap an image view shows, or null when it shows none.
   */
  public static Bitmap getBitmap(ImageView imageView) {
    Drawable drawable = imageView.getDrawable();
    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    return null;
  }

  /**
   * Draws a laid-out view into a new bitmap of its size.
   */
  public static Bitmap captureView(View view) {
    // A view that is not yet laid out has width or height 0, and createBitmap throws for a zero
    // size.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  /**
   * Copies a media file (a video) into the device's video album.
   */
  public static void saveMediaFile(String path, Context context) {
    ContentValues values = new ContentValues();
    values.put(MediaStore.Video.Media.DISPLAY_NAME, new File(path).getName());
    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
    // The returned Uri names the new MediaStore entry that the file's bytes are then written into.
    Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    try {
      InputStream in = new FileInputStream(path);
      OutputStream out = context.getContentResolver().openOutputStream(uri);
      byte[] buffer = new byte[8192];
      int n;
      // Copies in 8 KB chunks until read returns -1 at end of file.
      while ((n = in.read(buffer)) > 0) {
        out.write(buffer, 0, n);
      }
      in.close();
      out.close();
    } catch (IOException e) {
      // IO failures are logged instead of thrown, so the caller gets no signal that the copy
      // failed.
      Logger.logException(e);
    }
  }

  /**
   * Decodes an image no larger than needed for maxWidth by maxHeight, subsampled by a power of
   * two.
   */
  public static Bitmap decodeScaledBitmap(Context context, Uri uri, int maxWidth, int maxHeight) throws IOException {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass fills only outWidth and outHeight and allocates no pixels.
    options.inJustDecodeBounds = true;
    InputStream in = context.getContentResolver().openInputStream(uri);
    BitmapFactory.decodeStream(in, null, options);
    in.close();
    options.inSampleSize = 1;
    // Doubles the sample size while both halved dimensions still reach the maximum. For example, a
    // 4000x3000 image with max 1000x1000 passes at 2000x1500 but fails on height at 1000x750, so
    // inSampleSize stays 2 and decodes about 2000x1500.
    while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
        && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
      options.inSampleSize *= 2;
    }
    options.inJustDecodeBounds = false;
    in = context.getContentResolver().openInputStream(uri);
    Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
    in.close();
    return bitmap;
  }

  /**
   * Opens the gallery; the picked image comes back to the activity under android-crop's pick
   * request code.
   */
  public static void pickFromGallery(Activity activity) {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    activity.startActivityForResult(intent, Crop.REQUEST_PICK);
  }
}
