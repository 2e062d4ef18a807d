/*
 * Stores bitmaps on disk in a size-bounded LRU cache, compressing them on put and decoding them on
 * get. The constructor picks the external cache directory when external storage is mounted or,
 * from GINGERBREAD on, not removable; otherwise it uses the internal cache directory. It then
 * opens a subdirectory with the given name there. Each entry holds one value, at index 0, which
 * writeBitmap fills and get reads back. While the cache is null, put does nothing and get returns
 * null.
 */
package io.egg.now.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class DiskBitmapCache {
	private Bitmap.CompressFormat compressFormat;
	private DiskLruCache cache;
	private int quality;

	/**
	 * Any failure here is only logged and cache stays null; put then drops the bitmap and get
	 * misses.
	 */
	private DiskBitmapCache(Context context, String name, Bitmap.CompressFormat format) {
		// JPEG at quality 70 remains only when opening fails; a successful open replaces them with
		// the given format at quality 100.
		this.compressFormat = Bitmap.CompressFormat.JPEG;
		this.quality = 70;
		try {
			String cachePath;
			String packageName;
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD || Environment.isExternalStorageRemovable())) {
				// From FROYO on the platform reports the external cache directory; older versions
				// build the same /Android/data/<package>/cache/ path by hand.
				boolean hasExternalCacheDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
				File externalDir;
				if (hasExternalCacheDir) {
					externalDir = context.getExternalCacheDir();
				} else {
					packageName = context.getPackageName();
					String cacheDir = "/Android/data/" + packageName + "/cache/";
					externalDir = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
				}

				cachePath = externalDir.getPath();
			} else {
				cachePath = context.getCacheDir().getPath();
			}

			File cacheFile = new File(cachePath + File.separator + name);
			Logger.info("cache file " + cacheFile.getPath());
			// Opens with app version 1 and one value per key; least recently used entries are
			// evicted once the stored files exceed 10 * 1024 * 1024 bytes, which is 10 MiB.
			this.cache = DiskLruCache.open(cacheFile, 1, 1, 10 * 1024 * 1024);
			this.compressFormat = format;
			this.quality = 100;
		} catch (Exception e) {
			Logger.logException(e);
		}

	}

	public DiskBitmapCache(Context context) {
		this(context, "jt_tmp", Bitmap.CompressFormat.JPEG);
	}

	/**
	 * Compresses into value 0 of the open edit through an 8 KiB buffer, closing the stream even if
	 * compress throws. It returns compress's result so that put can choose between commit and
	 * abort.
	 */
	private boolean writeBitmap(Bitmap bitmap, DiskLruCache.Editor editor) throws IOException {
		BufferedOutputStream out = null;

		boolean compressed;
		try {
			out = new BufferedOutputStream(editor.newOutputStream(0), 8192);
			compressed = bitmap.compress(this.compressFormat, this.quality, out);
		} finally {
			if (out != null) {
				out.close();
			}

		}

		return compressed;
	}

	public final void put(String key, Bitmap bitmap) {
		DiskLruCache.Editor editor = null;
		if (this.cache == null) return;
		try {
			// edit returns null while another edit of the same key is still open, and in that case
			// the bitmap is dropped without any error.
			editor = this.cache.edit(key);
			if (editor != null) {
				if (this.writeBitmap(bitmap, editor)) {
					this.cache.flush();
					// Commit the edit; an editor with errors is discarded and its entry removed.
					editor.commit();
				} else {
					editor.abort();
				}
			}
		} catch (IOException e) {
			// After a write failure the unfinished edit is aborted so the entry is not left
			// locked; a failing abort is ignored, and put still returns normally.
			do {
				if (editor == null) {
					return;
				}

				try {
					editor.abort();
					return;
				} catch (IOException ignored) {
				}
			} while(false);

		}

	}

	public final Bitmap get(String key) {
		DiskLruCache.Snapshot snapshot = null;
		Bitmap bitmap = null;
		if (this.cache == null) return null;

		try {
			// A missing key gives a null snapshot, so bitmap stays null and the call counts as a
			// miss.
			snapshot = this.cache.get(key);

			if (snapshot == null) {
				if (snapshot != null) {
					snapshot.close();
				}

			} else {
				InputStream in = snapshot.getInputStream(0);
				if (in != null) {
					BufferedInputStream buf = new BufferedInputStream(in, 8192);
					// decodeStream returns null for bytes it cannot decode, which the caller sees
					// the same way as a miss.
					bitmap = BitmapFactory.decodeStream(buf);
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The snapshot holds the entry's open file stream, so it is closed on every path,
			// including after an IOException.
			if (snapshot != null) {
				snapshot.close();
			}

		}

		return bitmap;
	}
}
