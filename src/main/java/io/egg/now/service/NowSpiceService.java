package io.egg.now.service;

import com.f.a.a.b_2;
import com.google.api.client.extensions.android.AndroidUtils;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.apache.ApacheHttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;

import io.egg.now.util.Logger;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * Swaps the HTTP request factory for one that trusts the certificates in the bundled "now"
 * keystore asset.
 */
public class NowSpiceService extends b_2
{
	@Override public void onCreate()
	{
		// The superclass setup runs first, and this method then overwrites a.
		super.onCreate();
		try
		{
			KeyStore keyStore = KeyStore.getInstance("BKS");
			keyStore.load(this.getApplication().getAssets().open("now"), "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());

			// Devices at API 9 and above use the java.net transport, and older ones use the Apache
			// transport. Both are given the same keystore.
			if (AndroidUtils.isMinimumSdkLevel(9))
			{
				this.a = new NetHttpTransport.Builder().trustCertificates(keyStore).build().createRequestFactory();
			}
			else
			{
				this.a = new ApacheHttpTransport.Builder().trustCertificates(keyStore).build().createRequestFactory();
			}
		}
		catch (GeneralSecurityException gse)
		{
			Logger.errorWithTag("SampleSpiceService", "Error: " + gse.getMessage());
			this.a = AndroidHttp.newCompatibleTransport().createRequestFactory();
		}
		catch (IOException ioe)
		{
			Logger.errorWithTag("SampleSpiceService", "Error: " + ioe.getMessage());
			this.a = AndroidHttp.newCompatibleTransport().createRequestFactory();
		}
	}
}
