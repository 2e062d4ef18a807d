/*
 * Runs under Robolectric with native graphics so Bitmap encodes and decodes real pixels. The first
 * test writes an 8 by 6 red bitmap through one DiskBitmapCache and reads it through new ones,
 * checking size, near colour and a miss for an unknown key. The second blocks the cache's folder
 * with a file and checks that put and get then fail without throwing.
 */
package io.egg.now.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiskBitmapCacheTest {
  @Test public void putThenGetRoundTripsThroughTheDiskCache() {
    Context context = RuntimeEnvironment.getApplication();
    Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.RED);

    new DiskBitmapCache(context).put("share_file", bitmap);

    // A fresh instance reopens the cache from its journal, so the entry must have been committed.
    Bitmap read = new DiskBitmapCache(context).get("share_file");
    // The size comes back exact even though the colour may not.
    assertEquals(8, read.getWidth());
    assertEquals(6, read.getHeight());
    // Stored as JPEG, so the colour comes back only nearly exact.
    int pixel = read.getPixel(3, 3);
    assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    // A key never put gives null rather than an exception.
    assertNull(new DiskBitmapCache(context).get("album_file"));
  }

  @Test public void aCacheThatCannotOpenDropsThePutAndMisses() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // A file stands where the cache's folder goes.
    new File(context.getExternalCacheDir(), "jt_tmp").createNewFile();
    DiskBitmapCache cache = new DiskBitmapCache(context);

    cache.put("share_file", Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
    // put threw nothing, and get on the same instance misses.
    assertNull(cache.get("share_file"));
  }
}
