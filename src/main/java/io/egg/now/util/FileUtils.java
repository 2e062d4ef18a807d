/*
 * Holds two directories under the external storage root and makes timestamped JPEG names. Both
 * directories are created when the class first loads, and the result of mkdirs is ignored.
 */
package io.egg.now.util;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the avatar camera shots and crops are written.
 */
public final class FileUtils {
  public static File cameraDir = new File(Environment.getExternalStorageDirectory(), "Now/camera");
  public static File cropDir = new File(Environment.getExternalStorageDirectory(), "Now/crop");

  static {
    cameraDir.mkdirs();
    cropDir.mkdirs();
  }

  /**
   * A JPEG file name from the current time, e.g. "IMG_20151231_235959.jpg".
   */
  public static String generateFileName() {
    // Two calls within the same second return the same name.
    return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
  }
}
