package io.egg.now.util;

import android.content.Context;

import java.io.File;

public final class VideoFiles {

  /**
   * "clip" becomes "clip.mp4" before the name generator maps it to the file name used in the base
   * directory.
   */
  public static File getVideoFile(Context context, String fileName) {
    String fileName1 = fileName + ".mp4";

    File baseDir = com.e.a.c.h.a(context, true);
    File file = resolveFile(new com.e.a.a.a.b.b_2(), baseDir, fileName1);

    return file;
  }

  /**
   * The parent directory is neither created nor checked.
   */
  public static File resolveFile(com.e.a.a.a.b.a_2 generator, File parent, String resource) {
    String fileName = generator.a(resource);
    File file = new File(parent, fileName);
    return file;
  }

}
