/*
 * Maps a video name to a fixed file in Universal Image Loader's cache directory, preferring
 * external storage, by hashing the name with MD5.
 */
package io.egg.now.util;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public final class VideoFiles {

  public static File getVideoFile(Context context, String fileName) {
    File baseDir = StorageUtils.getCacheDirectory(context, true);
    // The .mp4 suffix is hashed together with the name, so the path depends only on fileName and
    // the same name always resolves to the same file.
    File file = resolveFile(new Md5FileNameGenerator(), baseDir, fileName + ".mp4");

    return file;
  }

  /**
   * Only builds the path; the file is neither created nor checked.
   */
  public static File resolveFile(FileNameGenerator generator, File parent, String resource) {
    String fileName = generator.generate(resource);
    File file = new File(parent, fileName);
    return file;
  }

}
