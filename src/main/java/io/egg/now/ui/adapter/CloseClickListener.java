/*
 * Finishes the adapter's context when clicked, so that context must be an Activity or the cast
 * throws.
 */
package io.egg.now.ui.adapter;

import android.app.Activity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener
{
	final EventListAdapter adapter;

	CloseClickListener(EventListAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public final void onClick(View v)
	{
		Activity activity = (Activity)adapter.context;
		activity.finish();
	}
}
