/*
 * Makes the RoboSpice service's HTTP requests trust the certificates in a BKS keystore read from
 * the app's assets. The transport is picked by SDK level. If the keystore cannot be read or
 * loaded, the service falls back to the default Android transport.
 */
package io.egg.now.service;

import android.os.Build;

import com.google.api.client.extensions.android.AndroidUtils;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.apache.ApacheHttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.octo.android.robospice.Jackson2GoogleHttpClientSpiceService;

import io.egg.now.util.Logger;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

public class NowSpiceService extends Jackson2GoogleHttpClientSpiceService
{
	@Override public void onCreate()
	{
		// The superclass setup runs first, and this method then overwrites httpRequestFactory.
		super.onCreate();
		try
		{
			KeyStore keyStore = KeyStore.getInstance("BKS");
			// The keystore comes from the asset named "now"; a missing asset or a password that
			// does not match ends in one of the catch blocks below.
			keyStore.load(this.getApplication().getAssets().open("now"), "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());

			// Gingerbread and later use the java.net transport, and older releases use the Apache
			// one; both are built to trust the same keystore.
			if (AndroidUtils.isMinimumSdkLevel(Build.VERSION_CODES.GINGERBREAD))
			{
				this.httpRequestFactory = new NetHttpTransport.Builder().trustCertificates(keyStore).build().createRequestFactory();
			}
			else
			{
				this.httpRequestFactory = new ApacheHttpTransport.Builder().trustCertificates(keyStore).build().createRequestFactory();
			}
		}
		catch (GeneralSecurityException gse)
		{
			Logger.errorWithTag("SampleSpiceService", "Error: " + gse.getMessage());
			this.httpRequestFactory = AndroidHttp.newCompatibleTransport().createRequestFactory();
		}
		catch (IOException ioe)
		{
			Logger.errorWithTag("SampleSpiceService", "Error: " + ioe.getMessage());
			this.httpRequestFactory = AndroidHttp.newCompatibleTransport().createRequestFactory();
		}
	}
}
