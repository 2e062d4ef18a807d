package io.egg.now.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Runs on the UI thread and sets the blurred cover as profileToolbar's background, replacing the
 * plain gradient.
 */
final class CoverBackgroundTask implements Runnable {
	final Bitmap bitmap;
	final CoverBlurTask task;

	CoverBackgroundTask(CoverBlurTask task, Bitmap bitmap) {
		super();
		this.task = task;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		this.task.loader.activity.profileToolbar.setBackgroundDrawable(new BitmapDrawable(this.bitmap));
	}
}
