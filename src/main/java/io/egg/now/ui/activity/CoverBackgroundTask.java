package io.egg.now.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;

/**
 * Runs on the UI thread and sets the blurred cover as toolbar2's background, replacing the plain
 * gradient.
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
		Toolbar toolbar2 = this.task.loader.activity.toolbar2;
		BitmapDrawable draw = new BitmapDrawable(this.bitmap);
		toolbar2.setBackgroundDrawable(draw);
	}
}
