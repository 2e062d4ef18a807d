/*
 * When an API call fails with the token error code, clears back to the home screen through
 * Navigator; successful results and every other error are ignored.
 */
package io.egg.now.push;

import android.content.Context;

import io.egg.now.api.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.util.Navigator;

final class SessionExpiryHandler implements ApiCallback
{
	final JiantuMessageReceiver receiver;
	final Context context;

	SessionExpiryHandler(JiantuMessageReceiver receiver, Context context)
	{
		this.receiver = receiver;
		this.context = context;
	}
	@Override
	public final void onResult(AbstractJsonObject response, ApiError error)
	{
		if (error != null && error.getErrorCode() == ApiError.ERROR_TOKEN_ERROR)
		{
			Navigator.resetAndOpenHome(context);
		}
	}
}
