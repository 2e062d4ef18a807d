/*
 * Shows short messages either as a plain Toast or as a styled banner for success, info or error.
 * Each styled entry point passes a fixed type code to showStyledToast. That method picks the
 * matching background colour and icon and shows the inflated view through Crouton for one second.
 */
package io.egg.now.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import io.egg.now.R;

/**
 * Plain toasts use Toast; styled toasts inflate now_toast and show it through Crouton.
 */
public final class ToastUtils {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showSuccessToast(Context context, String message) {
		showStyledToast(context, message, 1);
	}

	public static void showInfoToast(Context context, String message) {
		showStyledToast(context, message, 2);
	}

	public static void showErrorToast(Context context, String message) {
		showStyledToast(context, message, 3);
	}

	/**
	 * Type codes are 1 for success, 2 for info and 3 for error; any other code keeps the layout's
	 * own background and icon.
	 */
	private static void showStyledToast(Context context, String message, int type) {
		// Crouton attaches to an activity's window, so when the context is not an activity nothing
		// is shown and the message is dropped without error.
		if (context instanceof Activity) {
			Activity castedContext = (Activity) context;
			LayoutInflater li = castedContext.getLayoutInflater();
			// The view is inflated with no parent, so the root's layout attributes from XML are
			// not applied.
			View view = li.inflate(R.layout.now_toast, null);

			ImageView imageView = (ImageView) view.findViewById(R.id.toast_image);

			switch (type) {
				case 1:
					view.setBackgroundColor(castedContext.getResources().getColor(R.color.toast_background_success));
					imageView.setImageResource(R.drawable.notification_success);

					break;
				case 2:
					view.setBackgroundColor(castedContext.getResources().getColor(R.color.toast_background_info));
					imageView.setImageResource(R.drawable.notification_info);
					break;
				case 3:
					view.setBackgroundColor(castedContext.getResources().getColor(R.color.toast_background_error));
					imageView.setImageResource(R.drawable.notification_error);
					break;
			}

			TextView toastText = (TextView) view.findViewById(R.id.toast_info);
			toastText.setText(message);

			Configuration.Builder configurationBuilder = new Configuration.Builder();
			// The duration is given in milliseconds.
			configurationBuilder.setDuration(1000);
			Configuration configuration = configurationBuilder.build();

			Crouton toast = Crouton.make(castedContext, view);

			toast.setConfiguration(configuration);

			toast.show();
		}
	}
}
