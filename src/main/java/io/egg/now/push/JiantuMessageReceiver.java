/*
 * MiPush receiver with two jobs. On a registration result it sends the registration id to the
 * server as the signed-in user's device token. It forwards pass-through messages to
 * BaseActivity.handlePushMessage. The token request runs on a new SpiceManager started on the
 * application context. Its result goes through GenericRequestCallback to a GenericRequest whose
 * callback is SessionExpiryHandler.
 */
package io.egg.now.push;

import android.content.Context;
import android.text.TextUtils;

import com.octo.android.robospice.SpiceManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import io.egg.now.api.GenericRequest;
import io.egg.now.api.GenericRequestCallback;
import io.egg.now.api.TokenStore;
import io.egg.now.request.RegisterDeviceTokenRequest;
import io.egg.now.service.NowSpiceService;
import io.egg.now.ui.activity.BaseActivity;

/**
 * Receives MiPush results and messages. The registration id is sent to the server as the device
 * token of the signed-in user; a message is shown on the current screen.
 */
public class JiantuMessageReceiver extends PushMessageReceiver
{
	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message)
	{
		// A receiver's own context cannot bind services, so the request runs on the application's.
		Context appContext = context.getApplicationContext();
		String token = new TokenStore().getToken(appContext);
		// Signed out, there is no account to register the device for.
		if (!TextUtils.isEmpty(token))
		{
			// Each registration result starts its own SpiceManager.
			SpiceManager spiceManager = new SpiceManager(NowSpiceService.class);
			spiceManager.start(appContext);
			GenericRequest request = new GenericRequest(appContext, spiceManager);
			request.setCallback(new SessionExpiryHandler(this, appContext));
			// The first command argument is sent as the id to register, together with the stored
			// token.
			RegisterDeviceTokenRequest tokenRequest = new RegisterDeviceTokenRequest(token, message.getCommandArguments().get(0));
			spiceManager.execute(tokenRequest, new GenericRequestCallback(request, appContext));
		}
	}

	@Override
	public void onReceivePassThroughMessage(Context context, com.xiaomi.mipush.sdk.MiPushMessage message)
	{
		// Every pass-through message goes to the static handler; the receiver keeps no state.
		BaseActivity.handlePushMessage(message);
	}
}
